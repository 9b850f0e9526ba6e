/*
 * Binds the count-record item layout to its FrameLayout root and one text view. With a single
 * required child, bind skips the labeled-block pattern and throws straight away when item_text_tv
 * is absent.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemCountRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final FrameLayout itemRootLayout;

  @NonNull
  public final TextView itemTextTv;

  private ItemCountRecordLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemRootLayout, @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.itemRootLayout = itemRootLayout;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_count_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountRecordLayoutBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before any
    // child lookup.
    FrameLayout itemRootLayout = (FrameLayout) rootView;

    int id = R.id.item_text_tv;
    TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
    // A null result means item_text_tv is not below the root; the message carries its full
    // resource name.
    if (itemTextTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemCountRecordLayoutBinding((FrameLayout) rootView, itemRootLayout, itemTextTv);
  }
}
