/*
 * Binds the daily-sign item layout to typed fields: two image views, a rounded image view from the
 * makeramen library, two text views and the FrameLayout root. inflate loads the layout and passes
 * its root to bind. bind fetches the five children by id and also exposes the root as
 * itemRootLayout. The first child not found ends binding with a NullPointerException carrying its
 * resource name.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class ItemDailySignLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * The root itself, the same instance as rootView.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  @NonNull
  public final ImageView itemSignIv;

  /**
   * The layout must declare a RoundedImageView for this id, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemSignSurpriseIv;

  @NonNull
  public final TextView itemWeekTv;

  private ItemDailySignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemNameTv, @NonNull FrameLayout itemRootLayout,
      @NonNull ImageView itemSignIv, @NonNull RoundedImageView itemSignSurpriseIv,
      @NonNull TextView itemWeekTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemRootLayout = itemRootLayout;
    this.itemSignIv = itemSignIv;
    this.itemSignSurpriseIv = itemSignSurpriseIv;
    this.itemWeekTv = itemWeekTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_daily_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order. If item_sign_iv is missing, id was set to it just before, so the
    // message names it.
    missingId: {
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not reassigned for it. A root
      // that is not a FrameLayout throws here.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      id = R.id.item_sign_iv;
      ImageView itemSignIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSignIv == null) {
        break missingId;
      }

      id = R.id.item_sign_surprise_iv;
      RoundedImageView itemSignSurpriseIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSignSurpriseIv == null) {
        break missingId;
      }

      id = R.id.item_week_tv;
      TextView itemWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (itemWeekTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemDailySignLayoutBinding((FrameLayout) rootView, itemIconIv, itemNameTv,
          itemRootLayout, itemSignIv, itemSignSurpriseIv, itemWeekTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
