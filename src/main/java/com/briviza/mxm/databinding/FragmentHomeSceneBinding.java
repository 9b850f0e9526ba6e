/*
 * Binds the eleven child views of the fragment_home_scene layout under a FrameLayout root,
 * including a HorizontalScrollView, three FrameLayouts and four ClickImageView instances from the
 * com.briviza.mxm.view package. The inflate overloads create the layout and pass it to bind, and
 * callers that already hold the inflated view can call bind directly. bind resolves the ids in
 * declaration order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

public final class FragmentHomeSceneBinding implements ViewBinding {
  /**
   * Returned by getRoot; its class is FrameLayout because bind casts the root to it, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its own id among the root's descendants, so it is a distinct view from rootView even
   * though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout homeParentLayout;

  @NonNull
  public final ImageView homePreviewIv;

  @NonNull
  public final FrameLayout homeSceneLayout;

  @NonNull
  public final HorizontalScrollView homeSceneSv;

  @NonNull
  public final ClickImageView sceneBackIv;

  @NonNull
  public final TextView scenePetTv;

  @NonNull
  public final TextView scenePropsTv;

  @NonNull
  public final ClickImageView sceneSaveIv;

  @NonNull
  public final FrameLayout sceneUpdateLayout;

  @NonNull
  public final ClickImageView skipLeftIv;

  @NonNull
  public final ClickImageView skipRightIv;

  private FragmentHomeSceneBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeParentLayout, @NonNull ImageView homePreviewIv,
      @NonNull FrameLayout homeSceneLayout, @NonNull HorizontalScrollView homeSceneSv,
      @NonNull ClickImageView sceneBackIv, @NonNull TextView scenePetTv,
      @NonNull TextView scenePropsTv, @NonNull ClickImageView sceneSaveIv,
      @NonNull FrameLayout sceneUpdateLayout, @NonNull ClickImageView skipLeftIv,
      @NonNull ClickImageView skipRightIv) {
    this.rootView = rootView;
    this.homeParentLayout = homeParentLayout;
    this.homePreviewIv = homePreviewIv;
    this.homeSceneLayout = homeSceneLayout;
    this.homeSceneSv = homeSceneSv;
    this.sceneBackIv = sceneBackIv;
    this.scenePetTv = scenePetTv;
    this.scenePropsTv = scenePropsTv;
    this.sceneSaveIv = sceneSaveIv;
    this.sceneUpdateLayout = sceneUpdateLayout;
    this.skipLeftIv = skipLeftIv;
    this.skipRightIv = skipRightIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so parent only shapes layout parameters; the
   * root joins parent through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentHomeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSceneBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Any failed check jumps past the return to the error below; because ids are tried in order, a
    // layout lacking both scene_save_iv and skip_right_iv reports scene_save_iv.
    missingId: {
      id = R.id.home_parent_layout;
      FrameLayout homeParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeParentLayout == null) {
        break missingId;
      }

      id = R.id.home_preview_iv;
      ImageView homePreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (homePreviewIv == null) {
        break missingId;
      }

      id = R.id.home_scene_layout;
      FrameLayout homeSceneLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSceneLayout == null) {
        break missingId;
      }

      id = R.id.home_scene_sv;
      HorizontalScrollView homeSceneSv = ViewBindings.findChildViewById(rootView, id);
      if (homeSceneSv == null) {
        break missingId;
      }

      id = R.id.scene_back_iv;
      // The cast to ClickImageView happens at this assignment, so a view with this id but of
      // another class throws ClassCastException rather than taking the missing-id path.
      ClickImageView sceneBackIv = ViewBindings.findChildViewById(rootView, id);
      if (sceneBackIv == null) {
        break missingId;
      }

      id = R.id.scene_pet_tv;
      TextView scenePetTv = ViewBindings.findChildViewById(rootView, id);
      if (scenePetTv == null) {
        break missingId;
      }

      id = R.id.scene_props_tv;
      TextView scenePropsTv = ViewBindings.findChildViewById(rootView, id);
      if (scenePropsTv == null) {
        break missingId;
      }

      id = R.id.scene_save_iv;
      ClickImageView sceneSaveIv = ViewBindings.findChildViewById(rootView, id);
      if (sceneSaveIv == null) {
        break missingId;
      }

      id = R.id.scene_update_layout;
      FrameLayout sceneUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (sceneUpdateLayout == null) {
        break missingId;
      }

      id = R.id.skip_left_iv;
      ClickImageView skipLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (skipLeftIv == null) {
        break missingId;
      }

      id = R.id.skip_right_iv;
      ClickImageView skipRightIv = ViewBindings.findChildViewById(rootView, id);
      if (skipRightIv == null) {
        break missingId;
      }

      return new FragmentHomeSceneBinding((FrameLayout) rootView, homeParentLayout, homePreviewIv,
          homeSceneLayout, homeSceneSv, sceneBackIv, scenePetTv, scenePropsTv, sceneSaveIv,
          sceneUpdateLayout, skipLeftIv, skipRightIv);
    }
    // By this point id names the lookup that returned null, and getResourceName converts it to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
