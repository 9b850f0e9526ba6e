// Stand-in for WheelPicker (com.aigestudio.wheelpicker), not served by any registry: only the members this app calls.
package com.aigestudio.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import com.aigestudio.wheelpicker.WheelPicker
import java.util.Calendar

/** A wheel of years (Int items), from 1000 to 3000 on the current year until setYearFrame. */
class WheelYearPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WheelPicker(context, attrs) {

    init {
        setYearFrame(1000, 3000)
    }

    val currentYear: Int
        get() = data[currentItemPosition] as Int

    /** Shows the years start..end, keeping the selected year, or the nearest end of the range. */
    fun setYearFrame(start: Int, end: Int) {
        val year = if (data.isEmpty()) Calendar.getInstance().get(Calendar.YEAR) else currentYear
        data = (start..end).toList()
        setSelectedItemPosition(year.coerceIn(start, end) - start, false)
    }
}
