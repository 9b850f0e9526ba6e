// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.core;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.KeyboardUtils;

/**
 * A popup: a full-size overlay added over the activity's content (android.R.id.content), made of
 * an optional dim background and the popup content view, the box that holds the
 * getImplLayoutId() layout and that the popup animator moves. Java, so that Kotlin callers can
 * read popupContentView / animationDuration / isShow as properties.
 */
public class BasePopupView extends FrameLayout {
    /** Options from XPopup.Builder; a popup shown without the builder keeps these defaults. */
    public PopupInfo popupInfo = new PopupInfo();

    private final FrameLayout contentBox;
    private final ColorDrawable shadow = new ColorDrawable(0x7F000000);
    private final Rect hitRect = new Rect();
    private final Runnable dismissTask = this::dismiss;
    private final Runnable finishTask = this::finishDismiss;
    private PopupAnimator animator;
    private Runnable afterDismiss;
    private boolean inflated;
    private boolean created;
    private boolean showing;
    private boolean dismissing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentBox = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                BasePopupView popup = BasePopupView.this;
                super.onMeasure(limit(widthMeasureSpec, popup.getPopupWidth(), popup.getMaxWidth()),
                        limit(heightMeasureSpec, popup.getPopupHeight(), popup.getMaxHeight()));
            }
        };
        addView(contentBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFocusableInTouchMode(true);
    }

    /** An exact size wins over a maximum; both are capped by the room the parent offers. */
    private static int limit(int spec, int exact, int max) {
        int size = MeasureSpec.getSize(spec);
        if (exact > 0) return MeasureSpec.makeMeasureSpec(Math.min(exact, size), MeasureSpec.EXACTLY);
        if (max > 0 && max < size) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(spec));
        return spec;
    }

    /** The layout shown inside the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Where the getImplLayoutId() layout goes. */
    protected ViewGroup getImplParent() {
        return contentBox;
    }

    /**
     * Inflates getImplLayoutId() once. Runs on the first show; popups whose views must exist
     * before show() call it from their constructor.
     */
    protected void inflateContent() {
        if (inflated) return;
        inflated = true;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) LayoutInflater.from(getContext()).inflate(layoutId, getImplParent(), true);
    }

    /** Runs once, on the first show, before onCreate(). */
    protected void initPopupContent() {
        inflateContent();
    }

    /** Runs once per instance, on the first show, after the content is in place. */
    protected void onCreate() {
    }

    /** Runs after every dismiss, once the popup is off the screen. */
    protected void onDismiss() {
    }

    /** The animator for the content view; null gives a fade. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Caps the content width in px; 0 for no cap. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Caps the content height in px; 0 for no cap. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixes the content width in px; 0 lets the layout decide. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixes the content height in px; 0 lets the layout decide. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Length of the show and dismiss animations, in ms. */
    public int getAnimationDuration() {
        return 300;
    }

    public View getPopupContentView() {
        return contentBox;
    }

    /** True from show() until a dismiss starts. */
    public boolean isShow() {
        return showing && !dismissing;
    }

    /** Adds the popup over the activity's content. Needs a context that wraps an Activity. */
    public BasePopupView show() {
        if (dismissing) {
            removeCallbacks(finishTask);
            finishDismiss();
        }
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        setBackground(popupInfo.hasShadowBg ? shadow : null);
        shadow.setAlpha(0);
        if (findFocus() == null) requestFocus();
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (observer.isAlive()) observer.removeOnPreDrawListener(this);
                if (showing && !dismissing) startShowAnimation();
                return true;
            }
        });
        return this;
    }

    /** Runs after layout, so animators can read the content's measured size. */
    private void startShowAnimation() {
        if (animator == null) {
            animator = getPopupAnimator();
            if (animator == null) animator = new PopupAnimator(contentBox, getAnimationDuration()) {
                @Override
                public void initAnimator() {
                    targetView.setAlpha(0f);
                }

                @Override
                public void animateShow() {
                    targetView.animate().alpha(1f).setDuration(animationDuration).start();
                }

                @Override
                public void animateDismiss() {
                    targetView.animate().alpha(0f).setDuration(animationDuration).start();
                }
            };
            animator.initAnimator();
        }
        animator.animateShow();
        if (getBackground() == shadow) {
            ObjectAnimator.ofInt(shadow, "alpha", 0, 255).setDuration(getAnimationDuration()).start();
        }
    }

    /** Animates the popup out, then removes it and calls onDismiss() and the callback. */
    public void dismiss() {
        if (!showing || dismissing) return;
        dismissing = true;
        removeCallbacks(dismissTask);
        if (animator != null) animator.animateDismiss();
        if (getBackground() == shadow) {
            ObjectAnimator.ofInt(shadow, "alpha", 255, 0).setDuration(getAnimationDuration()).start();
        }
        postDelayed(finishTask, getAnimationDuration());
    }

    /** Dismisses, then runs the runnable once the popup is gone. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, delay);
    }

    private void finishDismiss() {
        if (!dismissing) return;
        View focus = findFocus();
        if (focus instanceof EditText) KeyboardUtils.hideSoftInput(focus);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            // The popup underneath, if any, takes the Back key again.
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                if (parent.getChildAt(i) instanceof BasePopupView) {
                    parent.getChildAt(i).requestFocus();
                    break;
                }
            }
        }
        showing = false;
        dismissing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable runnable = afterDismiss;
        afterDismiss = null;
        if (runnable != null) runnable.run();
    }

    /** Takes every touch that the content does not; a tap outside the content may dismiss. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            contentBox.getHitRect(hitRect);
            if (!hitRect.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    /** Back never reaches the activity while the popup has focus; it may dismiss the popup. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
