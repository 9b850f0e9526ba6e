/*
 * Keeps all of PinField's measuring, spacing and fading, and changes only how each field is drawn.
 */
package com.briviza.mxm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * A PinField that draws one underline per digit instead of a box.
 */
class LinePinField : PinField {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun drawField(canvas: Canvas, rect: RectF) {
        // Raised by half the stroke so the whole line stays inside the rect. For example, a 2 px
        // stroke at bottom 100 draws at 99.
        val y = rect.bottom - fieldPaint.strokeWidth / 2
        canvas.drawLine(rect.left, y, rect.right, y, fieldPaint)
    }
}
