/*
 * Checks the mood picker. Moods load from the test server by category, a locked mood only alerts
 * and starts nothing, and a free mood opens the editor with a new diary dated today that carries
 * that mood. The second half goes from the editor back to the picker. The page's mood request
 * makes the editor ask for the title and then start the picker for a result. The chosen mood comes
 * back as a MoodBean under "data" and is sent to the page as its picture URL.
 */
package com.briviza.mxm.diary

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.R
import com.briviza.mxm.activity.DiaryEditActivity
import com.briviza.mxm.activity.MoodSelectActivity
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.bean.MoodBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MoodSelectTest : DiaryTestBase() {

    /**
     * Gives the list 100 ms to lay out, taps row pos of rv, then runs what the tap queued.
     */
    private fun tap(act: Activity, rv: Int, pos: Int) {
        idle(100)
        act.view<RecyclerView>(rv).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle()
    }

    @Test
    fun `moods come from the server, a locked one alerts, a mood opens the editor and from the editor goes back to it`() {
        login()
        val screen = launch<MoodSelectActivity>()
        waitFor("the moods") { idle(50); shows(screen, "开心") }
        assertTrue(shows(screen, "日常") && shows(screen, "宠物心情") && shows(screen, "难过"))

        // Category 1 holds the pet moods, and its list replaces the everyday moods.
        tap(screen, R.id.mood_cat_rv, 1)
        waitFor("the pet moods") { idle(50); shows(screen, "撒娇") && !shows(screen, "开心") }
        // The first pet mood is locked, so the tap starts no screen.
        tap(screen, R.id.mood_pic_rv, 0)
        assertTrue(shows(screen, "心情还未解锁"))
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        tap(screen, R.id.mood_cat_rv, 0)
        // Position 2 of the everyday list is the sad mood.
        tap(screen, R.id.mood_pic_rv, 2)
        val edit = next(screen)
        assertEquals(DiaryEditActivity::class.java.name, edit.component!!.className)
        val bean = edit.getParcelableExtra<DiaryBean>("diary")!!
        assertEquals("难过" to pic("mood_sad"), bean.moodName to bean.moodPic)
        assertEquals(today.toString(), bean.recordDate)

        // From the editor: the page asks to change the mood, the choice goes back to the page.
        val editor = open<DiaryEditActivity>(edit)
        val page = bridge(editor) as DiaryEditActivity.AndroidJsInterface
        page.onMoodClick()
        assertEquals("AndroidJsInterface.getEditorTitle(getMoodTxt());", js(editor))
        page.getEditorTitle("难过")
        idle()
        // The picker is started for a result; this intent is kept so the result can be paired with
        // it below.
        val choose = shadowOf(editor).nextStartedActivity
        val again = open<MoodSelectActivity>(choose)
        waitFor("the moods") { idle(50); shows(again, "平静") }
        // Position 1 is the calm mood here. Choosing it finishes the picker with a result instead
        // of opening the editor.
        tap(again, R.id.mood_pic_rv, 1)
        assertTrue(again.isFinishing)
        val result = shadowOf(again).resultIntent
        assertEquals("平静", result.getParcelableExtra<MoodBean>("data")!!.name)
        // Hands the result to the editor as if the picker had returned it with RESULT_OK.
        shadowOf(editor).receiveResult(choose, Activity.RESULT_OK, result)
        idle()
        assertEquals("setMoodPic('${pic("mood_calm")}');", js(editor))
    }
}
