/*
 * Holds the shared helpers that other profile and scene tests import, and tests of the profile
 * screen. The tap helpers space taps past the app's 200 ms drop window and find a target by the
 * exact text it shows. The picker helpers reset the picture selector's remembered open time and
 * feed a file straight to the result callback the app registered. The tests cover the stored user
 * and badges, each button's target screen, the avatar upload, the nickname cut to nine characters,
 * and sharing to WeChat with the server's text.
 */
package com.briviza.mxm.profile

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.BuyVipActivity
import com.briviza.mxm.activity.MessageListActivity
import com.briviza.mxm.activity.PersonalSetActivity
import com.briviza.mxm.activity.SettingActivity
import com.briviza.mxm.activity.UserActivity
import com.briviza.mxm.server.Feedback
import com.briviza.mxm.util.Preferences
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Taps as a user does: the app drops taps closer than 200 ms apart. */
fun AppTest.tap(v: View) {
    // Passes 210 ms on the wall clock and again on the looper clock, so the tap is spaced more
    // than 200 ms from the last one on both.
    Thread.sleep(210)
    idle(210)
    v.performClick()
    idle()
}

/** Taps the (clickable ancestor of the) text the activity shows, popups included. */
fun AppTest.tapText(activity: Activity, text: String) {
    // Depth-first search: a TextView matches only when its text is exactly equal and it is shown;
    // otherwise each child of a ViewGroup is searched in order and the first hit wins, and any
    // other view gives null.
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    // A miss fails with every text the screen shows, so a changed label is easy to see.
    var v: View = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
    // Climbs to the first clickable ancestor, since the text is often a label inside a clickable
    // row; if none is clickable the cast fails once the parent is no longer a View.
    while (!v.isClickable) v = v.parent as View
    tap(v)
}

/**
 * Each call consumes one recorded start, so consecutive checks see consecutive screens; it is null
 * when nothing was started.
 */
fun AppTest.nextScreen(): String? = shadowOf(app).nextStartedActivity?.component?.className

/**
 * The picture selector drops a second open within 600 ms of its last one by the device clock, which
 * Robolectric starts afresh for each test while the selector keeps the last time: forget it.
 */
fun freshPicker() = com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime")
    .apply { isAccessible = true }.setLong(null, -100_000L)

/** The user's pick in the picture selector (cropped or compressed file), handed to the app's callback. */
fun pick(file: File) = SelectorProviders.getInstance().selectorConfig.onResultCallListener
    .onResult(arrayListOf(LocalMedia().apply { cutPath = file.path; path = file.path }))

/**
 * Writes the bytes that server.png gives for the name into the cache dir; calling again with the
 * same name overwrites the same file.
 */
fun AppTest.photo(name: String = "photo.jpg"): File =
    File(app.cacheDir, name).apply { writeBytes(com.briviza.mxm.server.png(name)) }

class ProfileTest : AppTest() {

    @Test
    fun `the profile shows the stored user and the badges, and its buttons open their screens`() {
        // The user is set up before login, so the profile loads these fields; with vip 0 the test
        // expects the membership offer text.
        server.createUser().apply { nickname = "喵喵"; intro = "开通会员享特权"; vip = 0 }
        val user = login()
        user.feedbacks.add(Feedback("fb0", "好", null))
        server.replyFeedback(user, "谢谢")
        val screen = launch<UserActivity>()
        // The badges depend on replies that come after launch, so the test polls instead of
        // checking at once.
        waitFor("the badges") { screen.view<View>(R.id.feedback_alert_iv).isShown && screen.view<TextView>(R.id.msg_alert_tv).isShown }
        assertEquals("2", screen.view<TextView>(R.id.msg_alert_tv).text)
        assertTrue(listOf("喵喵", "开通会员享特权", "开通").all { shows(screen, it) })

        // Each tap is paired with one nextScreen call, so every button is checked only against the
        // screen it opened.
        tap(screen.view(R.id.user_promote_tv)); assertEquals(BuyVipActivity::class.java.name, nextScreen())
        tap(screen.view(R.id.user_msg_tv)); assertEquals(MessageListActivity::class.java.name, nextScreen())
        tap(screen.view(R.id.user_personalize_tv)); assertEquals(PersonalSetActivity::class.java.name, nextScreen())
        tap(screen.view(R.id.iv_setting)); assertEquals(SettingActivity::class.java.name, nextScreen())
        tap(screen.view(R.id.user_comment_tv))
        assertEquals("market://details?id=com.briviza.mxm", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun `a new avatar is uploaded, saved on the server and kept`() {
        val user = login()
        val screen = launch<UserActivity>()
        // The header tap opens the selector, which would drop the open if an earlier test's last
        // open time were still within 600 ms.
        freshPicker()
        tap(screen.view(R.id.user_header_layout))
        // Skips the selector's UI and hands the file to the callback the app set when it opened
        // the selector.
        pick(photo())
        // The upload's reply reaches the screen as a plain post, which waits behind the next frame.
        waitFor("the saved avatar") { idle(20); user.headimg.isNotBlank() && shows(screen, "修改成功") }
        // The upload is stored under the mxm/ prefix, and the saved user info holds the full URL:
        // the server base URL plus that key.
        assertTrue(server.objects.containsKey("mxm/${user.headimg}"))
        assertEquals("${server.baseUrl}mxm/${user.headimg}", Preferences.getUserInfo(app).headimg)
    }

    @Test
    fun `a new nickname is cut to 9 characters, saved and shown`() {
        val user = login()
        val screen = launch<UserActivity>()
        tap(screen.view(R.id.user_name_tv))
        idle(500)
        // Ten characters go in, and the server, the screen and Preferences must all hold only the
        // first nine.
        screen.view<EditText>(R.id.pop_input_et).setText("一二三四五六七八九十")
        tap(screen.view(R.id.pop_confirm_iv))
        waitFor("the new name") { user.nickname == "一二三四五六七八九" && screen.view<TextView>(R.id.user_name_tv).text == user.nickname }
        assertEquals("一二三四五六七八九", Preferences.getUserInfo(app).nickname)
    }

    @Test
    fun `sharing the app opens the share popup and hands the server's text to WeChat`() {
        // A package with this signature lets the WeChat SDK find WeChat installed and go ahead
        // with the send.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WECHAT_SIGNATURE))
        })
        val user = login()
        val screen = launch<UserActivity>()
        tap(screen.view(R.id.user_share_tv))
        waitFor("the share popup") { screen.findViewById<View>(R.id.share_wx_tv)?.isShown == true }
        tap(screen.view(R.id.share_wx_tv))
        waitFor("the share count") { user.shares == 1 }
        // Drains started intents until one targets the WeChat package; earlier starts are skipped,
        // and an empty queue fails the test.
        val sent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" }
            ?: throw AssertionError("nothing handed to WeChat")
        // The description extra must be the share text from the server's catalog.
        assertEquals(server.catalog.let { (it["share"] as Map<*, *>)["text"] }, sent.extras!!.getString("_wxobject_description"))
    }

    companion object {
        /** WeChat's public signing certificate, as the WeChat SDK checks it before sending. */
        const val WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }
}
