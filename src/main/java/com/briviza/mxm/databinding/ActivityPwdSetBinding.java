/*
 * Exposes the back ImageView, SwitchButton and TextView of the activity_pwd_set layout as final
 * fields of one binding object. inflate creates the view tree and passes the root to bind. bind
 * finds iv_back, pwd_toggle_sb and pwd_update_tv in that order. All three must exist, or a
 * NullPointerException names the first one missing. getRoot returns the LinearLayout at the top of
 * the tree.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.briviza.mxm.R;

public final class ActivityPwdSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton pwdToggleSb;

  @NonNull
  public final TextView pwdUpdateTv;

  private ActivityPwdSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwitchButton pwdToggleSb, @NonNull TextView pwdUpdateTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pwdToggleSb = pwdToggleSb;
    this.pwdUpdateTv = pwdUpdateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pwd_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdSetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pwd_toggle_sb;
      // If the view with this id is not a SwitchButton, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      SwitchButton pwdToggleSb = ViewBindings.findChildViewById(rootView, id);
      if (pwdToggleSb == null) {
        break missingId;
      }

      id = R.id.pwd_update_tv;
      TextView pwdUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (pwdUpdateTv == null) {
        break missingId;
      }

      return new ActivityPwdSetBinding((LinearLayout) rootView, ivBack, pwdToggleSb, pwdUpdateTv);
    }
    // A layout that lacks only pwd_update_tv reaches here with id set to R.id.pwd_update_tv, and
    // the thrown message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
