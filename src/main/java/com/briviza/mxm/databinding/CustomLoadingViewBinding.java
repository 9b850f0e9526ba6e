/*
 * Wraps the custom_loading_view layout: a LinearLayout root holding an ImageView, an inner
 * LinearLayout and a TextView, each exposed as a final field. bind resolves loading_anim_view,
 * loading_ll and loading_tv_tip in that order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class CustomLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingAnimView;

  /**
   * A LinearLayout found among the root's descendants by its own id, so it is a different object
   * from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout loadingLl;

  @NonNull
  public final TextView loadingTvTip;

  private CustomLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingAnimView, @NonNull LinearLayout loadingLl,
      @NonNull TextView loadingTvTip) {
    this.rootView = rootView;
    this.loadingAnimView = loadingAnimView;
    this.loadingLl = loadingLl;
    this.loadingTvTip = loadingTvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the returned root has no parent and the caller adds getRoot() where
   * needed; with true, parent must be non-null for addView.
   */
  @NonNull
  public static CustomLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_anim_view;
      ImageView loadingAnimView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimView == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingLl == null) {
        break missingId;
      }

      id = R.id.loading_tv_tip;
      TextView loadingTvTip = ViewBindings.findChildViewById(rootView, id);
      if (loadingTvTip == null) {
        break missingId;
      }

      return new CustomLoadingViewBinding((LinearLayout) rootView, loadingAnimView, loadingLl,
          loadingTvTip);
    }
    // Reached only through a break, with id still holding the failed lookup; e.g. if loading_ll is
    // missing, loading_anim_view has already passed and the message names loading_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
