package com.briviza.mxm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A numeric password field drawn as one box per digit, each typed digit shown as a dot. The digit
 * count is android:maxLength (4 when absent). When the last digit is typed the listener gets the
 * whole text; if it returns true the field is cleared for the next entry. The keyboard is left as
 * it is.
 */
open class PinField : AppCompatEditText {

    interface OnTextCompleteListener {
        /**
         * @return true to clear the field for the next entry
         */
        fun onTextComplete(enteredText: String): Boolean
    }

    protected var numberOfFields = 4
    protected val density = resources.displayMetrics.density
    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fieldRect = RectF()
    private var onTextCompleteListener: OnTextCompleteListener? = null

    constructor(context: Context) : super(context) {
        setUp(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUp(attrs)
    }

    private fun setUp(attrs: AttributeSet?) {
        numberOfFields = attrs?.getAttributeIntValue(ANDROID_NS, "maxLength", 4) ?: 4
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        background = null
        isCursorVisible = false
        isLongClickable = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (s.length == numberOfFields && onTextCompleteListener?.onTextComplete(s.toString()) == true) {
                    s.clear()
                }
            }
        })
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener?) {
        onTextCompleteListener = listener
    }

    /**
     * Typing and deleting always happen at the end.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val length = text?.length ?: 0
        if (selStart != length || selEnd != length) setSelection(length) else super.onSelectionChanged(selStart, selEnd)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val field = (48 * density).toInt()
        val gap = (12 * density).toInt()
        setMeasuredDimension(
            resolveSize(numberOfFields * field + (numberOfFields - 1) * gap + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(field + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * Draws the fields in place of the text; the next field to fill is drawn at full colour while
     * focused, empty ones are faded.
     */
    override fun onDraw(canvas: Canvas) {
        val gap = 12 * density
        val available = (width - paddingLeft - paddingRight - gap * (numberOfFields - 1)) / numberOfFields
        val size = minOf(available, (height - paddingTop - paddingBottom).toFloat())
        var left = paddingLeft + (width - paddingLeft - paddingRight - size * numberOfFields - gap * (numberOfFields - 1)) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        val length = text?.length ?: 0
        dotPaint.color = currentTextColor
        for (i in 0 until numberOfFields) {
            fieldRect.set(left, top, left + size, top + size)
            fieldPaint.color = currentTextColor
            if (i > length || (i == length && !isFocused)) fieldPaint.alpha = 0x66
            drawField(canvas, fieldRect)
            if (i < length) canvas.drawCircle(fieldRect.centerX(), fieldRect.centerY(), size / 8, dotPaint)
            left += size + gap
        }
    }

    /**
     * One field: a rounded box here.
     */
    protected open fun drawField(canvas: Canvas, rect: RectF) {
        val inset = fieldPaint.strokeWidth / 2
        canvas.drawRoundRect(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset, 6 * density, 6 * density, fieldPaint)
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
