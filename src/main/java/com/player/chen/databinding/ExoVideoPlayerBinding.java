/*
 * Binds a layout whose root is itself a Tencent TXCloudVideoView, so there are no children to look
 * up. bind exposes that single view twice, as getRoot and as videoView, and both refer to the same
 * object.
 */
package com.player.chen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.player.chen.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ExoVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final TXCloudVideoView rootView;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public static ExoVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TXCloudVideoView getRoot() {
    return rootView;
  }

  private ExoVideoPlayerBinding(@NonNull TXCloudVideoView rootView,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @NonNull
  public static ExoVideoPlayerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, hence this explicit check with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the root is cast directly, throwing ClassCastException when bind receives any
    // other view type.
    TXCloudVideoView videoView = (TXCloudVideoView) rootView;

    return new ExoVideoPlayerBinding((TXCloudVideoView) rootView, videoView);
  }
}
