/*
 * Tests the scene list's two tabs and the scene preview against the test server. The mine tab
 * loads twelve owned scenes over two pages, and setting the last one as home after a confirm must
 * make the already open home screen draw its prop. The shop tab lists three scenes: one owned, one
 * for 50 crystals and one free for VIPs. The tests cover buying with enough and too few crystals,
 * VIP claims from the list and from the preview, preview toggles and a retried load-more. Waits go
 * through until, which runs frames and prints the screen on a time-out.
 */
package com.briviza.mxm.scenes

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.BuyVipActivity
import com.briviza.mxm.adapter.SceneMineAdapter
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.activity.ScenePreviewActivity
import com.briviza.mxm.fragment.SceneMineFragment
import com.briviza.mxm.fragment.SceneSaleFragment
import com.briviza.mxm.server.UserProp
import com.briviza.mxm.server.UserScene
import com.briviza.mxm.shop.retryFailedLoadMore
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.view.StickerView
import com.briviza.mxm.bean.ScenePetBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SceneListTest : AppTest() {

    /** waitFor that lets frames run and, on a time-out, prints what the screen shows. */
    private fun Activity.until(what: String, done: () -> Boolean) = try {
        waitFor(what) { idle(50); done() }
    } catch (e: AssertionError) {
        println("[$what] texts=${texts(this)} toast=${lastToast()} calls=${server.calls.map { it.first }}")
        // Rethrows the same error after printing, so the test still fails with the original
        // message.
        throw e
    }

    /**
     * Takes the first attached fragment of type F; requireView throws if that fragment has no view
     * yet.
     */
    private inline fun <reified F : Fragment> SceneListActivity.list(): RecyclerView =
        supportFragmentManager.fragments.filterIsInstance<F>().first().requireView().findViewById(R.id.recyclerView)

    /** The scene list on its shop tab, once the three scenes for sale are in. */
    private fun saleList(): Pair<SceneListActivity, RecyclerView> {
        val list = launch<SceneListActivity>()
        // Clicked directly instead of through tap, so there is no spacing sleep; a second of
        // looper time lets the shop fragment load before its list is read.
        list.view<View>(R.id.scene_shop_tv).performClick()
        idle(1000)
        val rv = list.list<SceneSaleFragment>()
        list.until("the sale list") { rv.adapter!!.itemCount == 3 }
        return list to rv
    }

    /**
     * Only rows with a bound view holder are read, so rows scrolled off screen are skipped rather
     * than failing.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount).mapNotNull {
        findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.item_name_tv)?.text?.toString()
    }

    @Test
    fun `my scenes page on, and set as home after the confirm makes home show that scene`() {
        val user = login()
        // With the one scene the user starts with (the purchase test sees one), eleven more make
        // twelve, which the list fetches over two pages.
        repeat(11) { user.scenes.add(UserScene("x$it", "s2", 0)) }
        user.props.add(UserProp("upr9", "r1", 1))
        // Only the last scene gets a placed prop, upr9, so home can later be checked by the prop
        // ids it draws.
        user.scenes.last().props = listOf(mapOf("userPropId" to "upr9", "picWidth" to 300, "picHeight" to 500, "picRotate" to 0,
            "picMirror" to 0, "locationX" to "500", "locationY" to "900", "zIndex" to 0))
        val home = launch<MainActivity>()
        // Home has fetched its scene before the switch, so its later redraw can only come from the
        // switch.
        home.until("home") { server.calls.any { it.first == "app/userMakeScene/home" } }
        val list = launch<SceneListActivity>()
        idle(500)
        val rv = list.list<SceneMineFragment>()
        list.until("page 1") { rv.adapter!!.itemCount >= 10 }
        assertEquals("当前场景", rv.row(0).findViewById<TextView>(R.id.item_change_tv).text)
        // Each try scrolls to the last row to trigger load-more, then checks that the adapter data
        // reaches twelve.
        list.until("page 2") { rv.scrollToPosition(rv.adapter!!.itemCount - 1); (rv.adapter as SceneMineAdapter).data.size == 12 }
        assertTrue(server.calls.any { it.first == "app/userMakeScene/list" && it.second["pageNo"] == "2" })
        // Row 11 is the last scene, the one that carries the prop.
        rv.row(11).findViewById<View>(R.id.item_change_tv).performClick()
        idle(500)
        assertTrue(shows(list, "是否将该场景设为主页"))
        list.view<View>(R.id.pop_confirm_iv).performClick()
        list.until("the switch") { list.isFinishing }
        // The chosen scene now has status 1 and the former home scene has status 0.
        assertEquals(1, user.scenes.last().status)
        assertEquals(0, user.scenes.first().status)
        val layout = home.view<android.view.ViewGroup>(R.id.home_scene_layout)
        // Home draws one StickerView per prop, so the ids must be exactly the single upr9.
        home.until("home shows the new scene") {
            (0 until layout.childCount).map { (layout.getChildAt(it) as StickerView).data as ScenePetBean }.map { it.userPropId } == listOf("upr9")
        }
    }

    @Test
    fun `a failed load-more of scenes for sale is retried from the footer for the same page`() {
        @Suppress("UNCHECKED_CAST")
        (server.catalog["scenes"] as MutableList<Any?>).apply { repeat(9) { add(get(1) as Map<String, Any?> + ("id" to "sx$it")) } }
        login()
        val list = launch<SceneListActivity>()
        list.view<View>(R.id.scene_shop_tv).performClick()
        idle(1000)
        retryFailedLoadMore(list, list.list<SceneSaleFragment>(), "app/userMakeScene/saleList", 12)
    }

    @Test
    fun `scenes for sale - crystals buy, too few show the refusal, VIP-free sends a non-VIP to the VIP screen`() {
        val user = login()
        val (list, rv) = saleList()
        idle(100)
        assertEquals(listOf("已拥有", "50", "VIP领取"), (0..2).map { rv.row(it).findViewById<TextView>(R.id.item_price_tv).text.toString() })

        // 30 crystals against a price of 50 gives a refusal that names the 20 still missing.
        user.crystalNum = 30
        rv.row(1).findViewById<View>(R.id.item_price_tv).performClick()
        list.until("the refusal") { shows(list, "水晶不足，还差20水晶") }
        assertEquals(1, user.scenes.size)

        // Buying with 100 leaves 100 - 50 = 50, checked both on the server and in the shop's
        // crystal label.
        user.crystalNum = 100
        rv.row(1).findViewById<View>(R.id.item_price_tv).performClick()
        list.until("the purchase") { user.scenes.any { it.sceneId == "s2" } }
        assertEquals(50, user.crystalNum)
        list.until("owned") { rv.row(1).findViewById<TextView>(R.id.item_price_tv).text == "已拥有" }
        assertEquals("50", list.view<TextView>(R.id.shop_crystal_tv).text)

        rv.row(2).findViewById<View>(R.id.item_price_tv).performClick()
        // A non-VIP is sent to the VIP screen and gets no scene.
        assertEquals(BuyVipActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        assertFalse(user.scenes.any { it.sceneId == "s3" })
    }

    @Test
    fun `a VIP claims a VIP-free scene and keeps the crystals shown`() {
        server.createUser().vip = 1
        val user = login()
        val (list, rv) = saleList()
        rv.row(2).findViewById<View>(R.id.item_price_tv).performClick()
        list.until("the claim") { user.scenes.any { it.sceneId == "s3" } }
        list.until("owned") { rv.row(2).findViewById<TextView>(R.id.item_price_tv).text == "已拥有" }
        // The label still reads 100, so the VIP claim cost no crystals.
        assertEquals("100", list.view<TextView>(R.id.shop_crystal_tv).text)
    }

    @Test
    fun `a VIP claims a VIP-free scene from its preview and keeps the crystals`() {
        server.createUser().vip = 1
        val user = login()
        val (list, rv) = saleList()
        rv.row(2).performClick()
        val preview = Robolectric.buildActivity(ScenePreviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle(100)
        preview.view<View>(R.id.pay_layout).performClick()
        preview.until("the pay button gone") { user.scenes.any { it.sceneId == "s3" } && preview.view<View>(R.id.pay_layout).visibility == View.GONE }
        assertEquals(100, Preferences.getNumCrystal(app))
    }

    @Test
    fun `the preview toggles the sample picture and buys the scene`() {
        val user = login()
        val (list, rv) = saleList()
        rv.row(1).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(ScenePreviewActivity::class.java.name, intent.component!!.className)
        val preview = Robolectric.buildActivity(ScenePreviewActivity::class.java, intent).setup().get()
        idle(100)
        assertTrue(shows(preview, "50水晶"))
        // The first tap shows the design picture, tapping the picture brings up the close label,
        // and a second tap brings back the view label.
        preview.view<View>(R.id.preview_tv).performClick()
        idle(300)
        assertEquals(View.VISIBLE, preview.view<View>(R.id.preview_design_iv).visibility)
        assertFalse(shows(preview, "关闭样板间"))
        preview.view<View>(R.id.preview_pic_layout).performClick()
        assertTrue(shows(preview, "关闭样板间"))
        preview.view<View>(R.id.preview_tv).performClick()
        idle(300)
        assertTrue(shows(preview, "查看样板间"))

        preview.view<View>(R.id.pay_layout).performClick()
        preview.until("the purchase") { user.scenes.any { it.sceneId == "s2" } }
        assertEquals(50, user.crystalNum)
        preview.until("the pay button gone") { preview.view<View>(R.id.pay_layout).visibility == View.GONE }
    }
}
