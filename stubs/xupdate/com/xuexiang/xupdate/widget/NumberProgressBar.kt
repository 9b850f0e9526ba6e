// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/** A thin bar with the percentage written where the reached part ends. */
class NumberProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /** From 0 to 100. */
    var progress = 0
        set(value) {
            // Out-of-range values are clamped in this stub, whereas the library's bar ignores them
            // and keeps its old progress; the maximum is fixed at 100.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = REACHED_COLOR
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = (textPaint.descent() - textPaint.ascent()).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(textHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val text = "$progress%"
        val textWidth = textPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        val gap = 3 * density
        val textStart = left + (right - left - textWidth) * progress / 100f
        if (textStart - gap > left) {
            barPaint.color = REACHED_COLOR
            canvas.drawRect(left, centerY - density, textStart - gap, centerY + density, barPaint)
        }
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        val unreachedStart = textStart + textWidth + gap
        if (unreachedStart < right) {
            barPaint.color = UNREACHED_COLOR
            canvas.drawRect(unreachedStart, centerY - density / 2, right, centerY + density / 2, barPaint)
        }
    }

    private companion object {
        /**
         * Fixed colours, whereas the library's bar reads its colours from XML attributes.
         */
        val REACHED_COLOR = Color.parseColor("#FF8A65")
        val UNREACHED_COLOR = Color.parseColor("#CCCCCC")
    }
}
