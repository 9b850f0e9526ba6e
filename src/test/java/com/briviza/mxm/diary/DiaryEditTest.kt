/*
 * Checks the diary editor, whose content lives in a web page. The activity asks the page for its
 * HTML and its title by evaluating scripts, and the test answers through the AndroidJsInterface
 * bridge the way the page would. save and pickDate replay these round trips in order and assert
 * each script before answering, so a change in a script's text or order makes them fail. The tests
 * cover the save checks, the taken-date alert, adding and updating on the server, deletion after a
 * confirm, and the bottom panels for paper, lines, fonts and photos. They also cover the draft
 * kept on Back and the page after a configuration change.
 */
package com.briviza.mxm.diary

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.briviza.mxm.R
import com.briviza.mxm.activity.DiaryEditActivity
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.bean.DiaryBean
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.briviza.mxm.util.Preferences
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.robolectric.shadows.ShadowDialog

class DiaryEditTest : DiaryTestBase() {

    /**
     * Opens the editor with the bean as its "diary" extra and lets one frame be drawn.
     */
    private fun editor(bean: DiaryBean): DiaryEditActivity =
        open(Intent(app, DiaryEditActivity::class.java).putExtra("diary", bean))

    /**
     * With mood false the bean carries no mood fields, which the no-mood check needs. Otherwise it
     * carries the happy mood with label 1.
     */
    private fun newBean(mood: Boolean = true) = DiaryBean(true).apply {
        if (mood) { moodName = "开心"; moodPic = pic("mood_happy"); moodId = "m1"; moodLabel = 1 }
    }

    private fun DiaryEditActivity.page() = bridge(this) as DiaryEditActivity.AndroidJsInterface

    /** Save as the page answers it: the content, then the title. */
    private fun save(act: DiaryEditActivity, content: String, title: String) {
        act.view<View>(R.id.diary_save_iv).performClick()
        assertEquals("AndroidJsInterface.getEditorHtml(getContents());", js(act))
        act.page().getEditorHtml(content)
        idle()
        // Blank content stops the save before the title is asked for, so no second script is
        // expected.
        if (content.isBlank()) return
        assertEquals("AndroidJsInterface.getEditorTitle(getMoodTxt());", js(act))
        act.page().getEditorTitle(title)
        idle()
    }

    private fun pickDate(act: DiaryEditActivity, date: LocalDate) {
        act.page().onDateClick()
        idle()
        // The date dialog is the latest one shown. Its months count from 0, so March is passed as
        // 2.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        idle()
        // The chosen date reaches the page as text in the same ISO form that LocalDate.toString
        // gives.
        assertEquals("setDate('$date');", js(act))
    }

    @Test
    fun `save refuses empty content, a blank title and no mood, alerts a taken date, then adds the diary`() {
        val user = login()
        val main = launch<MainActivity>()
        // A diary two days back makes that date taken, for the alert step below.
        addDiary(user, today.minusDays(2))

        val noMood = editor(newBean(mood = false))
        // Content and title are both given, so the refusal comes from the missing mood alone.
        save(noMood, "<p>写了</p>", "标题")
        assertTrue(shows(noMood, "重新给日记选个好点的心情吧！"))

        val act = editor(newBean())
        assertTrue(pageUrl(act)!!.startsWith("${server.baseUrl}app/diary/toEdit?"))
        // Empty content, and then content without a title, trip the two checks in turn.
        save(act, "", "")
        assertTrue(shows(act, "请写点东西吧～"))
        save(act, "<p>今天</p>", "")
        assertTrue(shows(act, "给日记一个标题吧～"))

        pickDate(act, today.minusDays(2))
        save(act, "<p>今天</p>", "出去玩")
        waitFor("the taken-date alert") { shows(act, "当前日期已存在一篇日记") }
        // Still one diary: nothing was added for the taken date.
        assertEquals(1, user.diaries.size)

        pickDate(act, today.minusDays(1))
        save(act, "<p>今天</p>", "出去玩")
        waitFor("the saved diary") { user.diaries.size == 2 }
        val saved = user.diaries.last().fields
        // moodLabel is stored as the text "1", taken from the bean's label 1.
        assertEquals(listOf("出去玩", "<p>今天</p>", today.minusDays(1).toString(), pic("mood_happy"), "1"),
            listOf(saved["moodTxt"], saved["contents"], saved["recordDate"], saved["moodPic"], saved["moodLabel"]))
        // The editor finishes, and the tip shows on the home screen launched at the start of the
        // test.
        waitFor("the home screen's tip") { act.isFinishing && shows(main, "日记已保存成功") }
        assertEquals(MainActivity::class.java.name, next(act).component!!.className)
    }

