/*
 * Holds typed references to the views of the pop_skin layout resource pop_pet_skin_layout, whose
 * root is a LinearLayout: three ClickImageViews, an ImageView and a TextView. Both inflate methods
 * end in bind, which can also be called on a root inflated elsewhere. bind resolves all five child
 * views before constructing the object, so the fields are never null. The first view that cannot
 * be found ends binding with an exception naming its resource ID.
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

/**
 * @noinspection UnusedDeclaration
 */
public final class PopPetSkinLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind means the layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClickImageView popCloseIv;

    @NonNull
    public final ClickImageView popNextIv;

    @NonNull
    public final ImageView popPetIv;

    @NonNull
    public final ClickImageView popPreviewIv;

    @NonNull
    public final TextView popPriceTv;

    /**
     * Only bind calls this, once every lookup has succeeded.
     */
    private PopPetSkinLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ClickImageView popCloseIv, @NonNull ClickImageView popNextIv,
            @NonNull ImageView popPetIv, @NonNull ClickImageView popPreviewIv,
            @NonNull TextView popPriceTv) {
        this.rootView = rootView;
        this.popCloseIv = popCloseIv;
        this.popNextIv = popNextIv;
        this.popPetIv = popPetIv;
        this.popPreviewIv = popPreviewIv;
        this.popPriceTv = popPriceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is returned detached and without container layout params.
     */
    @NonNull
    public static PopPetSkinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent without attaching, so the inflated view itself comes
     * back for bind; it is added to parent only when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static PopPetSkinLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_pet_skin_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the five views in declaration order; the first missing one decides the error.
     */
    @NonNull
    public static PopPetSkinLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID it is about to look up, so a break leaves id naming the view
        // that was not found; if pop_close_iv and pop_next_iv exist but pop_pet_iv does not, the
        // message names pop_pet_iv.
        missingId: {
            id = R.id.pop_close_iv;
            ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (popCloseIv == null) {
                break missingId;
            }

            id = R.id.pop_next_iv;
            ClickImageView popNextIv = ViewBindings.findChildViewById(rootView, id);
            if (popNextIv == null) {
                break missingId;
            }

            id = R.id.pop_pet_iv;
            ImageView popPetIv = ViewBindings.findChildViewById(rootView, id);
            if (popPetIv == null) {
                break missingId;
            }

            id = R.id.pop_preview_iv;
            ClickImageView popPreviewIv = ViewBindings.findChildViewById(rootView, id);
            if (popPreviewIv == null) {
                break missingId;
            }

            id = R.id.pop_price_tv;
            TextView popPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (popPriceTv == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new PopPetSkinLayoutBinding((LinearLayout) rootView, popCloseIv, popNextIv,
                    popPetIv, popPreviewIv, popPriceTv);
        }
        // The numeric ID is turned into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
