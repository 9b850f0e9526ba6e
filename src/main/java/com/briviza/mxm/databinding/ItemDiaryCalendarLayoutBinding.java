/*
 * Binds the diary-calendar item layout, a FrameLayout root holding one RecyclerView, to typed
 * fields. With a single child, bind needs no labeled block and throws directly when
 * item_calendar_rv is absent.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemDiaryCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemCalendarRv;

  private ItemDiaryCalendarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView itemCalendarRv) {
    this.rootView = rootView;
    this.itemCalendarRv = itemCalendarRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. Attaching happens afterwards and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_diary_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryCalendarLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.item_calendar_rv;
    RecyclerView itemCalendarRv = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with this id was found under the root; the message gives its
    // resource name.
    if (itemCalendarRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemDiaryCalendarLayoutBinding((FrameLayout) rootView, itemCalendarRv);
  }
}
