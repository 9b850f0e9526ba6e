/*
 * Ties the item_pop_list_layout view tree, a FrameLayout root with one text view, to a typed
 * object. inflate creates the tree and passes the root to bind, which finds the text view once and
 * keeps it with the root.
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

public final class ItemPopListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView popContentTv;

  private ItemPopListLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView popContentTv) {
    this.rootView = rootView;
    this.popContentTv = popContentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the parent only lends layout parameters. addView then
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pop_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopListLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pop_content_tv;
      TextView popContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popContentTv == null) {
        break missingId;
      }

      // Because of this cast, a layout whose root is not a FrameLayout fails with
      // ClassCastException here.
      return new ItemPopListLayoutBinding((FrameLayout) rootView, popContentTv);
    }
    // With only one lookup, reaching this line always means pop_content_tv was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
