/*
 * Gives typed access to fifteen views under the FrameLayout root of the activity_main layout,
 * including a RecyclerView, the project's CustomSceneView and a RoundedImageView from the
 * makeramen library. The inflate overloads produce the tree and pass it to bind. bind looks up
 * each child in the same order as the fields and returns a complete binding only if all fifteen
 * exist. The first absent id stops the search and is reported by resource name in a
 * NullPointerException, so a layout edit that drops or renames any of these ids fails at bind time
 * rather than at first use.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;
import com.briviza.mxm.view.CustomSceneView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView homeCrystalTv;

  /**
   * homeFunLayout is itself a FrameLayout inside the FrameLayout root. It is a separate view from
   * rootView and is found only by its own id.
   */
  @NonNull
  public final FrameLayout homeFunLayout;

  @NonNull
  public final RecyclerView homeFunctionRv;

  @NonNull
  public final CustomSceneView homeSceneView;

  @NonNull
  public final ImageView homeShardTipIv;

  @NonNull
  public final TextView homeShardTv;

  @NonNull
  public final LinearLayout homeTabDiaryLayout;

  @NonNull
  public final LinearLayout homeTabMoodLayout;

  @NonNull
  public final LinearLayout homeTabUserLayout;

  @NonNull
  public final RoundedImageView screenshotIv;

  @NonNull
  public final LinearLayout screenshotLayout;

  @NonNull
  public final TextView shareAlbumTv;

  @NonNull
  public final TextView shareTimelineTv;

  @NonNull
  public final TextView shareWxTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * one of these fifteen arguments.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView homeCrystalTv, @NonNull FrameLayout homeFunLayout,
      @NonNull RecyclerView homeFunctionRv, @NonNull CustomSceneView homeSceneView,
      @NonNull ImageView homeShardTipIv, @NonNull TextView homeShardTv,
      @NonNull LinearLayout homeTabDiaryLayout, @NonNull LinearLayout homeTabMoodLayout,
      @NonNull LinearLayout homeTabUserLayout, @NonNull RoundedImageView screenshotIv,
      @NonNull LinearLayout screenshotLayout, @NonNull TextView shareAlbumTv,
      @NonNull TextView shareTimelineTv, @NonNull TextView shareWxTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.homeCrystalTv = homeCrystalTv;
    this.homeFunLayout = homeFunLayout;
    this.homeFunctionRv = homeFunctionRv;
    this.homeSceneView = homeSceneView;
    this.homeShardTipIv = homeShardTipIv;
    this.homeShardTv = homeShardTv;
    this.homeTabDiaryLayout = homeTabDiaryLayout;
    this.homeTabMoodLayout = homeTabMoodLayout;
    this.homeTabUserLayout = homeTabUserLayout;
    this.screenshotIv = screenshotIv;
    this.screenshotLayout = screenshotLayout;
    this.shareAlbumTv = shareAlbumTv;
    this.shareTimelineTv = shareTimelineTv;
    this.shareWxTv = shareWxTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing false keeps the return value the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches only beneath rootView and casts to the declared type; a matching id
      // on a view of another class throws ClassCastException instead of taking the missing-view
      // path.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.home_crystal_tv;
      TextView homeCrystalTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCrystalTv == null) {
        break missingId;
      }

      id = R.id.home_fun_layout;
      FrameLayout homeFunLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFunLayout == null) {
        break missingId;
      }

      id = R.id.home_function_rv;
      RecyclerView homeFunctionRv = ViewBindings.findChildViewById(rootView, id);
      if (homeFunctionRv == null) {
        break missingId;
      }

      id = R.id.home_scene_view;
      // CustomSceneView here, and RoundedImageView further down, must be the classes declared in
      // the layout for these ids, or subclasses of them.
      CustomSceneView homeSceneView = ViewBindings.findChildViewById(rootView, id);
      if (homeSceneView == null) {
        break missingId;
      }

      id = R.id.home_shard_tip_iv;
      ImageView homeShardTipIv = ViewBindings.findChildViewById(rootView, id);
      if (homeShardTipIv == null) {
        break missingId;
      }

      id = R.id.home_shard_tv;
      TextView homeShardTv = ViewBindings.findChildViewById(rootView, id);
      if (homeShardTv == null) {
        break missingId;
      }

      id = R.id.home_tab_diary_layout;
      LinearLayout homeTabDiaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabDiaryLayout == null) {
        break missingId;
      }

      id = R.id.home_tab_mood_layout;
      LinearLayout homeTabMoodLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabMoodLayout == null) {
        break missingId;
      }

      id = R.id.home_tab_user_layout;
      LinearLayout homeTabUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabUserLayout == null) {
        break missingId;
      }

      id = R.id.screenshot_iv;
      RoundedImageView screenshotIv = ViewBindings.findChildViewById(rootView, id);
      if (screenshotIv == null) {
        break missingId;
      }

      id = R.id.screenshot_layout;
      LinearLayout screenshotLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenshotLayout == null) {
        break missingId;
      }

      id = R.id.share_album_tv;
      TextView shareAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (shareAlbumTv == null) {
        break missingId;
      }

      id = R.id.share_timeline_tv;
      TextView shareTimelineTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTimelineTv == null) {
        break missingId;
      }

      id = R.id.share_wx_tv;
      TextView shareWxTv = ViewBindings.findChildViewById(rootView, id);
      if (shareWxTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. homeTabDiaryLayout, homeTabMoodLayout
      // and homeTabUserLayout share a type, as do the share TextViews, so their positions alone
      // decide which field each lands in, and a swap would still compile.
      return new ActivityMainBinding((FrameLayout) rootView, closeIv, homeCrystalTv, homeFunLayout,
          homeFunctionRv, homeSceneView, homeShardTipIv, homeShardTv, homeTabDiaryLayout,
          homeTabMoodLayout, homeTabUserLayout, screenshotIv, screenshotLayout, shareAlbumTv,
          shareTimelineTv, shareWxTv);
    }
    // Reached only via break, with id holding the last assigned value; if, say, home_shard_tv is
    // absent, the message ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
