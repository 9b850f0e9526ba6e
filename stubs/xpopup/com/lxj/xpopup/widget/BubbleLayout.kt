// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
package com.lxj.xpopup.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.widget.FrameLayout

/**
 * A frame drawn as a rounded speech bubble with a small arrow on its top or bottom edge, pointing
 * at the view the popup is attached to. Children sit inside the bubble's padding.
 */
class BubbleLayout(context: Context) : FrameLayout(context) {
    private val density = resources.displayMetrics.density
    private val radius = 8 * density
    private val arrowHalfWidth = 7 * density
    private val arrowHeight = (8 * density).toInt()
    private val inset = (8 * density).toInt()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val arrow = Path()
    private var borderSize = 0

    /** True when the arrow is on the bottom edge, i.e. the bubble sits above its anchor. */
    var arrowDown = true
        set(value) {
            if (field == value) return
            field = value
            updatePadding()
        }

    /** Arrow tip x in this view's coordinates; negative means the middle. */
    var arrowX = -1
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
        updatePadding()
    }

    fun setBubbleBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBubbleBorderSize(size: Int) {
        borderSize = size
        borderPaint.strokeWidth = size.toFloat()
        updatePadding()
    }

    /** Fill colour of the bubble. */
    fun setBubbleColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    private fun updatePadding() {
        val p = inset + borderSize
        setPadding(p, p + (if (arrowDown) 0 else arrowHeight), p, p + (if (arrowDown) arrowHeight else 0))
    }

    override fun onDraw(canvas: Canvas) {
        val half = borderSize / 2f
        val w = width.toFloat()
        val h = height.toFloat()
        val top = half + (if (arrowDown) 0 else arrowHeight)
        val bottom = h - half - (if (arrowDown) arrowHeight else 0)
        val x = (if (arrowX < 0) w / 2 else arrowX.toFloat())
            .coerceAtMost(w - radius - arrowHalfWidth).coerceAtLeast(radius + arrowHalfWidth)
        path.reset()
        path.addRoundRect(half, top, w - half, bottom, radius, radius, Path.Direction.CW)
        arrow.reset()
        if (arrowDown) {
            arrow.moveTo(x - arrowHalfWidth, bottom - 1)
            arrow.lineTo(x, h - half)
            arrow.lineTo(x + arrowHalfWidth, bottom - 1)
        } else {
            arrow.moveTo(x - arrowHalfWidth, top + 1)
            arrow.lineTo(x, half)
            arrow.lineTo(x + arrowHalfWidth, top + 1)
        }
        arrow.close()
        path.op(arrow, Path.Op.UNION)
        canvas.drawPath(path, fillPaint)
        if (borderSize > 0) canvas.drawPath(path, borderPaint)
    }
}
