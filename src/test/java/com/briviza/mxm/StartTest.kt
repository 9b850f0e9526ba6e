/*
 * Drives start-up from the launcher activity against the test server. A first run must accept the
 * popup, wait out the splash and land on Welcome. A user already logged in skips the splash and
 * reaches home. Each step reads the next started activity from Robolectric's shadow and builds
 * that screen from the captured intent.
 */
package com.briviza.mxm

import com.briviza.mxm.activity.LaunchActivity
import com.briviza.mxm.activity.LoginActivity
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.activity.WelcomeActivity
import com.briviza.mxm.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    @Test
    fun `a new user agrees, sees the splash, then Welcome, whose button opens Login`() {
        val launch = launch<LaunchActivity>()
        assertFalse(shows(launch, "用户协议"))
        // The popup is absent right after launch and shows only once 1000 ms of clock time pass.
        idle(1000)
        assertTrue(shows(launch, "用户协议"))

        launch.view<android.view.View>(R.id.tv_confirm).performClick()
        assertFalse(Preferences.isFirstIn(app))
        waitFor("the splash") { server.calls.any { it.first == "app/openPage/android" } && shows(launch, "跳过") }
        // The skip button is not tapped here, so Welcome is started by the splash's own timing
        // once the clock moves 5 s.
        idle(5000)
        val welcome = shadowOf(launch).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        assertTrue(launch.isFinishing)

        val screen = Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup().get()
        screen.view<android.view.View>(R.id.welcome_confirm_tv).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a user who logged in before goes straight home and sees the crystals the server holds`() {
        val user = login()
        // Changed on the server's user after login, so the home screen can show 321 only by
        // fetching it.
        user.crystalNum = 321
        val launch = launch<LaunchActivity>()
        waitFor("the splash") { shows(launch, "跳过") }
        launch.view<android.view.View>(R.id.skip_tv).performClick()
        val home = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        waitFor("the crystal count") { main.view<android.widget.TextView>(R.id.home_crystal_tv).text == "321" }
    }
}
