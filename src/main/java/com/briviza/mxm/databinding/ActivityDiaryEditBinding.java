/*
 * Binds the diary edit layout, a FrameLayout root holding a content WebView, a cover image, a row
 * of tool buttons and a bottom panel with a list and another custom view. Callers inflate through
 * either inflate overload or wrap an existing view with bind. Both paths end in bind, which
 * resolves all sixteen child ids in a fixed order and throws on the first one missing. The
 * resulting object only holds final references, so one binding is created per inflated view.
 */
package com.briviza.mxm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviza.mxm.R;
import com.briviza.mxm.view.ClickImageView;
import com.briviza.mxm.view.CustomEmptyView;
import com.tencent.smtt.sdk.WebView;

/**
 * 日记编辑界面
 */
public final class ActivityDiaryEditBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot and passed in by bind after a cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ClickImageView diaryAlignIv;

    @NonNull
    public final CustomEmptyView diaryBottomEv;

    /**
     * Looked up by id like the other children, so unlike the detail screen's rootLayout it is a
     * distinct view from the root.
     */
    @NonNull
    public final FrameLayout diaryBottomLayout;

    /**
     * Found as a required child, but no adapter or layout manager is set here, so the caller must
     * attach both before it can show items.
     */
    @NonNull
    public final RecyclerView diaryBottomRv;

    @NonNull
    public final ClickImageView diaryCollapseIv;

    /**
     * Typed as the com.tencent.smtt.sdk WebView, not android.webkit.WebView. findChildViewById's
     * result is assigned to this type, so a layout declaring a different class fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final WebView diaryContentWeb;

    @NonNull
    public final RoundedImageView diaryCoverIv;

    @NonNull
    public final ClickImageView diaryDeleteIv;

    @NonNull
    public final ClickImageView diaryFontIv;

    @NonNull
    public final LinearLayout diaryFuncLayout;

    @NonNull
    public final ClickImageView diaryHorizontalIv;

    @NonNull
    public final ClickImageView diaryPaperIv;

    @NonNull
    public final ClickImageView diaryPhotoIv;

    @NonNull
    public final ClickImageView diarySaveIv;

    @NonNull
    public final ClickImageView diaryTimeIv;

    @NonNull
    public final ClickImageView ivBack;

    /**
     * Takes the root plus one argument per field, in the same order bind looks them up. Adding a
     * view to the layout means adding a field, a parameter here and a lookup in bind.
     */
    private ActivityDiaryEditBinding(@NonNull FrameLayout rootView,
            @NonNull ClickImageView diaryAlignIv, @NonNull CustomEmptyView diaryBottomEv,
            @NonNull FrameLayout diaryBottomLayout, @NonNull RecyclerView diaryBottomRv,
            @NonNull ClickImageView diaryCollapseIv, @NonNull WebView diaryContentWeb,
            @NonNull RoundedImageView diaryCoverIv, @NonNull ClickImageView diaryDeleteIv,
            @NonNull ClickImageView diaryFontIv, @NonNull LinearLayout diaryFuncLayout,
            @NonNull ClickImageView diaryHorizontalIv, @NonNull ClickImageView diaryPaperIv,
            @NonNull ClickImageView diaryPhotoIv, @NonNull ClickImageView diarySaveIv,
            @NonNull ClickImageView diaryTimeIv, @NonNull ClickImageView ivBack) {
        this.rootView = rootView;
        this.diaryAlignIv = diaryAlignIv;
        this.diaryBottomEv = diaryBottomEv;
        this.diaryBottomLayout = diaryBottomLayout;
        this.diaryBottomRv = diaryBottomRv;
        this.diaryCollapseIv = diaryCollapseIv;
        this.diaryContentWeb = diaryContentWeb;
        this.diaryCoverIv = diaryCoverIv;
        this.diaryDeleteIv = diaryDeleteIv;
        this.diaryFontIv = diaryFontIv;
        this.diaryFuncLayout = diaryFuncLayout;
        this.diaryHorizontalIv = diaryHorizontalIv;
        this.diaryPaperIv = diaryPaperIv;
        this.diaryPhotoIv = diaryPhotoIv;
        this.diarySaveIv = diarySaveIv;
        this.diaryTimeIv = diaryTimeIv;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static ActivityDiaryEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiaryEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root itself. That root is what bind
        // expects, and attaching is handled by the next step instead.
        View root = inflater.inflate(R.layout.activity_diary_edit, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiaryEditBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so that after a break it identifies the missing view for
        // the error message.
        int id;
        // A null from any lookup breaks out of this block to the throw after it. The return inside
        // is reached only when all sixteen views were found, and the earliest missing id in this
        // order is the one reported.
        missingId: {
            id = R.id.diary_align_iv;
            ClickImageView diaryAlignIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryAlignIv == null) {
                break missingId;
            }

            id = R.id.diary_bottom_ev;
            CustomEmptyView diaryBottomEv = ViewBindings.findChildViewById(rootView, id);
            if (diaryBottomEv == null) {
                break missingId;
            }

            id = R.id.diary_bottom_layout;
            FrameLayout diaryBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (diaryBottomLayout == null) {
                break missingId;
            }

            id = R.id.diary_bottom_rv;
            RecyclerView diaryBottomRv = ViewBindings.findChildViewById(rootView, id);
            if (diaryBottomRv == null) {
                break missingId;
            }

            id = R.id.diary_collapse_iv;
            ClickImageView diaryCollapseIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryCollapseIv == null) {
                break missingId;
            }

            id = R.id.diary_content_web;
            WebView diaryContentWeb = ViewBindings.findChildViewById(rootView, id);
            if (diaryContentWeb == null) {
                break missingId;
            }

            id = R.id.diary_cover_iv;
            RoundedImageView diaryCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryCoverIv == null) {
                break missingId;
            }

            id = R.id.diary_delete_iv;
            ClickImageView diaryDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryDeleteIv == null) {
                break missingId;
            }

            id = R.id.diary_font_iv;
            ClickImageView diaryFontIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryFontIv == null) {
                break missingId;
            }

            id = R.id.diary_func_layout;
            LinearLayout diaryFuncLayout = ViewBindings.findChildViewById(rootView, id);
            if (diaryFuncLayout == null) {
                break missingId;
            }

            id = R.id.diary_horizontal_iv;
            ClickImageView diaryHorizontalIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryHorizontalIv == null) {
                break missingId;
            }

            id = R.id.diary_paper_iv;
            ClickImageView diaryPaperIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryPaperIv == null) {
                break missingId;
            }

            id = R.id.diary_photo_iv;
            ClickImageView diaryPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryPhotoIv == null) {
                break missingId;
            }

            id = R.id.diary_save_iv;
            ClickImageView diarySaveIv = ViewBindings.findChildViewById(rootView, id);
            if (diarySaveIv == null) {
                break missingId;
            }

            id = R.id.diary_time_iv;
            ClickImageView diaryTimeIv = ViewBindings.findChildViewById(rootView, id);
            if (diaryTimeIv == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ClickImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The root cast succeeds only when the layout's top element is a FrameLayout.
            // Otherwise ClassCastException is thrown here, after all lookups have succeeded.
            return new ActivityDiaryEditBinding((FrameLayout) rootView, diaryAlignIv, diaryBottomEv,
                    diaryBottomLayout, diaryBottomRv, diaryCollapseIv, diaryContentWeb, diaryCoverIv,
                    diaryDeleteIv, diaryFontIv, diaryFuncLayout, diaryHorizontalIv, diaryPaperIv,
                    diaryPhotoIv, diarySaveIv, diaryTimeIv, ivBack);
        }
        // Converts the failing id to its resource name so the exception text names the view, for
        // example ending in id/diary_save_iv when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
