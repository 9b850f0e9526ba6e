/*
 * Checks the diary calendar screen against the test server. It loads six months, each month's grid
 * holds the days up to today with any diary's mood, and the title's year-month picker pages to
 * another month. month finds the grid inside the first visible pager page, so it depends on the
 * pager having moved to the month under test. Taps on days are read back as started intents
 * carrying the diary under the "diary" extra. A second test rebuilds the screen after a
 * configuration change and checks that the adapter is attached again.
 */
package com.briviza.mxm.diary

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import com.briviza.mxm.R
import com.briviza.mxm.activity.DiaryCalendarActivity
import com.briviza.mxm.activity.DiaryDetailActivity
import com.briviza.mxm.activity.MoodSelectActivity
import com.briviza.mxm.bean.DiaryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DiaryCalendarTest : DiaryTestBase() {

    /**
     * Takes the first visible pager position, then the inner grid in that page's view holder; the
     * !! fails if that page has not been laid out yet.
     */
    private fun month(act: DiaryCalendarActivity): RecyclerView {
        val pager = act.view<RecyclerView>(R.id.recyclerView)
        val pos = (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        return pager.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.item_calendar_rv)
    }

    @Test
    fun `months show the days with diaries and their moods, today marked, the picker moves, days open detail or mood choice`() {
        val user = login()
        // The diary on day 1 becomes this month's first cell. The one eight months back, on day 5,
        // is the target of the picker part.
        val first = addDiary(user, today.withDayOfMonth(1))
        val old = addDiary(user, today.minusMonths(8).withDayOfMonth(5), mood = "mood_sad")
        val act = launch<DiaryCalendarActivity>()
        // Waits for all six months of data before anything is read, since each month arrives from
        // its own call.
        waitFor("the months") { act.calendarAdapter.data.size == 6 }
        idle(100)
        assertEquals("%d年%02d月".format(today.year, today.monthValue), act.view<android.widget.TextView>(R.id.title_tv).text)
        val days = (act.calendarAdapter.data[0].list ?: emptyList<DiaryBean>())
        // The current month has one cell per day up to today, so on the 17th there are 17 cells
        // and the last one is today.
        assertEquals(today.dayOfMonth, days.size)
        assertEquals(first.id to pic("mood_happy"), days[0].id to days[0].moodPic)
        assertTrue(days.last().isToday)
        val grid = month(act)
        assertEquals(today.dayOfMonth, grid.adapter!!.itemCount)
        assertTrue(texts(grid).contains("今"))
        // The six months load in parallel, so the calls come in any order.
        assertTrue(server.calls.filter { it.first == "app/diary/listByMonth" }.map { it.second["month"] }.contains("%d_%02d".format(today.year, today.monthValue)))

        // The title's year-month picker moves the pager to that month.
        act.view<View>(R.id.title_tv).performClick()
        idle(500)
        val target = today.minusMonths(8)
        // The year wheel's positions count from 1900, so year 2024 is position 124. The month
        // wheel counts from 0.
        act.view<WheelYearPicker>(R.id.year_pick_wheel).setSelectedItemPosition(target.year - 1900, false)
        // Lets the year selection run what it queued before the month is set.
        idle()
        act.view<WheelPicker>(R.id.month_pick_wheel).setSelectedItemPosition(target.monthValue - 1, false)
        act.view<View>(R.id.pop_confirm_iv).performClick()
        waitFor("the picked month") { act.calendarAdapter.data.any { it.year == target.year && it.month == target.monthValue } }
        idle(500)
        assertEquals("%d年%02d月".format(target.year, target.monthValue), act.view<android.widget.TextView>(R.id.title_tv).text)
        val shown = month(act)
        // A past month shows day labels such as "05日" for day 5.
        assertTrue(texts(shown).contains("05日"))

        // Cells count from day 1, so position 4 is day 5, which holds the old diary; the tap opens
        // its detail.
        shown.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val detail = next(act)
        assertEquals(DiaryDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(old.id, detail.getParcelableExtra<DiaryBean>("diary")!!.id)
        // Position 6 is day 7, which has no diary, so the tap opens the mood choice with that date
        // as its recordDate.
        shown.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val mood = next(act)
        assertEquals(MoodSelectActivity::class.java.name, mood.component!!.className)
        assertEquals(target.withDayOfMonth(7).toString(), mood.getParcelableExtra<DiaryBean>("diary")!!.recordDate)
    }

    @Test
    fun `after a rotation the calendar shows its months again`() {
        login()
        // Builds the screen through a restore, as after a rotation, before any months have loaded.
        val act = restored<DiaryCalendarActivity>()
        waitFor("the months") { act.calendarAdapter.data.size == 6 }
        assertSame(act.calendarAdapter, act.view<RecyclerView>(R.id.recyclerView).adapter)
    }
}
