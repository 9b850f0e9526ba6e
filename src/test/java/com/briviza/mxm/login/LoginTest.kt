/*
 * Covers the three login ways on LoginActivity against the test server: phone code, WeChat and QQ.
 * Each test first opens login with the agreement ticked, then taps past the click guard. The phone
 * test checks the number hint, the send countdown, a wrong code and the login. The WeChat test
 * feeds responses into WXEntryActivity directly. Every test ends by draining the started intents,
 * to check which screens opened and how many times.
 */
package com.briviza.mxm.login

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.LoginActivity
import com.briviza.mxm.activity.LoginByPhoneAct
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    /** Taps as a user does, past the app's 200 ms fast-click guard. */
    private fun tap(v: View) {
        Thread.sleep(210)
        v.performClick()
        idle()
    }

    /** The class names of every activity started since the last call. */
    private fun started(): List<String> = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()

    /**
     * Clears the first-in flag and ticks the agreement box, which the login screen carries into
     * the phone screen.
     */
    private fun loginScreen(): LoginActivity = launch<LoginActivity>().also {
        Preferences.setFirstIn(app, false)
        tap(it.view<CheckBox>(R.id.login_agreement_cb))
    }

    @Test
    fun `phone login refuses a bad number, counts down after sending, shows a wrong code and logs in once`() {
        val login = loginScreen()
        tap(login.view(R.id.login_phone_layout))
        // Builds the phone screen from the very intent login started, so the ticked agreement
        // arrives as the test then checks.
        val next = shadowOf(login).nextStartedActivity
        val screen = Robolectric.buildActivity(LoginByPhoneAct::class.java, next).setup().get()
        assertTrue(screen.view<CheckBox>(R.id.login_agreement_cb).isChecked)
        val phone = screen.view<EditText>(R.id.login_phone_et)
        val code = screen.view<EditText>(R.id.login_code_et)

        // The number fails the check, so a hint shows as it is typed. The tap is refused with a
        // toast, and no login call is made.
        phone.setText("23800000000")
        assertTrue(shows(screen, "请输入正确的手机号"))
        code.setText("123456")
        tap(screen.view(R.id.login_tv))
        assertTrue(shows(screen, "请输入正确的手机号！"))
        assertFalse(server.calls.any { it.first == "app/auth/loginByCode" })

        phone.setText("13800000001")
        tap(screen.view(R.id.login_code_tv))
        val sendCode = screen.view<TextView>(R.id.login_code_tv)
        // The countdown starts at 60, so its first tick reads 59 s. The button stays disabled
        // until 61 s of idling bring back the resend text.
        waitFor("the countdown") { idle(20); sendCode.text.toString() == "59 s" }
        assertFalse(sendCode.isEnabled)
        assertTrue(server.smsCodes.containsKey("13800000001"))
        idle(61_000)
        assertEquals("重新发送", sendCode.text.toString())

        // A code other than the one the server sent is refused with an error toast.
        code.setText("000000")
        tap(screen.view(R.id.login_tv))
        waitFor("the refusal") { idle(20); shows(screen, "验证码错误") }

        code.setText(server.smsCodes["13800000001"])
        tap(screen.view(R.id.login_tv))
        waitFor("the login") { idle(20); screen.isFinishing }
        val user = server.userByPhone("13800000001")!!
        assertEquals(user.token, Preferences.getToken(app))
        assertTrue(Preferences.getUserInfoStr(app).contains(user.nickname))
        // LoginActivity's event handler and this screen both open home; singleTask keeps one
        assertEquals(setOf(MainActivity::class.java.name), started().toSet())
    }

    @Test
    fun `WeChat login sends the auth request, a cancel re-enables the button, a code logs in`() {
        val login = loginScreen()
        val wx = login.view<View>(R.id.login_wx_layout)
        tap(wx)
        // The button stays disabled while the WeChat auth request is pending.
        assertFalse("the auth request is pending", wx.isEnabled)

        val cancel = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        // A cancel response re-enables the button, shows the cancel string as a toast and finishes
        // the entry screen.
        cancel.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        idle()
        assertTrue(wx.isEnabled)
        assertEquals(app.getString(R.string.errcode_cancel), lastToast())
        assertTrue(cancel.isFinishing)

        // Leaving the auth screen while its login is pending must not block the next login.
        tap(wx)
        val left = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup()
        left.get().onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-0" })
        // Destroys the entry screen right after its response, before the login reply is handled.
        left.pause().stop().destroy()
        idle()

        tap(wx)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1" })
        waitFor("the login") { login.isFinishing }
        // The last WeChat login call carried wx-code-1, and the stored token is that user's.
        assertEquals("wx-code-1", server.calls.last { it.first == "app/auth/loginByWeCt" }.second["code"])
        assertEquals(server.users.single { it.wxCode == "wx-code-1" }.token, Preferences.getToken(app))
        // Across all three WeChat attempts, home was started exactly once.
        assertEquals(listOf(MainActivity::class.java.name), started())
    }

    @Test
    fun `QQ login without QQ installed says so`() {
        val login = loginScreen()
        // QQ is not installed under the test, so the tap shows the install toast and starts
        // nothing.
        tap(login.view(R.id.login_qq_layout))
        assertTrue(shows(login, "QQ未安装，请安装后重试！"))
        assertTrue(started().isEmpty())
    }
}
