/*
 * Binds pop_bubble_layout, a FrameLayout root with a single required TextView. Inflating routes
 * through bind, which finds that TextView or throws a NullPointerException naming its resource id.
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

public final class PopBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemTextTv;

  private PopBubbleLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView itemTextTv) {
    this.rootView = rootView;
    this.itemTextTv = itemTextTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the root itself, which bind needs; addView does the
    // optional attaching.
    View root = inflater.inflate(R.layout.pop_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBubbleLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // With one child, a break here can only mean item_text_tv was not found, so id is always
    // R.id.item_text_tv at the throw.
    missingId: {
      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new PopBubbleLayoutBinding((FrameLayout) rootView, itemTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
