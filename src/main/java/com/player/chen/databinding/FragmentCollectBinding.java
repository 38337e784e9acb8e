/*
 * Binds the collect fragment layout, a LinearLayout root holding a ComposeView and a list text
 * view. Both inflate overloads funnel into bind, which finds the two children by id, throws naming
 * the first one absent, and otherwise builds a holder whose final public fields can be read
 * without null checks.
 */
package com.player.chen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.chen.R;

public final class FragmentCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView tvList;

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout parameters; with attachToParent true it
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentCollectBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull TextView tvList) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.tvList = tvList;
  }

  @NonNull
  public static FragmentCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // composeView is searched first, so if both children are missing the error names
      // composeView.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      // Unlike the dialog bindings, this layout's root must be a LinearLayout or the cast throws.
      return new FragmentCollectBinding((LinearLayout) rootView, composeView, tvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
