/*
 * Inflates item_mood_cat_layout and binds its image and name text under a root FrameLayout. Both
 * inflate overloads pass the inflated view to bind, which looks up the image first and the name
 * second and throws with the resource name of the first missing id. The fields are final and set
 * only through the private constructor.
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

import com.briviza.mxm.R;

public final class ItemMoodCatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemCatIv;

  @NonNull
  public final TextView itemCatNameTv;

  private ItemMoodCatLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemCatIv,
      @NonNull TextView itemCatNameTv) {
    this.rootView = rootView;
    this.itemCatIv = itemCatIv;
    this.itemCatNameTv = itemCatNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodCatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodCatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true flag attaches through addView below, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.item_mood_cat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodCatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the throw below names the view that was absent rather
    // than the last id tried.
    missingId: {
      id = R.id.item_cat_iv;
      ImageView itemCatIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCatIv == null) {
        break missingId;
      }

      id = R.id.item_cat_name_tv;
      TextView itemCatNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCatNameTv == null) {
        break missingId;
      }

      // Both children are found before this cast, which throws ClassCastException for a root that
      // is not a FrameLayout.
      return new ItemMoodCatLayoutBinding((FrameLayout) rootView, itemCatIv, itemCatNameTv);
    }
    // Converts the numeric id into its resource name so the message can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
