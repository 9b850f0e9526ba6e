/*
 * Binds pop_common_edit_layout, a LinearLayout root with two ImageViews, an EditText and a
 * TextView, all required. Inflation feeds bind, which looks them up one after another and builds
 * the binding only if each exists; otherwise it throws naming the first absent one.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class PopCommonEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popCloseIv;

  @NonNull
  public final ImageView popConfirmIv;

  /**
   * A view under pop_input_et that is not an EditText makes bind throw ClassCastException at its
   * lookup.
   */
  @NonNull
  public final EditText popInputEt;

  @NonNull
  public final TextView popTitleTv;

  private PopCommonEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popCloseIv, @NonNull ImageView popConfirmIv,
      @NonNull EditText popInputEt, @NonNull TextView popTitleTv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popConfirmIv = popConfirmIv;
    this.popInputEt = popInputEt;
    this.popTitleTv = popTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommonEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommonEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the root, which bind requires; the parent only lends
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.pop_common_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommonEditLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id for the error message.
    int id;
    // A break carries the id set just before the failed lookup; for a missing pop_input_et, id is
    // R.id.pop_input_et and pop_title_tv is never looked up.
    missingId: {
      id = R.id.pop_close_iv;
      ImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_confirm_iv;
      ImageView popConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (popConfirmIv == null) {
        break missingId;
      }

      id = R.id.pop_input_et;
      EditText popInputEt = ViewBindings.findChildViewById(rootView, id);
      if (popInputEt == null) {
        break missingId;
      }

      id = R.id.pop_title_tv;
      TextView popTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popTitleTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PopCommonEditLayoutBinding((LinearLayout) rootView, popCloseIv, popConfirmIv,
          popInputEt, popTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
