/*
 * Binds the diary monthly statistics layout to eleven child views: three RecyclerView lists, each
 * with a tip TextView, two plain View dividers, two ClickImageView icons and a title. inflate
 * produces the LinearLayout root and hands it to bind, which resolves the ids one after another
 * and calls the private constructor only when every lookup has found its view. Any missing id ends
 * the lookups and raises a NullPointerException built from that id's resource name, so no binding
 * exists with a null field.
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
 * 日记月度统计页
 */
public final class ActivityDiaryCountActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as plain View, so a view of any class carrying the count_keep_divider id satisfies the
     * lookup.
     */
    @NonNull
    public final View countKeepDivider;

    @NonNull
    public final RecyclerView countKeepRv;

    @NonNull
    public final TextView countKeepTipTv;

    @NonNull
    public final View countMoodDivider;

    @NonNull
    public final RecyclerView countMoodRv;

    @NonNull
    public final TextView countMoodTipTv;

    @NonNull
    public final RecyclerView countRecordRv;

    @NonNull
    public final TextView countRecordTipTv;

    @NonNull
    public final ClickImageView ivBack;

    /**
     * shareIv, like ivBack, is a ClickImageView, so the share_iv element must be of that class or
     * the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final ClickImageView shareIv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so the only way in is bind, after all 11 views have been found.
     */
    private ActivityDiaryCountActivityBinding(@NonNull LinearLayout rootView,
            @NonNull View countKeepDivider, @NonNull RecyclerView countKeepRv,
            @NonNull TextView countKeepTipTv, @NonNull View countMoodDivider,
            @NonNull RecyclerView countMoodRv, @NonNull TextView countMoodTipTv,
            @NonNull RecyclerView countRecordRv, @NonNull TextView countRecordTipTv,
            @NonNull ClickImageView ivBack, @NonNull ClickImageView shareIv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.countKeepDivider = countKeepDivider;
        this.countKeepRv = countKeepRv;
        this.countKeepTipTv = countKeepTipTv;
        this.countMoodDivider = countMoodDivider;
        this.countMoodRv = countMoodRv;
        this.countMoodTipTv = countMoodTipTv;
        this.countRecordRv = countRecordRv;
        this.countRecordTipTv = countRecordTipTv;
        this.ivBack = ivBack;
        this.shareIv = shareIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind received.
        return rootView;
    }

    @NonNull
    public static ActivityDiaryCountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller is left to place getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiaryCountActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind casts to
        // LinearLayout; a non-null parent only lends layout params, and the root is added to it
        // after inflation when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_diary_count_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiaryCountActivityBinding bind(@NonNull View rootView) {
        // Declared before the block and set before every check, so after any break the compiler
        // sees it as assigned and the resource lookup below reads the id that failed.
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the first view missing
        // from the layout.
        missingId: {
            // Eleven checks run in declaration order; a layout missing count_mood_rv lets the
            // first four succeed, then breaks with id at R.id.count_mood_rv, and the six lookups
            // after it are never tried.
            id = R.id.count_keep_divider;
            View countKeepDivider = ViewBindings.findChildViewById(rootView, id);
            if (countKeepDivider == null) {
                break missingId;
            }

            id = R.id.count_keep_rv;
            RecyclerView countKeepRv = ViewBindings.findChildViewById(rootView, id);
            if (countKeepRv == null) {
                break missingId;
            }

            id = R.id.count_keep_tip_tv;
            TextView countKeepTipTv = ViewBindings.findChildViewById(rootView, id);
            if (countKeepTipTv == null) {
                break missingId;
            }

            id = R.id.count_mood_divider;
            View countMoodDivider = ViewBindings.findChildViewById(rootView, id);
            if (countMoodDivider == null) {
                break missingId;
            }

            id = R.id.count_mood_rv;
            RecyclerView countMoodRv = ViewBindings.findChildViewById(rootView, id);
            if (countMoodRv == null) {
                break missingId;
            }

            id = R.id.count_mood_tip_tv;
            TextView countMoodTipTv = ViewBindings.findChildViewById(rootView, id);
            if (countMoodTipTv == null) {
                break missingId;
            }

            id = R.id.count_record_rv;
            RecyclerView countRecordRv = ViewBindings.findChildViewById(rootView, id);
            if (countRecordRv == null) {
                break missingId;
            }

            id = R.id.count_record_tip_tv;
            TextView countRecordTipTv = ViewBindings.findChildViewById(rootView, id);
            if (countRecordTipTv == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.share_iv;
            ClickImageView shareIv = ViewBindings.findChildViewById(rootView, id);
            if (shareIv == null) {
                break missingId;
            }

            // Last lookup; past this point all eleven locals are non-null, and the constructor
            // receives them in the same order as its parameters.
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast without a check.
            return new ActivityDiaryCountActivityBinding((LinearLayout) rootView, countKeepDivider,
                    countKeepRv, countKeepTipTv, countMoodDivider, countMoodRv, countMoodTipTv,
                    countRecordRv, countRecordTipTv, ivBack, shareIv, titleTv);
        }
        // Only reached by break. The exception names the missing view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
