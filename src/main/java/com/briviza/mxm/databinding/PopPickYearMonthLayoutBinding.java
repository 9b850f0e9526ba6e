/*
 * Holds typed references to the views of the pop_pick_year_month_layout resource, whose root is a
 * LinearLayout: a WheelPicker, a WheelYearPicker from the same wheel picker library, and two
 * ClickImageViews. Both inflate methods inflate the resource and hand the root to bind. bind finds
 * all four child views, in order, before creating the instance, so every field is set and
 * non-null. A missing view makes bind throw with the view's resource name.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;

/**
 * @noinspection UnusedDeclaration
 */
public final class PopPickYearMonthLayoutBinding implements ViewBinding {
    /**
     * The layout root; bind casts the passed view to LinearLayout, so any other root type fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain WheelPicker, while the year wheel below uses the year-specific subclass.
     */
    @NonNull
    public final WheelPicker monthPickWheel;

    @NonNull
    public final ClickImageView popCloseIv;

    @NonNull
    public final ClickImageView popConfirmIv;

    @NonNull
    public final WheelYearPicker yearPickWheel;

    /**
     * Private; bind is the only path that creates an instance.
     */
    private PopPickYearMonthLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull WheelPicker monthPickWheel, @NonNull ClickImageView popCloseIv,
            @NonNull ClickImageView popConfirmIv, @NonNull WheelYearPicker yearPickWheel) {
        this.rootView = rootView;
        this.monthPickWheel = monthPickWheel;
        this.popCloseIv = popCloseIv;
        this.popConfirmIv = popConfirmIv;
        this.yearPickWheel = yearPickWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopPickYearMonthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching returns the new root rather than parent, so bind
     * receives the right view; a true attachToParent then adds it and requires a non-null parent.
     */
    @NonNull
    public static PopPickYearMonthLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_pick_year_month_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four views among rootView's children and throws at the first one that is
     * absent.
     */
    @NonNull
    public static PopPickYearMonthLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the failing ID; if only
        // year_pick_wheel is missing, id is R.id.year_pick_wheel when the block is left.
        missingId: {
            id = R.id.month_pick_wheel;
            WheelPicker monthPickWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthPickWheel == null) {
                break missingId;
            }

            id = R.id.pop_close_iv;
            ClickImageView popCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (popCloseIv == null) {
                break missingId;
            }

            id = R.id.pop_confirm_iv;
            ClickImageView popConfirmIv = ViewBindings.findChildViewById(rootView, id);
            if (popConfirmIv == null) {
                break missingId;
            }

            id = R.id.year_pick_wheel;
            WheelYearPicker yearPickWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearPickWheel == null) {
                break missingId;
            }

            // Reached only when none of the four lookups broke out of the block.
            return new PopPickYearMonthLayoutBinding((LinearLayout) rootView, monthPickWheel,
                    popCloseIv, popConfirmIv, yearPickWheel);
        }
        // getResourceName produces the readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
