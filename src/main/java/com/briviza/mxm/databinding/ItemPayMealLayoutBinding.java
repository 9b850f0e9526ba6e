/*
 * Binds the item_pay_meal_layout layout, which has a FrameLayout root and four required children:
 * three TextViews and one CornerLabelView. The inflate overloads create the layout and hand it to
 * bind. bind finds each child in turn, and any view that cannot be found ends binding with a
 * NullPointerException naming its resource. The root is exposed twice, through getRoot and through
 * itemRootLayout, both holding the same object.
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
import com.briviza.mxm.view.CornerLabelView;

public final class ItemPayMealLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemDiscountTv;

  /**
   * Typed as CornerLabelView, so the generic result of findChildViewById is cast to it on
   * assignment, and a view of another class at item_label_tv throws ClassCastException.
   */
  @NonNull
  public final CornerLabelView itemLabelTv;

  @NonNull
  public final TextView itemPriceTv;

  /**
   * Not looked up by id; bind assigns the root FrameLayout here.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  @NonNull
  public final TextView itemTitleTv;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private ItemPayMealLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemDiscountTv, @NonNull CornerLabelView itemLabelTv,
      @NonNull TextView itemPriceTv, @NonNull FrameLayout itemRootLayout,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemDiscountTv = itemDiscountTv;
    this.itemLabelTv = itemLabelTv;
    this.itemPriceTv = itemPriceTv;
    this.itemRootLayout = itemRootLayout;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMealLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMealLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately because inflate would otherwise return parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_pay_meal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMealLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order discount, label, price, title. For example, if label and title are
      // both missing, the message names item_label_tv.
      id = R.id.item_discount_tv;
      TextView itemDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscountTv == null) {
        break missingId;
      }

      id = R.id.item_label_tv;
      CornerLabelView itemLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelTv == null) {
        break missingId;
      }

      id = R.id.item_price_tv;
      TextView itemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTv == null) {
        break missingId;
      }

      // Placed between lookups without changing id, so a missing title is still reported as
      // item_title_tv; the cast needs the root to be a FrameLayout.
      FrameLayout itemRootLayout = (FrameLayout) rootView;

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      return new ItemPayMealLayoutBinding((FrameLayout) rootView, itemDiscountTv, itemLabelTv,
          itemPriceTv, itemRootLayout, itemTitleTv);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
