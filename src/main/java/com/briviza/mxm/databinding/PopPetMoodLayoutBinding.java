/*
 * Wraps pop_pet_mood_layout, a LinearLayout root holding a close ClickImageView, a name TextView
 * and a pet ImageView. inflate creates the tree, adds it to a parent only when asked, and passes
 * it to bind. bind finds the three children by id and returns the binding, or throws a
 * NullPointerException naming the first id it could not resolve.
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
import com.briviza.mxm.view.ClickImageView;

public final class PopPetMoodLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickImageView popCloseIv;

  @NonNull
  public final TextView popNameTv;

  @NonNull
  public final ImageView popPetIv;

  /**
   * Private, so instances come only from bind after all three lookups succeed; every field is
   * final and never reassigned.
   */
  private PopPetMoodLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView popCloseIv, @NonNull TextView popNameTv,
      @NonNull ImageView popPetIv) {
    this.rootView = rootView;
    this.popCloseIv = popCloseIv;
    this.popNameTv = popNameTv;
    this.popPetIv = popPetIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPetMoodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPetMoodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching waits for attachToParent so
    // that bind receives the layout's own root; an attaching inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.pop_pet_mood_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPetMoodLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pop_close_iv;
      ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popCloseIv == null) {
        break missingId;
      }

      id = R.id.pop_name_tv;
      TextView popNameTv = ViewBindings.findChildViewById(rootView, id);
      if (popNameTv == null) {
        break missingId;
      }

      id = R.id.pop_pet_iv;
      ImageView popPetIv = ViewBindings.findChildViewById(rootView, id);
      if (popPetIv == null) {
        break missingId;
      }

      return new PopPetMoodLayoutBinding((LinearLayout) rootView, popCloseIv, popNameTv, popPetIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
