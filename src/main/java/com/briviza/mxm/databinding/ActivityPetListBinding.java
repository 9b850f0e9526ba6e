/*
 * Exposes the views of the activity_pet_list layout through one immutable object: a back button,
 * two TextViews and a ViewPager2. Both inflate overloads end in bind, which locates the four
 * required children. It then either returns the binding or throws with the first missing id. bind
 * can also be called on its own with a root inflated elsewhere.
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
import androidx.viewpager2.widget.ViewPager2;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityPetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final TextView sceneMineTv;

  @NonNull
  public final ViewPager2 scenePager;

  @NonNull
  public final TextView sceneShopTv;

  private ActivityPetListBinding(@NonNull LinearLayout rootView, @NonNull ClickImageView ivBack,
      @NonNull TextView sceneMineTv, @NonNull ViewPager2 scenePager,
      @NonNull TextView sceneShopTv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.sceneMineTv = sceneMineTv;
    this.scenePager = scenePager;
    this.sceneShopTv = sceneShopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. Attaching happens only through addView below, only
    // when the caller asks for it, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scene_mine_tv;
      TextView sceneMineTv = ViewBindings.findChildViewById(rootView, id);
      if (sceneMineTv == null) {
        break missingId;
      }

      // scene_pager is checked after scene_mine_tv and before scene_shop_tv. That order decides
      // which id is reported when more than one is missing.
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

      // Built only when all four lookups succeeded. A root that is not a LinearLayout fails the
      // cast here.
      return new ActivityPetListBinding((LinearLayout) rootView, ivBack, sceneMineTv, scenePager,
          sceneShopTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
