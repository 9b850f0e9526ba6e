/*
 * Runs LaunchActivity with two splash settings that catalog() writes to the server. The app's own
 * picture counts down its seconds on the skip label before WelcomeActivity starts. An ad splash
 * with no ad moves on at once. Both tests clear the first-in flag before launch.
 */
package com.briviza.mxm.home

import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.LaunchActivity
import com.briviza.mxm.activity.WelcomeActivity
import com.briviza.mxm.util.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SplashTest : AppTest() {

    /**
     * Overwrites the catalog's splash entry; the cast assumes the catalog map is mutable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun splash(control: Map<String, Any?>) {
        (server.catalog as MutableMap<String, Any?>)["splash"] = control
    }

    @Test
    fun `the own splash counts down its seconds and goes on at the end`() {
        Preferences.setFirstIn(app, false)
        // Type 1 with sec 3 shows the app's own picture for three seconds.
        splash(mapOf("type" to 1, "ownData" to mapOf("sec" to 3, "pic" to server.baseUrl + "img/splash.png", "url" to "")))
        val launch = launch<LaunchActivity>()
        val skip = launch.view<TextView>(R.id.skip_tv)
        // The label must read 3 once loaded. It then drops by one for each second idled: 3, 2, 1.
        waitFor("the countdown") { idle(20); skip.text.toString() == "跳过 3 s" }
        idle(1000)
        assertEquals("跳过 2 s", skip.text.toString())
        idle(1000)
        assertEquals("跳过 1 s", skip.text.toString())
        assertNull(shadowOf(launch).nextStartedActivity)
        // After 1.2 s more the countdown has ended, WelcomeActivity is started and the splash
        // finishes.
        idle(1200)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun `the ad splash finds no ad and goes on`() {
        Preferences.setFirstIn(app, false)
        // Type 2 with no ad data must still lead on to WelcomeActivity.
        splash(mapOf("type" to 2))
        val launch = launch<LaunchActivity>()
        waitFor("the next screen") { idle(20); launch.isFinishing }
        assertEquals(WelcomeActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
    }
}
