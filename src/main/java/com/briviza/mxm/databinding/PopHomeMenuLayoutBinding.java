/*
 * Wraps pop_home_menu_layout, a LinearLayout root holding a close ClickImageView and a
 * RecyclerView for the menu list. Either inflate overload leads to bind, which resolves both ids
 * in turn and returns the binding, or throws naming the first one missing.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class PopHomeMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final RecyclerView popMenuRv;

  private PopHomeMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull RecyclerView popMenuRv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popMenuRv = popMenuRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root comes back detached and without
    // parent-derived LayoutParams, which suits callers that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_home_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Two missing cases are possible. If the close image is absent, pop_close_iv is reported even
    // when the menu list is also absent; if only the list is absent, pop_menu_rv is reported.
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_menu_rv;
      RecyclerView popMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (popMenuRv == null) {
        break missingId;
      }

      return new PopHomeMenuLayoutBinding((LinearLayout) rootView, popCloseIv, popMenuRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
