/*
 * Drives MainActivity against the test server and covers the scene, the counts, the function
 * buttons and the tabs. It also covers the daily sign popup, the update popup with its download,
 * the screenshot share, and the logout that follows a state-0 reply. Helpers tap past the click
 * guard and then run one frame. They find popups among the content frame's direct children. They
 * drain started intents, so each check sees only what the last tap opened. wednesday() fixes the
 * server clock so sign days are known in advance, and catalog() edits server data before home is
 * launched.
 */
package com.briviza.mxm.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.CallPetActivity
import com.briviza.mxm.activity.DiaryCalendarActivity
import com.briviza.mxm.activity.LoginActivity
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.activity.MoodSelectActivity
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.activity.ShopActivity
import com.briviza.mxm.activity.UserActivity
import com.briviza.mxm.server.list
import com.briviza.mxm.server.s
import com.briviza.mxm.util.LoginUtil
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.view.CustomGiftPop
import com.briviza.mxm.view.CustomHomeAdsPop
import com.briviza.mxm.view.CustomUpdatePop
import com.briviza.mxm.view.HomeDailyPop
import com.briviza.mxm.view.HomeMenuPop
import java.io.File
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    /** One frame: the looper runs past the layout barrier the window sets up. */
    private fun frame() = idle(20)

    private fun tap(v: View) {
        Thread.sleep(210) // past the app's 200 ms fast-click guard
        v.performClick()
        frame()
    }

    /**
     * Throws when the row at pos is not bound yet, which is why callers first poll until
     * findViewHolderForAdapterPosition returns a holder.
     */
    private fun item(rv: RecyclerView, pos: Int): View = rv.findViewHolderForAdapterPosition(pos)!!.itemView

    /**
     * Looks only at direct children of the content frame and keeps those of type T. A popup added
     * anywhere else in the window is not returned.
     */
    private inline fun <reified T : View> popups(act: Activity): List<T> =
        act.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<T>()

    /**
     * Reading the queue also empties it, so a bare started() call is used to discard intents that
     * earlier steps queued.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    /**
     * Class of the last activity started since the previous drain, or null when no tap started
     * one.
     */
    private fun opened(): String? = started().lastOrNull()?.component?.className

    /**
     * Replaces one entry of the server's catalog before a screen reads it. The cast assumes the
     * catalog map is mutable.
     */
    @Suppress("UNCHECKED_CAST")
    private fun catalog(key: String, value: Any?) {
        (server.catalog as MutableMap<String, Any?>)[key] = value
    }

    /**
     * Launches home and waits until all five function buttons are bound, up to position 4, so
     * item(rv, 0..4) can be tapped without a null holder.
     */
    private fun home(): Pair<MainActivity, RecyclerView> {
        val main = launch<MainActivity>()
        val rv = main.view<RecyclerView>(R.id.home_function_rv)
        waitFor("the buttons") { frame(); rv.adapter!!.itemCount == 5 && rv.findViewHolderForAdapterPosition(4) != null }
        return main to rv
    }

    @Test
    fun `home shows the scene, the counts, the buttons and the popup ad once, opens each screen, and Back twice closes`() {
        val user = login()
        // Set on the server's user before launch, so the labels below must show 321 and 7 rather
        // than any default.
        user.crystalNum = 321
        user.skinShardNum = 7
        val (main, rv) = home()
        waitFor("the counts and the ad") {
            frame(); main.view<TextView>(R.id.home_crystal_tv).text.toString() == "321" && popups<CustomHomeAdsPop>(main).isNotEmpty()
        }
        assertEquals("7", main.view<TextView>(R.id.home_shard_tv).text.toString())
        // The stored default background must be the picture of scene s1 from the catalog.
        assertEquals(server.catalog.list("scenes").first { it.s("id") == "s1" }.s("pic"), Preferences.getHomeDefaultBg(app))
        tap(popups<CustomHomeAdsPop>(main).single().findViewById(R.id.cancel_iv))
        // Lets the ad close, then drains the queue so that opened() below reports only each
        // button's own screen.
        idle(500)
        started()

        tap(item(rv, 2)); assertEquals(CallPetActivity::class.java.name, opened())
        tap(item(rv, 4)); assertEquals(ShopActivity::class.java.name, opened())
        // Button 0 opens the daily popup in place; it starts no activity.
        tap(item(rv, 0)); assertEquals(1, popups<HomeDailyPop>(main).size)
        popups<HomeDailyPop>(main).single().dismiss(); idle(500)
        // Button 3 opens the menu popup, whose item 1 starts the pet list.
        tap(item(rv, 3))
        val menu = popups<HomeMenuPop>(main).single()
        val menuRv = menu.findViewById<RecyclerView>(R.id.pop_menu_rv)
        waitFor("the menu") { frame(); menuRv.findViewHolderForAdapterPosition(1) != null }
        tap(item(menuRv, 1)); idle(500)
        assertEquals(PetListActivity::class.java.name, opened())

        tap(main.view(R.id.home_tab_mood_layout)); assertEquals(DiaryCalendarActivity::class.java.name, opened())
        tap(main.view(R.id.home_tab_diary_layout))
        // The diary tab asks the server first, so the start of the mood choice arrives later and
        // is polled for. No diary exists for today in this test.
        waitFor("today's diary") { frame(); started().lastOrNull()?.component?.className == MoodSelectActivity::class.java.name }
        tap(main.view(R.id.home_tab_user_layout)); assertEquals(UserActivity::class.java.name, opened())
        // Button 1 starts nothing; it hides the whole function layout.
        tap(item(rv, 1))
        assertEquals(View.GONE, main.view<View>(R.id.home_fun_layout).visibility)

        val again = home().first
        // The count includes the first launch's call, so 2 means the second home has loaded its
        // scene.
        waitFor("the scene") { frame(); server.calls.count { it.first == "app/openWin/home" } == 2 }
        idle(500)
        assertTrue("the ad shows once per its interval", popups<CustomHomeAdsPop>(again).isEmpty())
        // After logout, the user tab leads to login instead of the user screen.
        LoginUtil.dealWithExitLogin(app)
        tap(again.view(R.id.home_tab_user_layout)); assertEquals(LoginActivity::class.java.name, opened())
        // The first Back only shows the press-again toast; only the second Back finishes the
        // activity.
        again.onBackPressed()
        assertTrue(shows(again, "再按一次退出App"))
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    private fun wednesday() {
        // 02:00 UTC plus eight hours is 10:00 on Wednesday 2024-05-15 in Shanghai, which fixes
        // both "today" and the sign week of Monday the 13th through Sunday the 19th.
        server.clock = Clock.fixed(Instant.parse("2024-05-15T02:00:00Z"), ZoneId.of("Asia/Shanghai"))
    }

    /**
     * Opens the daily popup from button 0 and waits for its eight rows. In the tests below, row 1
     * is Tuesday the 14th, row 2 is today, row 4 is Friday and row 7 is the week's mystery gift.
     */
    private fun dailyPop(main: MainActivity, rv: RecyclerView): Pair<HomeDailyPop, RecyclerView> {
        tap(item(rv, 0))
        val pop = popups<HomeDailyPop>(main).single()
        val list = pop.findViewById<RecyclerView>(R.id.pop_list_rv)
        waitFor("the sign list") { frame(); list.adapter!!.itemCount == 8 && list.findViewHolderForAdapterPosition(7) != null }
        return pop to list
    }

    /**
     * Taps close on each gift popup that is showing, then idles so they are gone before the next
     * tap.
     */
    private fun closeGift(main: MainActivity) {
        popups<CustomGiftPop>(main).forEach { tap(it.findViewById(R.id.pop_close_iv)) }
        idle(500)
    }

    @Test
    fun `daily pop signs today, makes up a day after an ad, claims the sign task, and a future day shakes`() {
        wednesday()
        val user = login()
        val (main, rv) = home()
        val (pop, list) = dailyPop(main, rv)

        val friday = item(list, 4)
        tap(friday); idle(100)
        // A future day only shakes: its translationX is caught mid-animation, and no sign call
        // reaches the server.
        assertNotEquals(0f, friday.translationX)
        assertFalse(server.calls.any { it.first == "app/userTaskSignin/signIn" })

        tap(item(list, 2))
        waitFor("today's gift") { frame(); popups<CustomGiftPop>(main).isNotEmpty() && shows(main, "水晶x10") }
        assertTrue("2024-05-15" in user.signedDays)
        // Crystals go from 100 to 110 with the ten that today's gift adds.
        assertEquals(110, user.crystalNum)
        waitFor("the count") { frame(); main.view<TextView>(R.id.home_crystal_tv).text.toString() == "110" }
        closeGift(main)

        // Tuesday is past and unsigned, so the make-up is offered; the watch button then signs it
        // after the ad.
        tap(item(list, 1))
        tap(main.findViewById(R.id.pop_watch_tv))
        waitFor("the make-up gift") { frame(); popups<CustomGiftPop>(main).isNotEmpty() && shows(main, "小鱼干x1") }
        assertTrue("2024-05-14" in user.signedDays)
        assertEquals(1, user.foods["f1"])
        closeGift(main)

        // The task tab reuses the same list. Its row 0 holds a nested list whose first task is
        // ready to claim.
        tap(pop.findViewById(R.id.pop_task_tv))
        waitFor("the tasks") { frame(); list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.item_list_rv)?.findViewHolderForAdapterPosition(0) != null }
        val tasks = item(list, 0).findViewById<RecyclerView>(R.id.item_list_rv)
        assertEquals("领取", item(tasks, 0).findViewById<TextView>(R.id.item_status_tv).text.toString())
        tap(item(tasks, 0))
        waitFor("the claim") { frame(); shows(main, "领取成功，获得5水晶") }
        // The claimed task adds 5 to the 110 from today's sign, giving 115.
        assertEquals(115, user.crystalNum)
    }

    @Test
    fun `the mystery gift opens once the week is signed`() {
        wednesday()
        val user = login()
        // Marks the whole week of the fixed Wednesday as signed, from Monday the 13th through
        // Sunday the 19th.
        user.signedDays.addAll((13..19).map { "2024-05-$it" })
        val (main, rv) = home()
        val (_, list) = dailyPop(main, rv)
        tap(item(list, 7))
        waitFor("the gift") { frame(); popups<CustomGiftPop>(main).isNotEmpty() && shows(main, "逗猫棒") }
        // The opened week is recorded by its Monday. The gift adds 30 crystals to 100, giving 130,
        // plus one g2.
        assertTrue("2024-05-13" in user.giftWeeks)
        assertEquals(130, user.crystalNum)
        assertEquals(1, user.gifts["g2"])
    }

    @Test
    fun `a newer version on the server shows the update popup and downloads through the update service`() {
        login()
        // With the catalog's own version, the check runs but no update popup appears.
        val (same, _) = home()
        waitFor("the check") { frame(); server.calls.any { it.first == "app/versionUpdate/android" } }
        idle(1500)
        assertTrue(popups<CustomUpdatePop>(same).isEmpty())

        // A version with num 2 and force 0 makes the next home launch offer an optional update to
        // 1.1.0.
        catalog("version", mapOf("id" to "ver2", "num" to 2, "name" to "1.1.0", "desp" to "修复了一些问题", "url" to server.baseUrl + "file/app.apk", "force" to 0))
        val main = home().first
        idle(1000)
        waitFor("the update popup") { frame(); popups<CustomUpdatePop>(main).isNotEmpty() }
        assertTrue(shows(main, "是否升级到1.1.0版本？"))
        assertTrue(shows(main, "修复了一些问题"))
        started()
        tap(main.findViewById(R.id.pop_confirm_iv))
        var install: Intent? = null
        // Keeps the view intent once it has been seen, because each started() call drains the
        // queue and a later poll would miss it.
        waitFor("the install") { frame(); install = started().find { it.action == Intent.ACTION_VIEW } ?: install; install != null }
        // The installed file holds exactly the body the server returns for file/app.apk.
        assertEquals("stand-in file file/app.apk", File(install!!.data!!.path!!).readText())
    }

    @Test
    fun `a forced update whose download fails offers the download again`() {
        login()
        // The same version with force 1 makes the update mandatory.
        catalog("version", mapOf("id" to "ver2", "num" to 2, "name" to "1.1.0", "desp" to "修复了一些问题", "url" to server.baseUrl + "file/app.apk", "force" to 1))
        val main = home().first
        waitFor("the update popup") { frame(); popups<CustomUpdatePop>(main).isNotEmpty() }
        // A forced update hides the close row, so the popup cannot be dismissed.
        assertEquals(View.GONE, main.view<View>(R.id.ll_close).visibility)
        // Only the next request for the apk fails; the retry then succeeds.
        server.failNext += "file/app.apk"
        started()
        val confirm = main.view<View>(R.id.pop_confirm_iv)
        tap(confirm)
        // After the failure, the confirm button shows again with a toast, and the popup stays open
        // for another try.
        waitFor("the retry") { frame(); confirm.visibility == View.VISIBLE && lastToast() != null }
        assertTrue(popups<CustomUpdatePop>(main).isNotEmpty())
        tap(confirm)
        waitFor("the install") { frame(); started().any { it.action == Intent.ACTION_VIEW } }
    }

    @Test
    fun `the scene screenshot previews, saves to the album and is shared to WeChat`() {
        val user = login()
        val (main, rv) = home()
        // Menu item 5 takes the screenshot. The picture is ready once tempScreenshotPath names a
        // file with some bytes in it.
        fun shoot() {
            tap(item(rv, 3))
            val menuRv = popups<HomeMenuPop>(main).single().findViewById<RecyclerView>(R.id.pop_menu_rv)
            waitFor("the menu") { frame(); menuRv.findViewHolderForAdapterPosition(5) != null }
            tap(item(menuRv, 5)); idle(500)
            assertEquals(View.VISIBLE, main.view<View>(R.id.screenshot_layout).visibility)
            waitFor("the picture") { frame(); main.tempScreenshotPath.isNotEmpty() && File(main.tempScreenshotPath).length() > 0 }
        }
        shoot()
        tap(main.view(R.id.share_album_tv))
        // Saving to the album also counts one scene share for the user on the server.
        waitFor("the save") { frame(); shows(main, "保存成功！") && user.sceneShares == 1 }
        idle(3000)
        shoot()
        tap(main.view(R.id.share_wx_tv))
        waitFor("the share count") { frame(); user.shares == 1 }
        // Sharing to WeChat counts one share and closes the screenshot layout.
        assertEquals(View.GONE, main.view<View>(R.id.screenshot_layout).visibility)
    }

    @Test
    fun `a reply with state 0 takes the user back to Login with the login cleared`() {
        val user = login()
        // With the user removed, its token is unknown to the server, so the next reply carries
        // state 0.
        server.users.remove(user)
        val main = launch<MainActivity>()
        waitFor("the logout") { frame(); main.isFinishing }
        assertEquals("", Preferences.getToken(app))
        assertFalse(Preferences.isLogin(app))
        val login = started().last()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK, so the rest of the task is dropped.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
