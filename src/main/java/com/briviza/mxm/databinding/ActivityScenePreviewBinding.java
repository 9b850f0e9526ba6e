/*
 * Binds the scene preview layout, whose root is a FrameLayout, to eight typed view fields. The two
 * inflate overloads build the view tree and hand it to bind. bind finds each required child by id,
 * one after another, and stops at the first that is absent. That absent id is turned into a
 * resource name and thrown in a NullPointerException. When all eight are found, the private
 * constructor stores them once in final fields.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityScenePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view passed to bind, so that view must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final ImageView previewDesignIv;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ImageView previewNormalIv;

  @NonNull
  public final FrameLayout previewPicLayout;

  @NonNull
  public final TextView previewTv;

  private ActivityScenePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ClickImageView ivBack, @NonNull FrameLayout payLayout, @NonNull TextView payTv,
      @NonNull ImageView previewDesignIv, @NonNull FrameLayout previewLayout,
      @NonNull ImageView previewNormalIv, @NonNull FrameLayout previewPicLayout,
      @NonNull TextView previewTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.payLayout = payLayout;
    this.payTv = payTv;
    this.previewDesignIv = previewDesignIv;
    this.previewLayout = previewLayout;
    this.previewNormalIv = previewNormalIv;
    this.previewPicLayout = previewPicLayout;
    this.previewTv = previewTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScenePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScenePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the inflated view itself; any parent is
    // used only to size its layout params.
    View root = inflater.inflate(R.layout.activity_scene_preview, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps the returned value the layout root; a null parent
      // with attachToParent set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScenePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups search the descendants of rootView; the id written just before each lookup is
      // the one reported if that lookup returns null.
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      FrameLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.preview_design_iv;
      ImageView previewDesignIv = ViewBindings.findChildViewById(rootView, id);
      if (previewDesignIv == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.preview_normal_iv;
      ImageView previewNormalIv = ViewBindings.findChildViewById(rootView, id);
      if (previewNormalIv == null) {
        break missingId;
      }

      id = R.id.preview_pic_layout;
      FrameLayout previewPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewPicLayout == null) {
        break missingId;
      }

      id = R.id.preview_tv;
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new ActivityScenePreviewBinding((FrameLayout) rootView, ivBack, payLayout, payTv,
          previewDesignIv, previewLayout, previewNormalIv, previewPicLayout, previewTv);
    }
    // If the id has no resource entry, getResourceName throws its own not-found exception instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
