/*
 * Binds the views of the activity_my_package layout to typed fields so callers avoid repeated id
 * lookups. A caller either inflates the layout through one of the inflate overloads, both of which
 * end in bind, or passes an already inflated root straight to bind. bind looks up each required
 * child in a fixed order and builds the instance only when all six are present. Otherwise it
 * throws, naming the first id it could not find. After construction the fields never change, and
 * getRoot hands back the LinearLayout at the top of the tree.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityMyPackageBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final LinearLayout packageFoodGiftRg;

  @NonNull
  public final RadioButton packageFoodRb;

  @NonNull
  public final RadioButton packageGiftRb;

  @NonNull
  public final ViewPager2 packagePager;

  @NonNull
  public final RadioButton packagePropsRb;

  private ActivityMyPackageBinding(@NonNull LinearLayout rootView, @NonNull ClickImageView ivBack,
      @NonNull LinearLayout packageFoodGiftRg, @NonNull RadioButton packageFoodRb,
      @NonNull RadioButton packageGiftRb, @NonNull ViewPager2 packagePager,
      @NonNull RadioButton packagePropsRb) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.packageFoodGiftRg = packageFoodGiftRg;
    this.packageFoodRb = packageFoodRb;
    this.packageGiftRb = packageGiftRb;
    this.packagePager = packagePager;
    this.packagePropsRb = packagePropsRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when a parent is given lets the parent supply layout params while the
    // adding is done explicitly below. parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPackageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.package_food_gift_rg;
      LinearLayout packageFoodGiftRg = ViewBindings.findChildViewById(rootView, id);
      if (packageFoodGiftRg == null) {
        break missingId;
      }

      id = R.id.package_food_rb;
      RadioButton packageFoodRb = ViewBindings.findChildViewById(rootView, id);
      if (packageFoodRb == null) {
        break missingId;
      }

      id = R.id.package_gift_rb;
      RadioButton packageGiftRb = ViewBindings.findChildViewById(rootView, id);
      if (packageGiftRb == null) {
        break missingId;
      }

      id = R.id.package_pager;
      ViewPager2 packagePager = ViewBindings.findChildViewById(rootView, id);
      if (packagePager == null) {
        break missingId;
      }

      id = R.id.package_props_rb;
      RadioButton packagePropsRb = ViewBindings.findChildViewById(rootView, id);
      if (packagePropsRb == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. A root of any other type
      // throws ClassCastException here, after every child lookup has passed.
      return new ActivityMyPackageBinding((LinearLayout) rootView, ivBack, packageFoodGiftRg,
          packageFoodRb, packageGiftRb, packagePager, packagePropsRb);
    }
    // If package_food_gift_rg and package_pager are both absent, the break after the second lookup
    // leaves id as R.id.package_food_gift_rg. Only that id, turned into its full resource name,
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
