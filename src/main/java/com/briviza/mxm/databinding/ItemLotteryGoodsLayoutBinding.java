/*
 * Inflates item_lottery_goods_layout and holds its goods and state ImageViews under a root
 * FrameLayout. Every inflate call ends in bind, which checks for the goods image first and the
 * state image second, and throws with the resource name of the first id missing. Fields are final
 * and set only through the private constructor.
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

public final class ItemLotteryGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemGoodsIv;

  @NonNull
  public final ImageView itemStateIv;

  private ItemLotteryGoodsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemGoodsIv, @NonNull ImageView itemStateIv) {
    this.rootView = rootView;
    this.itemGoodsIv = itemGoodsIv;
    this.itemStateIv = itemStateIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a true attachToParent instead attaches through addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_lottery_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryGoodsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the throw reports the exact view that broke out, not the
    // last one tried.
    missingId: {
      id = R.id.item_goods_iv;
      ImageView itemGoodsIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGoodsIv == null) {
        break missingId;
      }

      id = R.id.item_state_iv;
      ImageView itemStateIv = ViewBindings.findChildViewById(rootView, id);
      if (itemStateIv == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a FrameLayout
      // throws ClassCastException.
      return new ItemLotteryGoodsLayoutBinding((FrameLayout) rootView, itemGoodsIv, itemStateIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
