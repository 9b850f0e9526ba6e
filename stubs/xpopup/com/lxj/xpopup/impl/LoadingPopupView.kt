// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * A centred busy indicator. [bindLayoutId] is an app layout (its title view has the id
 * tv_title), or 0 for a dark box with a spinner built in code. The layout is inflated here, so
 * its views can be reached before show().
 */
open class LoadingPopupView(context: Context, private val bindLayoutId: Int) : CenterPopupView(context) {
    /** Only the spinner look is used; an app layout draws its own indicator. */
    enum class Style { Spinner }

    private var titleView: TextView? = null

    init {
        inflateContent()
        if (bindLayoutId != 0) {
            titleView = findViewById(XPopupUtils.idOf(context, "tv_title"))
        } else {
            val dp = { v: Float -> XPopupUtils.dp(context, v) }
            val title = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 14f
            }
            val box = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(dp(20f), dp(20f), dp(20f), dp(20f))
                background = GradientDrawable().apply {
                    setColor(0xCC000000.toInt())
                    cornerRadius = dp(10f).toFloat()
                }
                addView(ProgressBar(context), LinearLayout.LayoutParams(dp(40f), dp(40f)))
                addView(title, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = dp(12f) })
            }
            (popupContentView as ViewGroup).addView(box)
            titleView = title
        }
    }

    override fun getImplLayoutId() = bindLayoutId

    /** Shows [title] under the indicator; null or empty hides the title view. */
    fun setTitle(title: CharSequence?): LoadingPopupView {
        titleView?.text = title
        titleView?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }
}
