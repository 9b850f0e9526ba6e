/*
 * Binds the daily-task item layout, a LinearLayout root with an icon and four text views, to typed
 * public fields. inflate loads the layout, then delegates to bind. bind finds each child by id in
 * field order and either returns a complete holder or throws a NullPointerException naming the
 * first missing child.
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

public final class ItemDailyTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemNumTv;

  @NonNull
  public final TextView itemStatusTv;

  @NonNull
  public final TextView itemTimesTv;

  private ItemDailyTaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIconIv,
      @NonNull TextView itemNameTv, @NonNull TextView itemNumTv, @NonNull TextView itemStatusTv,
      @NonNull TextView itemTimesTv) {
    this.rootView = rootView;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.itemNumTv = itemNumTv;
    this.itemStatusTv = itemStatusTv;
    this.itemTimesTv = itemTimesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation so the root handed to bind is the item itself. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // If item_num_tv and item_status_tv are both absent, the break after item_num_tv means only
    // that id is reported.
    missingId: {
      id = R.id.item_icon_iv;
      ImageView itemIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_num_tv;
      TextView itemNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNumTv == null) {
        break missingId;
      }

      id = R.id.item_status_tv;
      TextView itemStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusTv == null) {
        break missingId;
      }

      id = R.id.item_times_tv;
      TextView itemTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimesTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemDailyTaskLayoutBinding((LinearLayout) rootView, itemIconIv, itemNameTv,
          itemNumTv, itemStatusTv, itemTimesTv);
    }
    // id still holds the value set before the failed lookup; getResourceName converts it to a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
