/*
 * Binds the shop layout, a LinearLayout root, to seven required children: a back image, three
 * radio buttons, the group that holds them, a text view and a pager. Both inflate overloads build
 * the tree and call bind. bind checks each child by id in order and throws on the first one that
 * is missing. On success it hands them all to the private constructor, which stores each in a
 * final field.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityShopBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final RadioButton shopCrystalRb;

  @NonNull
  public final TextView shopCrystalTv;

  @NonNull
  public final RadioGroup shopFoodCrystalRg;

  @NonNull
  public final RadioButton shopFoodRb;

  @NonNull
  public final ViewPager2 shopPager;

  @NonNull
  public final RadioButton shopPropsRb;

  private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull ClickImageView ivBack,
      @NonNull RadioButton shopCrystalRb, @NonNull TextView shopCrystalTv,
      @NonNull RadioGroup shopFoodCrystalRg, @NonNull RadioButton shopFoodRb,
      @NonNull ViewPager2 shopPager, @NonNull RadioButton shopPropsRb) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.shopCrystalRb = shopCrystalRb;
    this.shopCrystalTv = shopCrystalTv;
    this.shopFoodCrystalRg = shopFoodCrystalRg;
    this.shopFoodRb = shopFoodRb;
    this.shopPager = shopPager;
    this.shopPropsRb = shopPropsRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root while still using
    // the parent, if any, for layout params.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id first means each break exits with the id that was just looked up; if several
      // are missing, only the earliest in this sequence is named.
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.shop_crystal_rb;
      RadioButton shopCrystalRb = ViewBindings.findChildViewById(rootView, id);
      if (shopCrystalRb == null) {
        break missingId;
      }

      id = R.id.shop_crystal_tv;
      TextView shopCrystalTv = ViewBindings.findChildViewById(rootView, id);
      if (shopCrystalTv == null) {
        break missingId;
      }

      // The group and its buttons are found separately by their own ids under rootView, so each
      // must exist in the layout whatever their nesting.
      id = R.id.shop_food_crystal_rg;
      RadioGroup shopFoodCrystalRg = ViewBindings.findChildViewById(rootView, id);
      if (shopFoodCrystalRg == null) {
        break missingId;
      }

      id = R.id.shop_food_rb;
      RadioButton shopFoodRb = ViewBindings.findChildViewById(rootView, id);
      if (shopFoodRb == null) {
        break missingId;
      }

      id = R.id.shop_pager;
      ViewPager2 shopPager = ViewBindings.findChildViewById(rootView, id);
      if (shopPager == null) {
        break missingId;
      }

      id = R.id.shop_props_rb;
      RadioButton shopPropsRb = ViewBindings.findChildViewById(rootView, id);
      if (shopPropsRb == null) {
        break missingId;
      }

      // All seven lookups returned non-null to get here, and the arguments follow the
      // constructor's parameter order.
      return new ActivityShopBinding((LinearLayout) rootView, ivBack, shopCrystalRb, shopCrystalTv,
          shopFoodCrystalRg, shopFoodRb, shopPager, shopPropsRb);
    }
    // Builds the error text from the resource name of the failing id rather than its bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
