/*
 * Groups diary entries under one year and month; equals and hashCode use only that pair, so list
 * contents never affect set or map lookups.
 */
package com.briviza.mxm.bean

import java.util.ArrayList

data class DiaryCalendarBean constructor(
    var year: Int,
    var month: Int,
    var list: ArrayList<DiaryBean>? = null
) {
    // Equality only considers the year and month, not the list
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DiaryCalendarBean

        if (year != other.year) return false
        return month == other.month
    }

    override fun hashCode(): Int {
        // Year 10, month 3 hashes to 10*31+3 = 313.
        return year * 31 + month
    }
}
