/*
 * Binds the item_pay_power_layout layout to its LinearLayout root, a TextView, and a
 * RoundedImageView from the roundedimageview library. The inflate overloads create the layout and
 * pass it to bind, which finds both children and builds the binding. If either child cannot be
 * found, binding fails with a NullPointerException that names the missing resource.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;

public final class ItemPayPowerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  /**
   * The generic lookup result is cast to RoundedImageView, so a plain ImageView at item_icon_iv
   * would throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView itemIconIv;

  private ItemPayPowerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentTv, @NonNull RoundedImageView itemIconIv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemIconIv = itemIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayPowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayPowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflated root as the return value for bind; the later addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_power_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayPowerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // item_content_tv is checked first, so if both children are missing the message names it
      // rather than item_icon_iv.
      id = R.id.item_content_tv;
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      RoundedImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new ItemPayPowerLayoutBinding((LinearLayout) rootView, itemContentTv, itemIconIv);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
