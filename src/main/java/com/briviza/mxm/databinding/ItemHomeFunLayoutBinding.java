/*
 * Inflates item_home_fun_layout and binds its icon and tip ImageViews under a root FrameLayout.
 * Both inflate overloads finish in bind, which looks up the icon before the tip and, on the first
 * missing id, throws with that id's resource name. The final fields are set only by the private
 * constructor, so each instance maps to one inflated tree.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemHomeFunLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final ImageView itemTipIv;

  private ItemHomeFunLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull ImageView itemTipIv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemTipIv = itemTipIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFunLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is left free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFunLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only shapes its layout parameters, and a
    // true flag then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_fun_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFunLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched for, so a break leaves it on the missing one; if
    // item_icon_iv is present but item_tip_iv is absent, the message names item_tip_iv.
    missingId: {
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_tip_iv;
      ImageView itemTipIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTipIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new ItemHomeFunLayoutBinding((FrameLayout) rootView, itemIconIv, itemTipIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
