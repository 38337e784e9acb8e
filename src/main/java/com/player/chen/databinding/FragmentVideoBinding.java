/*
 * Binds the video fragment layout to typed fields. The layout is a ConstraintLayout with a list
 * button, a ComposeView, avatar and collect images, and episode and name labels. inflate() builds
 * the tree, and bind() resolves all six children by id in a fixed order, throwing at the first one
 * that is absent.
 */
package com.player.chen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.chen.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvName;

  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnList, @NonNull ComposeView composeView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCollect, @NonNull TextView tvEpisode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.composeView = composeView;
    this.ivAvatar = ivAvatar;
    this.ivCollect = ivCollect;
    this.tvEpisode = tvEpisode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so the view passed to bind() is always the layout's own root.
    // With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_list, composeView, iv_avatar, iv_collect, tv_episode, then tv_name, and the
    // first failure leaves this block with id still set. For example, if iv_collect is absent,
    // tv_episode and tv_name are never searched and the exception names iv_collect.
    missingId: {
      id = R.id.btn_list;
      // Each lookup searches below rootView only, never the root itself.
      TextView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentVideoBinding((ConstraintLayout) rootView, btnList, composeView, ivAvatar, ivCollect, tvEpisode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
