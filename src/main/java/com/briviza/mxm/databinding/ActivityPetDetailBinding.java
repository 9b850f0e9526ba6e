/*
 * Wraps the activity_pet_detail layout so its back button, two RecyclerViews, three TextViews and
 * one ImageView can be used as typed fields. Callers create it through inflate, which inflates the
 * layout and delegates to bind, or they call bind on a root they inflated themselves. bind
 * requires all seven children. It looks them up one by one and aborts at the first null with a
 * NullPointerException naming that id. The constructor only stores references, so the fields point
 * at the view objects inside the tree returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class ActivityPetDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, since bind refuses to build the binding unless every view is found.
   */
  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final RecyclerView petFavorRv;

  @NonNull
  public final TextView petIntroTv;

  @NonNull
  public final TextView petMemoTv;

  @NonNull
  public final TextView petNameTv;

  @NonNull
  public final ImageView petShowIv;

  @NonNull
  public final RecyclerView petSkinRv;

  private ActivityPetDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ClickImageView ivBack, @NonNull RecyclerView petFavorRv,
      @NonNull TextView petIntroTv, @NonNull TextView petMemoTv, @NonNull TextView petNameTv,
      @NonNull ImageView petShowIv, @NonNull RecyclerView petSkinRv) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.petFavorRv = petFavorRv;
    this.petIntroTv = petIntroTv;
    this.petMemoTv = petMemoTv;
    this.petNameTv = petNameTv;
    this.petShowIv = petShowIv;
    this.petSkinRv = petSkinRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; the branch below decides that. parent must
    // therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A missing pet_favor_rv stops the checks here. pet_intro_tv through pet_skin_rv are then
      // never looked up, so none of them can be the reported id even if they are also absent.
      id = R.id.pet_favor_rv;
      RecyclerView petFavorRv = ViewBindings.findChildViewById(rootView, id);
      if (petFavorRv == null) {
        break missingId;
      }

      id = R.id.pet_intro_tv;
      TextView petIntroTv = ViewBindings.findChildViewById(rootView, id);
      if (petIntroTv == null) {
        break missingId;
      }

      id = R.id.pet_memo_tv;
      TextView petMemoTv = ViewBindings.findChildViewById(rootView, id);
      if (petMemoTv == null) {
        break missingId;
      }

      id = R.id.pet_name_tv;
      TextView petNameTv = ViewBindings.findChildViewById(rootView, id);
      if (petNameTv == null) {
        break missingId;
      }

      id = R.id.pet_show_iv;
      ImageView petShowIv = ViewBindings.findChildViewById(rootView, id);
      if (petShowIv == null) {
        break missingId;
      }

      id = R.id.pet_skin_rv;
      RecyclerView petSkinRv = ViewBindings.findChildViewById(rootView, id);
      if (petSkinRv == null) {
        break missingId;
      }

      return new ActivityPetDetailBinding((LinearLayout) rootView, ivBack, petFavorRv, petIntroTv,
          petMemoTv, petNameTv, petShowIv, petSkinRv);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
