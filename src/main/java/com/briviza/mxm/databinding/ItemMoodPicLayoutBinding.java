/*
 * Inflates item_mood_pic_layout and keeps typed references to a mask image, a name text, a picture
 * image and the FrameLayout around them, all under a LinearLayout root. Every inflate path runs
 * through bind, which searches the root's descendants by id in the order mask, name, picture,
 * frame and throws at the first id it cannot find. Unlike the root entry in the diary bindings,
 * the FrameLayout here is a child found by its own id, so it must exist in the layout.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemMoodPicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemMoodMaskIv;

  @NonNull
  public final TextView itemMoodNameTv;

  @NonNull
  public final ImageView itemMoodPicIv;

  /**
   * Found by id as a child of the root, not taken from rootView.
   */
  @NonNull
  public final FrameLayout itemMoodPicLayout;

  private ItemMoodPicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemMoodMaskIv, @NonNull TextView itemMoodNameTv,
      @NonNull ImageView itemMoodPicIv, @NonNull FrameLayout itemMoodPicLayout) {
    this.rootView = rootView;
    this.itemMoodMaskIv = itemMoodMaskIv;
    this.itemMoodNameTv = itemMoodNameTv;
    this.itemMoodPicIv = itemMoodPicIv;
    this.itemMoodPicLayout = itemMoodPicLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached, without parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mood_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodPicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves it on the missing view. For example,
    // if the mask, name and picture are found but item_mood_pic_layout is absent, the message
    // names item_mood_pic_layout.
    missingId: {
      id = R.id.item_mood_mask_iv;
      ImageView itemMoodMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoodMaskIv == null) {
        break missingId;
      }

      id = R.id.item_mood_name_tv;
      TextView itemMoodNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoodNameTv == null) {
        break missingId;
      }

      id = R.id.item_mood_pic_iv;
      ImageView itemMoodPicIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMoodPicIv == null) {
        break missingId;
      }

      id = R.id.item_mood_pic_layout;
      // A view of another type under this id throws ClassCastException rather than being treated
      // as missing.
      FrameLayout itemMoodPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMoodPicLayout == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, and throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemMoodPicLayoutBinding((LinearLayout) rootView, itemMoodMaskIv, itemMoodNameTv,
          itemMoodPicIv, itemMoodPicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
