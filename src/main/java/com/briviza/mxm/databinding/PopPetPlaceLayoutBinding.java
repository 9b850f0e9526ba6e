/*
 * Wraps pop_pet_place_layout, a FrameLayout root holding a RecyclerView list and a TextView bound
 * as tabFoodRb. The inflate overloads build the tree and end in bind. bind needs both ids present:
 * it returns the binding when they are, and otherwise throws naming the first one absent.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class PopPetPlaceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popListRv;

  /**
   * Declared as TextView, so the widget the layout places under tab_food_rb must be a TextView or
   * a subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView tabFoodRb;

  private PopPetPlaceLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView popListRv,
      @NonNull TextView tabFoodRb) {
    this.rootView = rootView;
    this.popListRv = popListRv;
    this.tabFoodRb = tabFoodRb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPetPlaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPetPlaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_pet_place_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPetPlaceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pop_list_rv;
      RecyclerView popListRv = ViewBindings.findChildViewById(rootView, id);
      if (popListRv == null) {
        break missingId;
      }

      id = R.id.tab_food_rb;
      TextView tabFoodRb = ViewBindings.findChildViewById(rootView, id);
      if (tabFoodRb == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. If pop_list_rv were missing, tab_food_rb would
      // not be checked at all.
      return new PopPetPlaceLayoutBinding((FrameLayout) rootView, popListRv, tabFoodRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
