// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Moves a popup's content view in and out. The popup calls initAnimator() once, on its first
 * show after layout, then animateShow() on every show and animateDismiss() on every dismiss.
 */
abstract class PopupAnimator(@JvmField var targetView: View, @JvmField var animationDuration: Int) {
    /** True while an animation passed through [observerAnimator] runs. */
    @JvmField
    protected var animating = false

    abstract fun initAnimator()
    abstract fun animateShow()
    abstract fun animateDismiss()

    /** Keeps [animating] up to date for the given animation. */
    protected fun observerAnimator(animator: ViewPropertyAnimator): ViewPropertyAnimator =
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                animator.setListener(null)
            }
        })
}
