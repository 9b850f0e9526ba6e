/*
 * Maps the activity_pwd_input layout onto final fields: a back ImageView, a LinePinField and a
 * tips TextView. Either inflate overload inflates the layout and calls bind. bind fetches the
 * three views and returns the binding only when none is null; otherwise it throws, naming the
 * first missing id. It uses the same pwd_input and tips_tv ids as the activity_password binding,
 * plus iv_back.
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

import com.briviza.mxm.R;
import com.briviza.mxm.view.LinePinField;

public final class ActivityPwdInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinePinField pwdInput;

  @NonNull
  public final TextView tipsTv;

  private ActivityPwdInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinePinField pwdInput, @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pwdInput = pwdInput;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. A true attachToParent requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pwd_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdInputBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_back is checked first, so a layout without it fails here before pwd_input or tips_tv is
      // looked up.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pwd_input;
      LinePinField pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a LinearLayout.
      return new ActivityPwdInputBinding((LinearLayout) rootView, ivBack, pwdInput, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