    /**
     * Waits 100 ms so the panel list is laid out before the row at pos is tapped; the !! fails if
     * that row is not bound.
     */
    private fun tapPanel(act: DiaryEditActivity, pos: Int): View {
        idle(100)
        val item = act.view<RecyclerView>(R.id.diary_bottom_rv).findViewHolderForAdapterPosition(pos)!!.itemView
        item.performClick()
        idle()
        return item
    }

    @Test
    fun `paper, divider line, font, photo, align and time go to the page, and the paper and font are saved`() {
        val user = login()
        val act = editor(newBean())

        act.view<View>(R.id.diary_paper_iv).performClick()
        waitFor("the papers") { (act.view<RecyclerView>(R.id.diary_bottom_rv).adapter?.itemCount ?: 0) == 3 }
        // Row 2 is a locked paper, so the tap only alerts. Row 1 is then chosen, and it is later
        // saved as paper_grid.
        tapPanel(act, 2)
        assertTrue(shows(act, "纸张还未解锁哦，听说【雪球】能解锁该纸张"))
        tapPanel(act, 1)

        act.view<View>(R.id.diary_horizontal_iv).performClick()
        waitFor("the lines") { (act.view<RecyclerView>(R.id.diary_bottom_rv).adapter?.itemCount ?: 0) == 2 }
        tapPanel(act, 0)
        assertEquals("insertLine('${pic("line_wave")}');", js(act))

        act.view<View>(R.id.diary_font_iv).performClick()
        waitFor("the fonts") { (act.view<RecyclerView>(R.id.diary_bottom_rv).adapter?.itemCount ?: 0) == 3 }
        // A download that breaks off leaves no font behind, so the next tap downloads it whole.
        server.cutNext += "file/font_round.ttf"
        tapPanel(act, 1)
        waitFor("the failed download") { shows(act, "下载失败") }
        idle(100)
        // The progress shows on the tap itself; the download's answer may come in the next idle.
        val fontItem = act.view<RecyclerView>(R.id.diary_bottom_rv).findViewHolderForAdapterPosition(1)!!.itemView
        fontItem.performClick()
        assertEquals(View.VISIBLE, fontItem.findViewById<View>(R.id.item_download_progress).visibility)
        val font = File(act.filesDir, "font/font_round.ttf")
        waitFor("the font") { js(act)?.contains("src: url(\\\"${font.absolutePath}\\\")") == true }
        assertEquals(View.GONE, fontItem.findViewById<View>(R.id.item_download_progress).visibility)
        // The file holds the server's whole body for that path, so the second download was written
        // in full.
        assertEquals("stand-in file file/font_round.ttf", font.readText())

        idle(1000)
        act.view<View>(R.id.diary_photo_iv).performClick()
        idle()
        val photo = File(act.cacheDir, "pick.jpg").apply { writeBytes(com.briviza.mxm.server.png("photo")) }
        // Calls the picture selector's result listener directly, as if one cropped image had been
        // picked, with cutPath pointing at the PNG just written.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { cutPath = photo.path }))
        waitFor("the photo in the page") { idle(20); js(act)?.startsWith("insertImage('") == true }
        // Exactly one object is stored under mxm/diary/, and the page receives its key without the
        // mxm/ prefix.
        val key = server.objects.keys.single { it.startsWith("mxm/diary/") }
        assertTrue(js(act)!!.contains(key.removePrefix("mxm/")))

        act.view<View>(R.id.diary_align_iv).performClick()
        assertEquals("align('center');", js(act))
        act.view<View>(R.id.diary_time_iv).performClick()
        // The time goes in as two-digit hours and minutes.
        assertTrue(js(act)!!.matches(Regex("insertTime\\('\\d\\d:\\d\\d'\\);")))

        save(act, "<p>有图</p>", "开心")
        waitFor("the saved diary") { user.diaries.size == 1 }
        // The paper from row 1 and the font from row 1 of the font panel are both saved with the
        // diary.
        assertEquals(pic("paper_grid") to "${server.baseUrl}file/font_round.ttf",
            user.diaries[0].fields["paperPic"] to user.diaries[0].fields["font"])
    }

