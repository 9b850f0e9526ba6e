/*
 * Tests the settings screen and its two ways out of the account. The first test checks the cache
 * size and version labels, the push switch saved in Preferences, cache clearing, the update check,
 * and the three web pages with their titles. Deleting the account and logging out must both clear
 * the stored login and open Login, and logout must also remove the screen password and the cache.
 * The logout test first makes the version check fail and collects errors left without a handler on
 * the test thread, so a failure nobody handles fails the test.
 */
package com.briviza.mxm.profile

import android.Manifest
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.CommonWebAct
import com.briviza.mxm.activity.LoginActivity
import com.briviza.mxm.activity.SettingActivity
import com.briviza.mxm.util.Preferences
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    @Test
    fun `settings store the push switch, clear the cache, show the version and open the pages`() {
        login()
        // A 3 MiB file makes the size label read 3MB before clearing and 0MB after.
        File(app.cacheDir, "big.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = launch<SettingActivity>()
        assertEquals("3MB", screen.view<TextView>(R.id.setting_clear_tv).text)
        assertEquals("当前版本：v1.0.0", screen.view<TextView>(R.id.setting_version_tv).text)

        val push = screen.view<CompoundButton>(R.id.setting_push_sb)
        // Reading the starting state lets the check hold whichever way the switch starts.
        val was = push.isChecked
        tap(push)
        assertEquals(!was, Preferences.isPushOn(app))

        tap(screen.view(R.id.setting_clear_layout))
        // Two seconds of looper time let the clear finish before the label is read; the file's
        // removal is polled on its own below.
        idle(2000)
        assertEquals("0MB", screen.view<TextView>(R.id.setting_clear_tv).text)
        assertTrue(shows(screen, "清理成功！"))
        waitFor("the cleared cache") { !File(app.cacheDir, "big.bin").exists() }

        tap(screen.view(R.id.setting_update_layout))
        assertTrue(shows(screen, "已是最新版本！"))
        for ((id, title) in listOf(R.id.setting_about_us_tv to "关于我们", R.id.setting_agreement_tv to "用户协议", R.id.setting_privacy_tv to "隐私政策")) {
            tap(screen.view(id))
            val page = shadowOf(app).nextStartedActivity
            // Class and title are compared as one pair, so a failure shows both at once.
            assertEquals(CommonWebAct::class.java.name to title, page.component!!.className to page.getStringExtra(CommonWebAct.PARAMS_TITLE))
        }
    }

    @Test
    fun `deleting the account logs off on the server, clears the login and opens Login`() {
        val user = login()
        val screen = launch<SettingActivity>()
        tap(screen.view(R.id.setting_disaccount_tv))
        tapText(screen, "立即注销")
        // Identity comparison: the deletion counts only once this exact user object is gone from
        // the server's users.
        waitFor("the log-off") { server.users.none { it === user } }
        // Login opens 1 s after the reply reaches the screen
        waitFor("Login") { idle(100); shadowOf(app).peekNextStartedActivity() != null }
        waitFor("the cleared login") { Preferences.getToken(app).isNullOrEmpty() }
        assertFalse(Preferences.isLogin(app))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun `logging out clears the login and the cache and opens Login, a failed version check changes nothing`() {
        login()
        Preferences.setScreenPwd(app, "1234")
        File(app.cacheDir, "big.bin").writeBytes(ByteArray(1024))
        // An error with no handler reaches the thread's handler, which on a device ends the app.
        val crashes = mutableListOf<Throwable>()
        // Only this thread's handler is replaced, and the list stays empty if the failed check is
        // handled.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // The path's next call fails, and the entry is removed when that call is made, which the
        // wait below relies on.
        server.failNext += "app/versionUpdate/android"
        val screen = launch<SettingActivity>()
        waitFor("the version check") { server.failNext.isEmpty() }
        idle(100)
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals("当前版本：v1.0.0", screen.view<TextView>(R.id.setting_version_tv).text)
        tap(screen.view(R.id.setting_logout_tv))
        idle(2000)
        // The screen password set above must be cleared along with the token.
        waitFor("the cleared login") { Preferences.getToken(app).isNullOrEmpty() && Preferences.getScreenPwd(app).isNullOrEmpty() }
        assertFalse(File(app.cacheDir, "big.bin").exists())
        assertFalse(Preferences.isLogin(app))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
