/*
 * Collects the views of the item_scene_sale_layout tree. inflate creates it and hands the
 * LinearLayout root to bind, which looks up the cover image and the description, name and price
 * texts under the root once. bind keeps them in final fields, so callers read them without further
 * lookups.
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

public final class ItemSceneSaleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemDesTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemPriceTv;

  private ItemSceneSaleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCoverIv, @NonNull TextView itemDesTv, @NonNull TextView itemNameTv,
      @NonNull TextView itemPriceTv) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemDesTv = itemDesTv;
    this.itemNameTv = itemNameTv;
    this.itemPriceTv = itemPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater. The parent only shapes layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_sale_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneSaleLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_cover_iv;
      ImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_des_tv;
      TextView itemDesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDesTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_price_tv;
      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      // Reached only once all four children exist, and the cast then throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemSceneSaleLayoutBinding((LinearLayout) rootView, itemCoverIv, itemDesTv,
          itemNameTv, itemPriceTv);
    }
    // id holds the ID of the first lookup that failed, e.g. with item_des_tv absent, id is
    // R.id.item_des_tv and the name and price checks are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
