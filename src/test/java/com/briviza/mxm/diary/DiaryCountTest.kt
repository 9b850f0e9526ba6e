/*
 * Checks the monthly count screen. Opened with a year and a zero-padded month, it shows the number
 * of days with diaries, the most common mood, the pet seen most often, and a record grid with a
 * cell for each day of the month. The test seeds three diaries last month, two of them tied to one
 * pet, and one diary three months back, so the picker step can show that every figure is replaced
 * for the other month. The count requests are checked in call order, and share loads a countShare
 * page in the pop-up web view.
 */
package com.briviza.mxm.diary

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelYearPicker
import com.briviza.mxm.R
import com.briviza.mxm.activity.DiaryCountActivity
import com.briviza.mxm.server.UserPet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DiaryCountTest : DiaryTestBase() {

    @Test
    fun `the month's record days, pets and moods with their tips, the picker changes month, share opens the month's page`() {
        val user = login()
        // Diaries point at this pet by setting their userPetId to up1.
        user.pets.add(UserPet("up1", "p1", "橘子"))
        val month = today.minusMonths(1).withDayOfMonth(1)
        // month.plusDays(1) is day 2 of last month, so the three diaries land on days 2, 3 and 4,
        // which makes three record days.
        addDiary(user, month.plusDays(1)).fields["userPetId"] = "up1"
        addDiary(user, month.plusDays(2)).fields["userPetId"] = "up1"
        addDiary(user, month.plusDays(3), mood = "mood_sad")
        val earlier = month.minusMonths(2)
        addDiary(user, earlier.plusDays(4), mood = "mood_calm")

        val act = org.robolectric.Robolectric.buildActivity(DiaryCountActivity::class.java, Intent(app, DiaryCountActivity::class.java)
            .putExtra("year", month.year.toString()).putExtra("month", "%02d".format(month.monthValue))).setup().get()
        waitFor("the month's counts") { act.view<TextView>(R.id.count_record_tip_tv).text.contains("本月记录了3天") }
        idle(100)
        assertEquals("%d年%02d月".format(month.year, month.monthValue), act.view<TextView>(R.id.title_tv).text)
        // Two happy diaries against one sad one make happy the top mood.
        assertEquals("本月最多的心情是开心", act.view<TextView>(R.id.count_mood_tip_tv).text.toString())
        assertEquals("本月陪伴你最多的是橘子", act.view<TextView>(R.id.count_keep_tip_tv).text.toString())
        val shown = texts(act)
        // The failure message is the list of shown texts, so a miss prints what the screen held.
        assertTrue(shown.toString(), shown.containsAll(listOf("开心", "2次", "难过", "1次", "橘子", "2天")))
        // One cell per day of the month, for example 31 cells for a 31-day month.
        assertEquals(month.lengthOfMonth(), act.view<androidx.recyclerview.widget.RecyclerView>(R.id.count_record_rv).adapter!!.itemCount)

        act.view<View>(R.id.title_tv).performClick()
        idle(500)
        // As on the calendar screen, year positions count from 1900 and month positions count from
        // 0.
        act.view<WheelYearPicker>(R.id.year_pick_wheel).setSelectedItemPosition(earlier.year - 1900, false)
        idle()
        act.view<WheelPicker>(R.id.month_pick_wheel).setSelectedItemPosition(earlier.monthValue - 1, false)
        act.view<View>(R.id.pop_confirm_iv).performClick()
        waitFor("the picked month") { act.view<TextView>(R.id.count_record_tip_tv).text.contains("本月记录了1天") }
        assertEquals("%d年%02d月".format(earlier.year, earlier.monthValue), act.view<TextView>(R.id.title_tv).text)
        assertEquals("本月最多的心情是平静", act.view<TextView>(R.id.count_mood_tip_tv).text.toString())
        // The earlier month's only diary has no pet, so the pet line's divider is hidden.
        assertEquals(View.GONE, act.view<View>(R.id.count_keep_divider).visibility)
        // There are exactly two count calls, in order, each taking the month as the year-month
        // prefix of the ISO date, which is its first seven characters.
        assertEquals(listOf(month.toString().take(7), earlier.toString().take(7)),
            server.calls.filter { it.first == "app/diary/count" }.map { it.second["month"] })

        act.view<View>(R.id.share_iv).performClick()
        idle(500)
        // The share page loads in the pop-up web view, not in the default diary web view.
        val url = org.robolectric.Shadows.shadowOf(web(act, R.id.pop_web_view)).lastLoadedUrl
        assertTrue(url, url.startsWith("${server.baseUrl}app/diary/countShare?key="))
    }
}
