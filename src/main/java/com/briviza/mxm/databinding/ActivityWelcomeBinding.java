/*
 * Binds the two text views of the activity_welcome layout to fields, using the same
 * inflate-then-bind path as the other bindings in this package. inflate creates the layout, bind
 * looks up welcome_confirm_tv and then welcome_tip_tv, and the first one missing ends in a
 * NullPointerException naming its resource.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView welcomeConfirmTv;

  @NonNull
  public final TextView welcomeTipTv;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView welcomeConfirmTv, @NonNull TextView welcomeTipTv) {
    this.rootView = rootView;
    this.welcomeConfirmTv = welcomeConfirmTv;
    this.welcomeTipTv = welcomeTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches with addView afterwards, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The order of checks decides which id is reported: if both views are absent, the message
    // names welcome_confirm_tv.
    missingId: {
      id = R.id.welcome_confirm_tv;
      TextView welcomeConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeConfirmTv == null) {
        break missingId;
      }

      id = R.id.welcome_tip_tv;
      TextView welcomeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTipTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new ActivityWelcomeBinding((FrameLayout) rootView, welcomeConfirmTv, welcomeTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
