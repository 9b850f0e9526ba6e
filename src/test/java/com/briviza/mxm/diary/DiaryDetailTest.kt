/*
 * Checks the diary detail screen. It loads the diary's server page, injects the diary's downloaded
 * font and shows the cover. It also runs the share flow, in which the page draws itself to a PNG
 * that comes back through the JavaScript bridge. The share steps must run in order: the first
 * script asks the page to render, the second asks it to hand back the data, and only then is the
 * bridge called with a 40 by 80 PNG. The same menu then opens the editor with the same diary, and
 * a second test checks that the page loads again after a configuration change.
 */
package com.briviza.mxm.diary

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.makeramen.roundedimageview.RoundedDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.briviza.mxm.R
import com.briviza.mxm.activity.DiaryDetailActivity
import com.briviza.mxm.activity.DiaryEditActivity
import com.briviza.mxm.bean.DiaryBean
import com.briviza.mxm.profile.ProfileTest
import com.briviza.mxm.server.png
import java.io.File
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DiaryDetailTest : DiaryTestBase() {

    @Test
    fun `the detail shows the diary's page, font and cover, share makes the picture for album and WeChat, edit opens the editor`() {
        // Registers a package named com.tencent.mm with a set signature, so the later share step
        // has a matching app to start.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(ProfileTest.WECHAT_SIGNATURE))
        })
        val user = login()
        val d = addDiary(user, today, font = "${server.baseUrl}file/font_hand.ttf", paper = pic("paper_grid"))
        val bean = DiaryBean(id = d.id, recordDate = d.fields["recordDate"], moodTxt = d.fields["moodTxt"], moodPic = d.fields["moodPic"],
            paperPic = d.fields["paperPic"], font = d.fields["font"])
        val act = open<DiaryDetailActivity>(Intent(app, DiaryDetailActivity::class.java).putExtra("diary", bean))
        assertTrue(pageUrl(act)!!.startsWith("${server.baseUrl}app/diary/view?key="))
        pageLoaded(act)
        val font = File(act.filesDir, "font/font_hand.ttf")
        // The font is expected under filesDir/font, keeping the file name from its URL, and the
        // injected CSS names that path. The escaped quotes match how the path appears inside the
        // evaluated script.
        waitFor("the diary's font") { js(act)?.contains("src: url(\\\"${font.absolutePath}\\\")") == true }
        // Glide sizes the cover at a drawn frame, and frames come only as the clock moves.
        waitFor("the cover") { idle(16); act.view<ImageView>(R.id.diary_cover_iv).drawable != null }

        // Share: the page draws itself, the app lays it over the cover and shows the picture.
        act.view<View>(R.id.iv_more).performClick()
        idle(500)
        tapText(act, "分享")
        // Rendering is asked for first; the request for the data follows only after time passes.
        assertEquals("htmlToPng();", js(act))
        idle(1000)
        assertEquals("AndroidJsInterface.getHtmlPicData(toAndroidPng());", js(act))
        val page = bridge(act) as DiaryDetailActivity.AndroidJsInterface
        val data = "data:image/png;base64," + Base64.encodeToString(png("page", 40, 80), Base64.NO_WRAP)
        // The bridge method is called off the main thread, as WebView bridge calls are. join makes
        // sure the call has returned before the wait begins.
        thread { page.getHtmlPicData(data) }.join()
        waitFor("the picture") { idle(200); act.view<View>(R.id.share_layout).visibility == View.VISIBLE }
        // A width of 40 shows that the picture on screen is built from the page image passed in
        // above.
        assertEquals(40, (act.view<ImageView>(R.id.screen_shot_iv).drawable as RoundedDrawable).sourceBitmap.width)

        act.view<View>(R.id.share_album_tv).performClick()
        waitFor("the album tip") { shows(act, "保存成功！") }

        act.view<View>(R.id.share_wx_tv).performClick()
        // The server counts the share once the chat share is sent.
        waitFor("the share count") { user.shares == 1 }
        // Drains the started intents until one targets the chat app's package, so any intents
        // started before it are skipped.
        val sent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }
        assertTrue("the picture handed to WeChat", sent!!.extras!!.getByteArray("_wximageobject_imageData")!!.isNotEmpty())
        assertEquals(View.GONE, act.view<View>(R.id.share_layout).visibility)

        act.view<View>(R.id.iv_more).performClick()
        idle(500)
        tapText(act, "编辑")
        val edit = next(act)
        assertEquals(DiaryEditActivity::class.java.name, edit.component!!.className)
        assertEquals(d.id, edit.getParcelableExtra<DiaryBean>("diary")!!.id)
    }

    @Test
    fun `after a rotation the detail loads the diary's page again`() {
        val d = addDiary(login(), today)
        // Only id and recordDate are passed, which is enough for the page URL to be built.
        val intent = Intent(app, DiaryDetailActivity::class.java).putExtra("diary", DiaryBean(id = d.id, recordDate = d.fields["recordDate"]))
        val act = restored<DiaryDetailActivity>(intent)
        assertTrue(pageUrl(act)!!.startsWith("${server.baseUrl}app/diary/view?key="))
    }
}
