/*
 * Exposes the activity_mood_select layout through a LinearLayout root and five required children:
 * a CustomEmptyView, a ClickImageView, two RecyclerViews and a TextView. Construction goes from
 * inflate to bind. bind either finds every child beneath the root or throws a NullPointerException
 * naming the first absent id, so the fields are never null.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;
import com.briviza.mxm.view.CustomEmptyView;

public final class ActivityMoodSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyView emptyContent;

  @NonNull
  public final ClickImageView ivBack;

  @NonNull
  public final RecyclerView moodCatRv;

  @NonNull
  public final RecyclerView moodPicRv;

  @NonNull
  public final TextView moodWeekTv;

  /**
   * moodCatRv and moodPicRv share the RecyclerView type, so only argument position keeps them
   * apart; bind passes them in the order mood_cat_rv, then mood_pic_rv.
   */
  private ActivityMoodSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyView emptyContent, @NonNull ClickImageView ivBack,
      @NonNull RecyclerView moodCatRv, @NonNull RecyclerView moodPicRv,
      @NonNull TextView moodWeekTv) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.ivBack = ivBack;
    this.moodCatRv = moodCatRv;
    this.moodPicRv = moodPicRv;
    this.moodWeekTv = moodWeekTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so it returns the inflated root. The flag only
    // controls the manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mood_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups begin with emptyContent; if several ids are absent, the earliest in this sequence
      // is the one reported.
      id = R.id.emptyContent;
      CustomEmptyView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mood_cat_rv;
      RecyclerView moodCatRv = ViewBindings.findChildViewById(rootView, id);
      if (moodCatRv == null) {
        break missingId;
      }

      id = R.id.mood_pic_rv;
      RecyclerView moodPicRv = ViewBindings.findChildViewById(rootView, id);
      if (moodPicRv == null) {
        break missingId;
      }

      id = R.id.mood_week_tv;
      TextView moodWeekTv = ViewBindings.findChildViewById(rootView, id);
      if (moodWeekTv == null) {
        break missingId;
      }

      // Reached only when all five were found; the LinearLayout cast requires the layout root to
      // be that class.
      return new ActivityMoodSelectBinding((LinearLayout) rootView, emptyContent, ivBack, moodCatRv,
          moodPicRv, moodWeekTv);
    }
    // id holds whichever value was assigned last before the break, so the message names that view,
    // e.g. mood_week_tv when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
