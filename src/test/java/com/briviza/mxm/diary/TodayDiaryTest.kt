/*
 * Tests the home screen's diary tab in two server states. With no diary for today, a tap starts
 * the mood choice screen. Once a diary for today exists, a tap starts the editor, with that diary
 * passed as the "diary" extra. Started intents are drained first, so next(main) returns the tab
 * tap's own intent.
 */
package com.briviza.mxm.diary

import android.view.View
import com.briviza.mxm.R
import com.briviza.mxm.activity.DiaryEditActivity
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.activity.MoodSelectActivity
import com.briviza.mxm.bean.DiaryBean
import org.junit.Assert.assertEquals
import org.junit.Test

class TodayDiaryTest : DiaryTestBase() {

    @Test
    fun `the diary tab opens the mood choice with no diary today, and the editor with today's diary`() {
        val user = login()
        val main = launch<MainActivity>()
        // Drains the intents started during launch, so that next(main) below can only return what
        // the tab tap starts.
        generateSequence { org.robolectric.Shadows.shadowOf(main).nextStartedActivity }.count()

        main.view<View>(R.id.home_tab_diary_layout).performClick()
        assertEquals(MoodSelectActivity::class.java.name, next(main).component!!.className)

        val diary = addDiary(user, today, moodTxt = "晴")
        // Waits past the app's 200 ms fast-click guard, which would otherwise swallow this second
        // tap on the same tab.
        Thread.sleep(250)
        main.view<View>(R.id.home_tab_diary_layout).performClick()
        val edit = next(main)
        assertEquals(DiaryEditActivity::class.java.name, edit.component!!.className)
        val bean = edit.getParcelableExtra<DiaryBean>("diary")!!
        assertEquals(diary.id, bean.id)
        assertEquals("晴", bean.moodTxt)
        // Every isExist call made by both taps asked about today's date and no other, whether a
        // diary was found or not.
        assertEquals(listOf(today.toString()), server.calls.filter { it.first == "app/diary/isExist" }.map { it.second["day"] }.distinct())
    }
}
