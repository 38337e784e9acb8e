/*
 * Binds the film-list dialog layout: a cover image, name and description text, and an episode
 * TabLayout with a ViewPager2, all inside a ConstraintLayout root. inflate builds the view tree
 * and passes its root to bind; bind resolves the five children in a fixed order and either returns
 * a fully populated binding or throws. The class links none of these views to one another; it only
 * holds references.
 */
package com.player.chen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.player.chen.R;

public final class DialogFilmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TabLayout tabEpisode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewPager2 vpEpisode;

  @NonNull
  public static DialogFilmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only contributes layout parameters; adding it
    // to parent below is a separate step taken only on request.
    View root = inflater.inflate(R.layout.dialog_film_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private so instances come only from bind, which has already checked every argument.
   */
  private DialogFilmListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull TabLayout tabEpisode, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull ViewPager2 vpEpisode) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tabEpisode = tabEpisode;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vpEpisode = vpEpisode;
  }

  @NonNull
  public static DialogFilmListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_cover, tab_episode, tv_desc, tv_name, vp_episode; the first that
    // returns null breaks out with id still set to it, skipping the rest.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tab_episode;
      TabLayout tabEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tabEpisode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vp_episode;
      ViewPager2 vpEpisode = ViewBindings.findChildViewById(rootView, id);
      if (vpEpisode == null) {
        break missingId;
      }

      return new DialogFilmListBinding((ConstraintLayout) rootView, ivCover, tabEpisode, tvDesc,
          tvName, vpEpisode);
    }
    // Reached only by a break, never by falling through, because the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
