/*
 * Holds typed references to a calendar child item's views: a cover image, three text views and an
 * inner FrameLayout, all under a LinearLayout root. inflate creates the layout and hands its root
 * to bind. bind finds each child by id in declaration order and throws a NullPointerException
 * naming the first missing id. Unlike in some sibling bindings, itemRootLayout here is a
 * descendant found by lookup, so it is a separate view from rootView.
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

public final class ItemCalendarChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCoverIv;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final TextView itemDayTv;

  /**
   * Found under the root by id; despite its name, it is not the root itself.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  @NonNull
  public final TextView itemWeekTv;

  private ItemCalendarChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCoverIv, @NonNull TextView itemDateTv, @NonNull TextView itemDayTv,
      @NonNull FrameLayout itemRootLayout, @NonNull TextView itemWeekTv) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemDateTv = itemDateTv;
    this.itemDayTv = itemDayTv;
    this.itemRootLayout = itemRootLayout;
    this.itemWeekTv = itemWeekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching happens below if asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_calendar_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarChildLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // If item_cover_iv and item_week_tv are both missing, the break on the first lookup means the
    // message names item_cover_iv only.
    missingId: {
      id = R.id.item_cover_iv;
      ImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.item_date_tv;
      TextView itemDateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDateTv == null) {
        break missingId;
      }

      id = R.id.item_day_tv;
      TextView itemDayTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDayTv == null) {
        break missingId;
      }

      id = R.id.item_root_layout;
      FrameLayout itemRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRootLayout == null) {
        break missingId;
      }

      id = R.id.item_week_tv;
      TextView itemWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (itemWeekTv == null) {
        break missingId;
      }

      return new ItemCalendarChildLayoutBinding((LinearLayout) rootView, itemCoverIv, itemDateTv,
          itemDayTv, itemRootLayout, itemWeekTv);
    }
    // getResourceName turns the int id into a readable package:type/name string. It throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
