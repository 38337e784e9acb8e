/*
 * Binds the login dialog layout, holding its ConstraintLayout root and seven children: text views
 * named for Facebook and Google, a Facebook SDK LoginButton, a CheckBox, a close image, and title
 * and tip text. Control flows from inflate to bind to the private constructor, and bind either
 * supplies all seven views or throws, so no field is ever null.
 */
package com.player.chen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.player.chen.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFacebook;

  @NonNull
  public final TextView btnGoogle;

  @NonNull
  public final CheckBox cbLogin;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LoginButton loginFb;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root rather than the parent,
    // which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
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
   * Arguments arrive in the same order bind resolves them; swapping two TextView parameters would
   * still compile yet bind the wrong views.
   */
  private DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFacebook,
      @NonNull TextView btnGoogle, @NonNull CheckBox cbLogin, @NonNull AppCompatImageView ivClose,
      @NonNull LoginButton loginFb, @NonNull TextView tvLoginTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.cbLogin = cbLogin;
    this.ivClose = ivClose;
    this.loginFb = loginFb;
    this.tvLoginTitle = tvLoginTitle;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups share one id variable; a failed lookup breaks past every remaining search and
    // the constructor call, leaving id on the absent view, so a layout lacking login_fb stops
    // there with tv_login_title and tv_tip never searched.
    missingId: {
      id = R.id.btn_facebook;
      TextView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.cb_login;
      CheckBox cbLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.login_fb;
      // The generic lookup is cast to LoginButton at this assignment, so a view with this id of
      // another type would fail here with ClassCastException.
      LoginButton loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogLoginBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle, cbLogin,
          ivClose, loginFb, tvLoginTitle, tvTip);
    }
    // The name is resolved only on failure, so successful binds never query resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
