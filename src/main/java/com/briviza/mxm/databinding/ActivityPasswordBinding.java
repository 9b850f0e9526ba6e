/*
 * Binds the activity_password layout, a LinearLayout holding a LinePinField and a TextView, to two
 * public fields. The inflate overloads create the view tree and pass its root to bind. bind checks
 * pwd_input and then tips_tv, and builds the binding only if both are found. Otherwise it throws
 * with the name of the first missing id.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.LinePinField;

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinePinField pwdInput;

  @NonNull
  public final TextView tipsTv;

  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinePinField pwdInput,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.pwdInput = pwdInput;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params at this point; the view is joined to
    // it by addView below. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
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

      // Reached only after both lookups returned non-null. The root must itself be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ActivityPasswordBinding((LinearLayout) rootView, pwdInput, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
