package com.briviza.mxm.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    private const val YMD = "yyyy-MM-dd"

    private val weekNames = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * Whole calendar days from the day of time (ms) to today: yesterday 23:59 gives 1.
     */
    fun getDiffDayWithToday(time: Long): Long {
        val diff = dayStart(System.currentTimeMillis()) - dayStart(time)
        // Rounded so a daylight-saving hour does not cut a day off.
        return Math.round(diff / (24 * 60 * 60 * 1000.0))
    }

    private fun dayStart(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * 今天的日期，如 2024-03-05
     */
    fun getTodayYMD(): String = SimpleDateFormat(YMD, Locale.getDefault()).format(Date())

    /**
     * Calendar numbering, 1 = 星期日 … 7 = 星期六; larger values wrap, so 8 is 星期日 again.
     */
    fun getWeekStr(dayOfWeek: Int): String = weekNames[(dayOfWeek - 1).mod(7)]

    /**
     * Compares two yyyy-MM-dd dates: 1 when first is later, 0 when the same day, -1 when earlier or
     * when either does not parse.
     */
    fun compareTwoFormatDate(first: String?, second: String?): Int {
        val format = SimpleDateFormat(YMD, Locale.getDefault())
        return try {
            val d1 = format.parse(first ?: "") ?: return -1
            val d2 = format.parse(second ?: "") ?: return -1
            d1.compareTo(d2).coerceIn(-1, 1)
        } catch (e: Exception) {
            -1
        }
    }
}
