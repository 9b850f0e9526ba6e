/*
 * Maps the activity_personal_set layout onto fields for a back image, a text view and four
 * SwitchButton toggles. inflate creates the tree from the layout and then calls bind, while bind
 * alone can wrap a tree that already exists. bind fetches the six children in declaration order
 * and stops at the first one that is absent, throwing a NullPointerException that carries that
 * id's resource name. When all are found it returns an immutable holder whose getRoot yields the
 * top LinearLayout.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.briviza.mxm.R;

public final class ActivityPersonalSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton settingAnimSb;

  @NonNull
  public final SwitchButton settingMusicSb;

  @NonNull
  public final TextView settingSelectMusicTv;

  @NonNull
  public final SwitchButton settingSoundSb;

  @NonNull
  public final SwitchButton settingVibrateSb;

  private ActivityPersonalSetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwitchButton settingAnimSb, @NonNull SwitchButton settingMusicSb,
      @NonNull TextView settingSelectMusicTv, @NonNull SwitchButton settingSoundSb,
      @NonNull SwitchButton settingVibrateSb) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.settingAnimSb = settingAnimSb;
    this.settingMusicSb = settingMusicSb;
    this.settingSelectMusicTv = settingSelectMusicTv;
    this.settingSoundSb = settingSoundSb;
    this.settingVibrateSb = settingVibrateSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_set, parent, false);
    // addView runs on the parent only when asked, so with attachToParent true the parent may not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if several switches are missing the error names
      // whichever comes first, for example setting_anim_sb before setting_music_sb.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.setting_anim_sb;
      SwitchButton settingAnimSb = ViewBindings.findChildViewById(rootView, id);
      if (settingAnimSb == null) {
        break missingId;
      }

      id = R.id.setting_music_sb;
      SwitchButton settingMusicSb = ViewBindings.findChildViewById(rootView, id);
      if (settingMusicSb == null) {
        break missingId;
      }

      id = R.id.setting_select_music_tv;
      TextView settingSelectMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (settingSelectMusicTv == null) {
        break missingId;
      }

      id = R.id.setting_sound_sb;
      SwitchButton settingSoundSb = ViewBindings.findChildViewById(rootView, id);
      if (settingSoundSb == null) {
        break missingId;
      }

      id = R.id.setting_vibrate_sb;
      SwitchButton settingVibrateSb = ViewBindings.findChildViewById(rootView, id);
      if (settingVibrateSb == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null result jumped past this line. The cast
      // requires the root to be a LinearLayout.
      return new ActivityPersonalSetBinding((LinearLayout) rootView, ivBack, settingAnimSb,
          settingMusicSb, settingSelectMusicTv, settingSoundSb, settingVibrateSb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. When only setting_sound_sb is
    // absent, the name ends in id/setting_sound_sb.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
