/*
 * Gives typed access to the views of the scene list layout, either by inflating that layout or by
 * binding a tree that is already inflated. Both inflate overloads end in bind. bind looks up six
 * required child views by id in a fixed order. It either returns one instance holding all six or
 * throws, naming the first id it could not find, so a returned instance never holds a null view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivitySceneListBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final ImageView sceneHelpIv;

  @NonNull
  public final TextView sceneMineTv;

  @NonNull
  public final ViewPager2 scenePager;

  @NonNull
  public final TextView sceneShopTv;

  @NonNull
  public final TextView shopCrystalTv;

  private ActivitySceneListBinding(@NonNull LinearLayout rootView, @NonNull ClickImageView ivBack,
      @NonNull ImageView sceneHelpIv, @NonNull TextView sceneMineTv,
      @NonNull ViewPager2 scenePager, @NonNull TextView sceneShopTv,
      @NonNull TextView shopCrystalTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.sceneHelpIv = sceneHelpIv;
    this.sceneMineTv = sceneMineTv;
    this.scenePager = scenePager;
    this.sceneShopTv = sceneShopTv;
    this.shopCrystalTv = shopCrystalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that fit the parent
    // while still returning the inflated view; inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_scene_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves the failing id set; if
      // several views are missing, only the first in this order is reported.
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scene_help_iv;
      ImageView sceneHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (sceneHelpIv == null) {
        break missingId;
      }

      id = R.id.scene_mine_tv;
      TextView sceneMineTv = ViewBindings.findChildViewById(rootView, id);
      if (sceneMineTv == null) {
        break missingId;
      }

      id = R.id.scene_pager;
      ViewPager2 scenePager = ViewBindings.findChildViewById(rootView, id);
      if (scenePager == null) {
        break missingId;
      }

      id = R.id.scene_shop_tv;
      TextView sceneShopTv = ViewBindings.findChildViewById(rootView, id);
      if (sceneShopTv == null) {
        break missingId;
      }

      id = R.id.shop_crystal_tv;
      TextView shopCrystalTv = ViewBindings.findChildViewById(rootView, id);
      if (shopCrystalTv == null) {
        break missingId;
      }

      return new ActivitySceneListBinding((LinearLayout) rootView, ivBack, sceneHelpIv, sceneMineTv,
          scenePager, sceneShopTv, shopCrystalTv);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
