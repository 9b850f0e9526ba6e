// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.util.XPopupUtils

/**
 * A centred dialog, built in code: title, message, and a cancel and a confirm button. Each
 * button calls its listener, then dismisses.
 */
open class ConfirmPopupView(
    context: Context,
    title: CharSequence?,
    content: CharSequence?,
    cancelText: CharSequence?,
    confirmText: CharSequence?,
    confirmListener: OnConfirmListener?,
    cancelListener: OnCancelListener?,
    isHideCancel: Boolean
) : CenterPopupView(context) {

    /**
     * Builds the title, message and buttons in code, whereas the library's ConfirmPopupView
     * inflates them from a layout that an app can swap for its own.
     */
    init {
        val dp = { v: Float -> XPopupUtils.dp(context, v) }
        val wrap = LinearLayout.LayoutParams.WRAP_CONTENT
        val titleTv = TextView(context).apply {
            text = title
            textSize = 17f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(0xFF222222.toInt())
            gravity = Gravity.CENTER
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val contentTv = TextView(context).apply {
            text = content
            textSize = 15f
            setTextColor(0xFF666666.toInt())
            setLineSpacing(dp(4f).toFloat(), 1f)
        }
        val cancelTv = TextView(context).apply {
            text = cancelText
            textSize = 16f
            setTextColor(0xFF999999.toInt())
            gravity = Gravity.CENTER
            setPadding(0, dp(10f), 0, dp(10f))
            visibility = if (isHideCancel) View.GONE else View.VISIBLE
            setOnClickListener {
                cancelListener?.onCancel()
                dismiss()
            }
        }
        val confirmTv = TextView(context).apply {
            text = confirmText
            textSize = 16f
            setTextColor(0xFF1E88E5.toInt())
            gravity = Gravity.CENTER
            setPadding(0, dp(10f), 0, dp(10f))
            setOnClickListener {
                confirmListener?.onConfirm()
                dismiss()
            }
        }
        val buttons = LinearLayout(context).apply {
            addView(cancelTv, LinearLayout.LayoutParams(0, wrap, 1f))
            addView(confirmTv, LinearLayout.LayoutParams(0, wrap, 1f))
        }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20f), dp(20f), dp(20f), dp(12f))
            background = GradientDrawable().apply {
                setColor(0xFFFFFFFF.toInt())
                cornerRadius = dp(12f).toFloat()
            }
            addView(titleTv)
            addView(contentTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, wrap)
                .apply { topMargin = dp(12f) })
            addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, wrap)
                .apply { topMargin = dp(16f) })
        }
        (popupContentView as ViewGroup).addView(
            box, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /** 80 % of the app width. */
    override fun getMaxWidth() = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
}
