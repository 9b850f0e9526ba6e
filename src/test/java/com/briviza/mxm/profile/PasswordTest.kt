/*
 * Checks the screen password set from the profile screen and the lock screen that asks for it. The
 * first test sets a PIN by entering it twice, after a mismatched pair is refused. It then changes
 * the PIN only after the old one is entered, and turns protection off, reading the stored PIN from
 * Preferences at each step. The second test stores a PIN, sends the profile screen to the
 * background for over five seconds of looper time, and expects a lock screen that ignores Back and
 * finishes only on the right PIN.
 */
package com.briviza.mxm.profile

import android.widget.CompoundButton
import android.widget.EditText
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.PasswordActivity
import com.briviza.mxm.activity.PwdInputActivity
import com.briviza.mxm.activity.PwdSetActivity
import com.briviza.mxm.activity.UserActivity
import com.briviza.mxm.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PasswordTest : AppTest() {

    /**
     * Sets the whole PIN at once and runs the looper, so the input screen acts on each entry
     * before the next one is typed.
     */
    private fun enter(screen: android.app.Activity, pin: String) {
        screen.view<EditText>(R.id.pwd_input).setText(pin)
        idle()
    }

    @Test
    fun `a screen password is set twice over, changed, and turned off`() {
        login()
        val user = launch<UserActivity>()
        tap(user.view(R.id.user_password_tv))
        // The profile screen starts the input screen itself, so it is built from the intent
        // Robolectric recorded for that start, which carries whatever extras the caller put in.
        val add = Robolectric.buildActivity(PwdInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        enter(add, "1234"); enter(add, "5678")
        assertTrue(shows(add, "密码不一致，请重新设置"))
        enter(add, "1111"); enter(add, "1111")
        assertEquals("1111", Preferences.getScreenPwd(app))
        assertTrue(add.isFinishing)
        assertTrue(shows(user, "密码设置成功了哦！"))

        tap(user.view(R.id.user_password_tv))
        val set = Robolectric.buildActivity(PwdSetActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        tap(set.view(R.id.pwd_update_tv))
        val update = Robolectric.buildActivity(PwdInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        enter(update, "9999")
        assertTrue(shows(update, "密码错误，请重新输入"))
        enter(update, "1111"); enter(update, "2222"); enter(update, "2222")
        assertEquals("2222", Preferences.getScreenPwd(app))
        assertTrue(shows(set, "密码更新成功！"))

        val toggle = set.view<CompoundButton>(R.id.pwd_toggle_sb)
        assertTrue(toggle.isChecked)
        tap(toggle)
        assertEquals("", Preferences.getScreenPwd(app))
        assertTrue(shows(user, "密码保护已关闭，喵～"))
    }

    @Test
    fun `after more than 5 s away the lock screen asks for the password and Back does nothing`() {
        login()
        Preferences.setScreenPwd(app, "1234")
        val home = Robolectric.buildActivity(UserActivity::class.java).setup()
        idle()
        home.pause().stop()
        // The six seconds of looper time pass while the screen is stopped, so on resume it counts
        // as more than five seconds away.
        Thread.sleep(100); idle(6000)
        home.start().resume()
        val lock = Robolectric.buildActivity(PasswordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        lock.onBackPressed()
        assertFalse(lock.isFinishing)
        enter(lock, "4321")
        assertTrue(shows(lock, "密码输入错误"))
        enter(lock, "1234")
        assertTrue(lock.isFinishing)
    }
}
