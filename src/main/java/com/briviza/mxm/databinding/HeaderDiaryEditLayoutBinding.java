/*
 * Binds the diary-edit header layout, whose root is a LinearLayout, to typed fields for its date
 * texts, mood image, custom title editor and the root itself. inflate loads the layout and defers
 * to bind. bind resolves four children by id in a fixed order and throws on the first one that is
 * absent. headerLayout and rootView end up as the same object, so either can be used to reach the
 * root.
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
import com.briviza.mxm.view.CustomEditText;

public final class HeaderDiaryEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diaryDateDayTv;

  @NonNull
  public final TextView diaryDateYmwTv;

  @NonNull
  public final ImageView diaryMoodPicIv;

  @NonNull
  public final CustomEditText diaryTitleEt;

  /**
   * Same instance as rootView; bind takes it by cast rather than by id lookup.
   */
  @NonNull
  public final LinearLayout headerLayout;

  private HeaderDiaryEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diaryDateDayTv, @NonNull TextView diaryDateYmwTv,
      @NonNull ImageView diaryMoodPicIv, @NonNull CustomEditText diaryTitleEt,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.diaryDateDayTv = diaryDateDayTv;
    this.diaryDateYmwTv = diaryDateYmwTv;
    this.diaryMoodPicIv = diaryMoodPicIv;
    this.diaryTitleEt = diaryTitleEt;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDiaryEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDiaryEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so bind gets the header's own root. Attaching
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.header_diary_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDiaryEditLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each assignment to id happens before its lookup, so on a break id still names the child that
    // was not found. For example, if only the editor is absent, the message names diary_title_et.
    missingId: {
      id = R.id.diary_date_day_tv;
      TextView diaryDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (diaryDateDayTv == null) {
        break missingId;
      }

      id = R.id.diary_date_ymw_tv;
      TextView diaryDateYmwTv = ViewBindings.findChildViewById(rootView, id);
      if (diaryDateYmwTv == null) {
        break missingId;
      }

      id = R.id.diary_mood_pic_iv;
      ImageView diaryMoodPicIv = ViewBindings.findChildViewById(rootView, id);
      if (diaryMoodPicIv == null) {
        break missingId;
      }

      id = R.id.diary_title_et;
      CustomEditText diaryTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitleEt == null) {
        break missingId;
      }

      // The child lookup only searches beneath the root, so the root is taken directly. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout headerLayout = (LinearLayout) rootView;

      return new HeaderDiaryEditLayoutBinding((LinearLayout) rootView, diaryDateDayTv,
          diaryDateYmwTv, diaryMoodPicIv, diaryTitleEt, headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
