/*
 * Unit tests for DateUtil that run without Robolectric. They check week names by Calendar number,
 * including values past Saturday, counting days from today by calendar day, and comparing
 * formatted dates.
 */
package com.briviza.mxm.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** The day and week arithmetic that the calendar, the sign-in list and the home popup rest on. */
class DateUtilTest {

    @Test
    fun `week names follow Calendar numbering and wrap past Saturday`() {
        // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7; an input of 9 is treated as 9 - 7 = 2,
        // which is Calendar.MONDAY.
        assertEquals("星期日", DateUtil.getWeekStr(Calendar.SUNDAY))
        assertEquals("星期六", DateUtil.getWeekStr(Calendar.SATURDAY))
        // DiaryCalendarActivity passes week + day - 1, which runs past 7
        assertEquals("星期一", DateUtil.getWeekStr(9))
    }

    @Test
    fun `days with today count calendar days, not 24-hour spans`() {
        // At any time today before 23:59, this moment is less than 24 hours back, yet it must
        // still count as one day.
        val lateYesterday = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1); set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59)
        }
        assertEquals(1, DateUtil.getDiffDayWithToday(lateYesterday.timeInMillis))
        assertEquals(0, DateUtil.getDiffDayWithToday(System.currentTimeMillis()))
    }

    @Test
    fun `dates compare by day, and one that does not parse counts as earlier`() {
        // The first pair spans a month boundary, so the result must come from the whole date and
        // not from the day of the month.
        assertEquals(1, DateUtil.compareTwoFormatDate("2024-03-10", "2024-02-28"))
        assertEquals(0, DateUtil.compareTwoFormatDate("2024-03-10", "2024-03-10"))
        assertEquals(-1, DateUtil.compareTwoFormatDate("2024-03-09", "2024-03-10"))
        assertEquals(-1, DateUtil.compareTwoFormatDate("", "2024-03-10"))
    }
}
