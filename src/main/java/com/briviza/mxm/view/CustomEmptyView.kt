package com.briviza.mxm.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Overlay for a list or panel: a spinner while loading, or a message when empty or on error.
 */
class CustomEmptyView : FrameLayout {

    private val progressBar = ProgressBar(context)
    private val messageTv = TextView(context)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        messageTv.setTextColor(Color.parseColor("#999999"))
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageTv.gravity = Gravity.CENTER
        val pad = (16 * resources.displayMetrics.density).toInt()
        messageTv.setPadding(pad, pad / 2, pad, pad / 2)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.addView(progressBar)
        content.addView(messageTv)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showLoadingView() {
        show(true, "加载中…")
    }

    fun showEmptyView() {
        show(false, "暂无相关内容")
    }

    fun showEmptyView(text: String) {
        show(false, text)
    }

    /**
     * false hides the view, true shows the default empty text.
     */
    fun showEmptyView(show: Boolean) {
        if (show) showEmptyView() else dismiss()
    }

    fun showErrorView(text: String) {
        show(false, text)
    }

    fun dismiss() {
        visibility = View.GONE
    }

    private fun show(loading: Boolean, text: String) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        messageTv.text = text
        visibility = View.VISIBLE
    }
}
