/*
 * Binds the diary calendar layout, rooted in a LinearLayout, to two ClickImageView icons, a
 * RecyclerView and a title TextView. Either inflate overload funnels into bind, which finds each
 * view by id in a fixed order and builds the binding only when all four exist. The first missing
 * id is turned into a NullPointerException carrying its resource name.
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

/**
 * 日记日历页
 */
public final class ActivityDiaryCalendarBinding implements ViewBinding {
    /**
     * Typed to match the unchecked cast in bind and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClickImageView countIv;

    @NonNull
    public final ClickImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so the only way in is bind, after all 4 views have been found.
     */
    private ActivityDiaryCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull ClickImageView countIv, @NonNull ClickImageView ivBack,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.countIv = countIv;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiaryCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiaryCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the View handed to bind is the layout root and not the parent;
        // attaching, when asked for, is done by addView on the next line.
        View root = inflater.inflate(R.layout.activity_diary_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiaryCalendarBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the first view missing
        // from the layout.
        missingId: {
            // The order of lookups decides which id a failure reports: a layout missing both
            // count_iv and title_tv is reported as count_iv, the first one checked.
            id = R.id.count_iv;
            ClickImageView countIv = ViewBindings.findChildViewById(rootView, id);
            if (countIv == null) {
                break missingId;
            }

            // findChildViewById searches only under this root, so a view with the same id on
            // another screen is never picked up.
            id = R.id.iv_back;
            ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast without a check.
            return new ActivityDiaryCalendarBinding((LinearLayout) rootView, countIv, ivBack,
                    recyclerView, titleTv);
        }
        // Only reached by break. The exception names the missing view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