    @Test
    fun `an edited diary is updated, and deleted after the confirm`() {
        val user = login()
        val main = launch<MainActivity>()
        val d = addDiary(user, today.minusDays(3), moodTxt = "旧标题")
        // The bean has an id, so the editor shows delete, and saving changes d in place instead of
        // adding a diary.
        val bean = DiaryBean(id = d.id, recordDate = d.fields["recordDate"], moodTxt = "旧标题", moodPic = pic("mood_happy"), moodName = "开心")

        val act = editor(bean)
        assertEquals(View.VISIBLE, act.view<View>(R.id.diary_delete_iv).visibility)
        save(act, "<p>改了</p>", "新标题")
        waitFor("the update") { d.fields["contents"] == "<p>改了</p>" }
        assertEquals("新标题", d.fields["moodTxt"])
        waitFor("the home screen's tip") { act.isFinishing && shows(main, "日记已修改成功") }

        // A fresh editor on the same bean, since the first one has finished.
        val again = editor(bean)
        again.view<View>(R.id.diary_delete_iv).performClick()
        idle(500)
        assertTrue(shows(again, "确定要删除该日记？"))
        again.view<View>(R.id.pop_confirm_iv).performClick()
        // Waits until the server's list is empty and the editor has finished.
        waitFor("the deletion") { user.diaries.isEmpty() && again.isFinishing }
        waitFor("the home screen's tip") { shows(main, "日记已删除成功") }
    }

    @Test
    fun `Back on a new diary keeps a draft that the next new diary offers`() {
        login()
        val act = editor(newBean())
        // Back on a new diary first asks the page for its content, in the same way save does.
        act.onBackPressed()
        assertEquals("AndroidJsInterface.getEditorHtml(getContents());", js(act))
        act.page().getEditorHtml("<p>没写完</p>")
        idle(500)
        assertTrue(shows(act, "是否保留此次编辑后退出"))
        act.view<View>(R.id.pop_confirm_iv).performClick()
        idle(500)
        assertTrue(act.isFinishing)
        // The unsaved HTML is kept in Preferences as the draft.
        assertEquals("<p>没写完</p>", Preferences.getDiaryCache(app))

        val next = editor(newBean())
        // The draft prompt is checked only after the page reports that it has loaded.
        pageLoaded(next)
        idle(500)
        assertTrue(shows(next, "有未完成的日记内容"))
        next.view<View>(R.id.pop_confirm_iv).performClick()
        idle(500)
        // The draft is sent back as a quoted string literal with the slash in </p> escaped, and
        // the stored draft is then set to empty.
        assertEquals("setContents(\"<p>没写完<\\/p>\");", js(next))
        assertEquals("", Preferences.getDiaryCache(app))
    }

    @Test
    fun `after a rotation the editor loads its page and its save asks the page again`() {
        login()
        val intent = Intent(app, DiaryEditActivity::class.java).putExtra("diary", newBean())
        val act = restored<DiaryEditActivity>(intent)
        assertTrue(pageUrl(act) != null)
        act.view<View>(R.id.diary_save_iv).performClick()
        // After the rebuild, the save button still sends the content request to the page.
        assertEquals("AndroidJsInterface.getEditorHtml(getContents());", js(act))
    }
}
