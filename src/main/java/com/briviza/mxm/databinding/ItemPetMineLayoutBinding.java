/*
 * Binds the item_pet_mine_layout layout, a LinearLayout root with seven required children: five
 * TextViews, an ImageView, and a ProgressBar. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up the children one by one, writing each id into a shared local
 * before its lookup. The first child not found ends the labeled block, and its id becomes the
 * resource name in the NullPointerException. A binding is built only when all seven are found, so
 * no field is ever null.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briviza.mxm.R;

public final class ItemPetMineLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDistanceTv;

  @NonNull
  public final TextView itemLevelTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPetIv;

  /**
   * Filled from item_progress_bar; it must be a ProgressBar, because the generic lookup result is
   * cast on assignment.
   */
  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final TextView itemProgressTv;

  @NonNull
  public final TextView itemPromoteTv;

  /**
   * Private; instances come only from bind, after each of the seven lookups has succeeded.
   */
  private ItemPetMineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDistanceTv, @NonNull TextView itemLevelTv,
      @NonNull TextView itemNameTv, @NonNull ImageView itemPetIv,
      @NonNull ProgressBar itemProgressBar, @NonNull TextView itemProgressTv,
      @NonNull TextView itemPromoteTv) {
    this.rootView = rootView;
    this.itemDistanceTv = itemDistanceTv;
    this.itemLevelTv = itemLevelTv;
    this.itemNameTv = itemNameTv;
    this.itemPetIv = itemPetIv;
    this.itemProgressBar = itemProgressBar;
    this.itemProgressTv = itemProgressTv;
    this.itemPromoteTv = itemPromoteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller places it in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind gets the layout root and not parent; addView then
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pet_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetMineLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run distance, level, name, pet, progress bar, progress text, promote; for example,
      // with level and promote both missing, id is item_level_tv when the break happens, and that
      // is the name reported.
      id = R.id.item_distance_tv;
      TextView itemDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceTv == null) {
        break missingId;
      }

      id = R.id.item_level_tv;
      TextView itemLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_pet_iv;
      ImageView itemPetIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPetIv == null) {
        break missingId;
      }

      // The progress bar is checked before its text view, so a layout missing both reports
      // item_progress_bar.
      id = R.id.item_progress_bar;
      ProgressBar itemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressBar == null) {
        break missingId;
      }

      id = R.id.item_progress_tv;
      TextView itemProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressTv == null) {
        break missingId;
      }

      id = R.id.item_promote_tv;
      TextView itemPromoteTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPromoteTv == null) {
        break missingId;
      }

      return new ItemPetMineLayoutBinding((LinearLayout) rootView, itemDistanceTv, itemLevelTv,
          itemNameTv, itemPetIv, itemProgressBar, itemProgressTv, itemPromoteTv);
    }
    // Reached only through a break, so id always refers to a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
