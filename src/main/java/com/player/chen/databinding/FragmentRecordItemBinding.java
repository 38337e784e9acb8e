/*
 * Binds the record list layout, whose root is a SmartRefreshLayout wrapping a RecyclerView, to
 * typed fields. inflate() builds the views, and bind() finds the RecyclerView by id, throwing with
 * its name if it is absent.
 */
package com.player.chen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.player.chen.R;

public final class FragmentRecordItemBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * This is the same object as the root view: the refresh layout is the layout root, so it is
   * exposed under both names.
   */
  @NonNull
  public final SmartRefreshLayout srlRecord;

  private FragmentRecordItemBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvRecord, @NonNull SmartRefreshLayout srlRecord) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
    this.srlRecord = srlRecord;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view the refresh layout that bind() casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only rv_record is looked up here. The search covers only children, so the root's own id
    // could not be found this way, and srlRecord comes from the cast below instead.
    missingId: {
      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      return new FragmentRecordItemBinding((SmartRefreshLayout) rootView, rvRecord, (SmartRefreshLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
