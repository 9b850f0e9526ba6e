/*
 * Wraps the pay_entry layout, whose FrameLayout root has no required children, so bind only checks
 * for null and casts. The inflate overloads inflate without attaching, add the root to parent only
 * on request, then call bind.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briviza.mxm.R;

public final class PayEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PayEntryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayEntryBinding bind(@NonNull View rootView) {
    // Rejects null explicitly so the failure names rootView; a root that is not a FrameLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PayEntryBinding((FrameLayout) rootView);
  }
}
