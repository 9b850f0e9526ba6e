/*
 * Wraps pop_gift_get_layout: a RelativeLayout root with a ClickImageView close control, a
 * LinearLayout content container and a RecyclerView for content. Both inflate overloads funnel
 * into bind. bind checks the three ids in field order and returns a binding with every field set,
 * or throws a NullPointerException carrying the resource name of the first id it could not find.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopGiftGetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final LinearLayout popContentLayout;

  @NonNull
  public final RecyclerView popContentRv;

  private PopGiftGetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull LinearLayout popContentLayout,
      @NonNull RecyclerView popContentRv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popContentLayout = popContentLayout;
    this.popContentRv = popContentRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGiftGetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGiftGetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent turn the root's layout_
    // attributes into LayoutParams. Whether the view is actually added is left to attachToParent.
    View root = inflater.inflate(R.layout.pop_gift_get_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGiftGetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_content_layout;
      LinearLayout popContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popContentLayout == null) {
        break missingId;
      }

      id = R.id.pop_content_rv;
      RecyclerView popContentRv = ViewBindings.findChildViewById(rootView, id);
      if (popContentRv == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, so every public field of the
      // result is set. The cast expects the layout's root to be a RelativeLayout.
      return new PopGiftGetLayoutBinding((RelativeLayout) rootView, popCloseIv, popContentLayout,
          popContentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
