/*
 * Gives typed access to the item_scene_mine_layout view tree. inflate creates it and hands the
 * LinearLayout root to bind, which finds the change text, cover image, description text and name
 * text under the root once. bind keeps them in final fields beside the root, so callers use them
 * without fresh lookups.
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

public final class ItemSceneMineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChangeTv;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemDesTv;

  @NonNull
  public final TextView itemNameTv;

  private ItemSceneMineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChangeTv, @NonNull ImageView itemCoverIv, @NonNull TextView itemDesTv,
      @NonNull TextView itemNameTv) {
    this.rootView = rootView;
    this.itemChangeTv = itemChangeTv;
    this.itemCoverIv = itemCoverIv;
    this.itemDesTv = itemDesTv;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. Attaching happens in addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scene_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneMineLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_change_tv;
      TextView itemChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeTv == null) {
        break missingId;
      }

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

      // The root cast runs only after every child is found, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemSceneMineLayoutBinding((LinearLayout) rootView, itemChangeTv, itemCoverIv,
          itemDesTv, itemNameTv);
    }
    // id names the first failed lookup: with item_cover_iv missing, the later item_des_tv and
    // item_name_tv checks never run, so only the cover image is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
