/*
 * Tests the web page screen, the feedback screen and the push components. The web test opens the
 * agreement page from settings, checks the URL's path and query, and adds page history so that
 * Back goes back in the page instead of closing it. It also answers a file input with a picked
 * photo. The feedback test expects empty text to be refused and a failed send to leave the button
 * enabled, so a retry can send the text with the uploaded photo. The push test checks the manifest
 * entries and runs the receiver and the service once.
 */
package com.briviza.mxm.profile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.CommonWebAct
import com.briviza.mxm.activity.FeedbackActivity
import com.briviza.mxm.activity.SettingActivity
import com.briviza.mxm.receiver.CustomJpushReceiver
import com.briviza.mxm.service.CustomJpushService
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebFeedbackPushTest : AppTest() {

    /**
     * Sends a full Back press, key down then key up, through the activity's key dispatch, as
     * hardware would deliver it, and not through onBackPressed.
     */
    private fun back(screen: Activity) {
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    @Test
    fun `the agreement page loads with its key joined by &, Back walks its history, and a file input picks a photo`() {
        login()
        val settings = launch<SettingActivity>()
        tap(settings.view(R.id.setting_agreement_tv))
        val screen = Robolectric.buildActivity(CommonWebAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        assertEquals("用户协议", screen.view<TextView>(R.id.title_tv).text)
        val web = screen.view<WebView>(R.id.web_view)
        val url = Uri.parse(web.url)
        assertEquals("https://web.example/app/agreement/view", url.toString().substringBefore("?"))
        assertEquals("23", url.getQueryParameter("id"))
        // Only a quoted v field is required in the key; the rest of its value is not checked.
        assertTrue(url.getQueryParameter("key")!!.contains("\"v\""))

        // The user follows a link on the page: the page history grows by one.
        val inner = shadowOf(web.view as android.webkit.WebView)
        inner.pushEntryToHistory(web.url)
        web.loadUrl("https://web.example/app/agreement/view?id=22")
        inner.pushEntryToHistory(web.url)
        back(screen)
        assertFalse(screen.isFinishing)
        assertEquals(1, inner.goBackInvocations)

        freshPicker()
        var chosen: Array<Uri>? = null
        // Calls the chrome client as a page's file input would; the callback records the URIs the
        // screen returns.
        web.webChromeClient.onShowFileChooser(web, ValueCallback { chosen = it }, null)
        idle()
        val file = photo()
        pick(file)
        assertEquals(Uri.fromFile(file), chosen!!.single())

        back(screen)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `feedback refuses empty text and sends text with an uploaded photo`() {
        val user = login()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        tap(screen.view(R.id.commit_tv))
        assertTrue(shows(screen, "写点东西嘛。。。"))
        assertTrue(user.feedbacks.isEmpty())

        freshPicker()
        tap(screen.view(R.id.upload_iv))
        // The upload button starts the selector for a result, and the reply is built with the
        // selector's own result packing, carrying a compressed path.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val file = photo()
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = file.path; path = file.path })))
        screen.view<EditText>(R.id.feedback_input_et).setText("希望多些猫咪")
        // The first send fails on the server, so the retry after a failure is what actually stores
        // the feedback.
        server.failNext += "app/suggest/add"
        tap(screen.view(R.id.commit_tv))
        waitFor("the failure") { shows(screen, "提交失败！") }
        assertTrue(screen.view<TextView>(R.id.commit_tv).isEnabled)
        tap(screen.view(R.id.commit_tv))
        waitFor("the feedback") { user.feedbacks.isNotEmpty() }
        val sent = user.feedbacks.single()
        assertEquals("希望多些猫咪", sent.propose)
        assertTrue(server.objects.containsKey("mxm/${sent.img}"))
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun `the push receiver and service are declared and run the library's defaults`() {
        val pm = app.packageManager
        // The receiver must be the only match for the push message action in the app's own
        // category.
        val receivers = pm.queryBroadcastReceivers(Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.packageName), 0)
        assertEquals(CustomJpushReceiver::class.java.name, receivers.single().activityInfo.name)
        val service = pm.resolveService(Intent("cn.jiguang.user.service.action").setPackage(app.packageName), 0)
        assertEquals(CustomJpushService::class.java.name, service!!.serviceInfo.name)

        CustomJpushReceiver().onReceive(app, Intent("cn.jpush.android.intent.RECEIVE_MESSAGE"))
        val bound = Robolectric.buildService(CustomJpushService::class.java).create().get()
        // Binding to the service's own component must return null.
        assertNull(bound.onBind(Intent().setComponent(ComponentName(app, CustomJpushService::class.java))))
    }
}
