/*
 * Shows a centered popup with one message and a close button; closing plays the click sound and
 * then dismisses. The layout, animator and message are supplied through the overrides that the
 * popup base calls while it builds the view.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

class CommonAlertPop(context: Context, val text: String) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<TextView>(R.id.pop_content_tv).text = text
    }

    /**
     * Opening and closing use the project's animator on the content view, with the base popup's
     * duration and the bottom translate-and-fade style.
     */
    override fun getPopupAnimator(): PopupAnimator =
        CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )

    override fun getImplLayoutId(): Int = R.layout.pop_common_alert_layout
}
