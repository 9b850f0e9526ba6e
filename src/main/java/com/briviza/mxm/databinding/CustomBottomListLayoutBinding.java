/*
 * Gives field access to three TextViews and a VerticalRecyclerView of the
 * custom_bottom_list_layout layout, whose root is a LinearLayout. Inflating always routes through
 * bind, which finds cancel_tv, recyclerView, tips_tv and tv_title in that order. It builds the
 * instance only when all four are present, and a missing one ends in a NullPointerException naming
 * it.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.briviza.mxm.R;

public final class CustomBottomListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvTitle;

  private CustomBottomListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull VerticalRecyclerView recyclerView,
      @NonNull TextView tipsTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.recyclerView = recyclerView;
    this.tipsTv = tipsTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout parameters during inflation; the root is joined to it
   * by addView alone, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static CustomBottomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_bottom_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomListLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The declared type of the local decides the class the generic lookup is cast to, so a view
      // with this id that is not a VerticalRecyclerView fails with ClassCastException here instead
      // of reaching the missing-id path.
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout is the last step, done only once every child has been
      // found.
      return new CustomBottomListLayoutBinding((LinearLayout) rootView, cancelTv, recyclerView,
          tipsTv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
