/*
 * Shared helpers for the backpack, lottery, skin-shard and VIP tests are defined here as AppTest
 * extensions, followed by the shop's own tests. grid waits for a pager page fragment and returns
 * its list. tapRow and tapText poll the view tree and then click. retryFailedLoadMore makes the
 * next page request fail and recovers it through the footer. The shop tests buy foods and props
 * for crystals, pay for crystals through the pay relay, and credit crystals from ads until the
 * daily limit.
 */
package com.briviza.mxm.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.ShopActivity
import com.briviza.mxm.adapter.ShopCrystalAdapter
import com.briviza.mxm.wxapi.WXPayEntryActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Helpers the backpack, lottery, shards and VIP tests share. */
fun AppTest.grid(act: FragmentActivity, page: Int): RecyclerView {
    // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, here the
    // page index, and the view exists only once the page has been created.
    waitFor("page $page") { idle(50); act.supportFragmentManager.findFragmentByTag("f$page")?.view != null }
    return act.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.recyclerView)
}

/** Taps the row showing [text] in [rv] once it is laid out. */
fun AppTest.tapRow(act: Activity, rv: RecyclerView, text: String) {
    var row: View? = null
    waitFor("a row with $text") {
        idle(50)
        // Only the children currently attached to the RecyclerView are searched, so the row must
        // be on screen; the match is on contained text.
        row = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.contains(text) } }
        row != null
    }
    row!!.performClick()
    // The wait after the click gives the popup the row opens time to show.
    idle(500)
}

/** With page 1 of [rv] shown, [path]'s load-more fails; the footer's retry then brings the list to [rows]. */
fun AppTest.retryFailedLoadMore(act: Activity, rv: RecyclerView, path: String, rows: Int) {
    // The first page must hold exactly 10 items before the failing request for the next page is
    // set up.
    waitFor("page 1") { (rv.adapter as BaseQuickAdapter<*, *>).data.size == 10 }
    // The path is added so that the next page request to it fails.
    server.failNext += path
    // Scrolling to position 10, just past the ten items, brings the load-more footer into view and
    // asks for page 2.
    rv.scrollToPosition(10)
    tapRow(act, rv, act.getString(R.string.brvah_load_failed))
    waitFor("$rows rows") { idle(50); (rv.adapter as BaseQuickAdapter<*, *>).data.size == rows }
    // The recorded pages are exactly 1 and 2, so the retry asks for page 2 again rather than
    // moving on.
    assertEquals(listOf("1", "2"), server.calls.filter { it.first == path }.map { it.second["pageNo"] })
}

/** Taps the popup's view (over the content) whose text is [text]. */
fun AppTest.tapText(act: Activity, text: String) {
    // Children are searched from last to first, so views added later, such as a popup over the
    // content, win. Only a shown TextView whose whole text equals the target matches.
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
        else (v as? android.view.ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    waitFor("a button $text") { idle(50); find(act.window.decorView) != null }
    var v: View = find(act.window.decorView)!!
    // The search climbs to the nearest clickable ancestor, because the label itself may not take
    // clicks.
    while (!v.isClickable && v.parent is View) v = v.parent as View
    v.performClick()
}

class ShopTest : AppTest() {
    /**
     * The "page" extra selects the tab the shop opens on: 0 for foods, 1 for props and 2 for
     * crystals in these tests.
     */
    private fun shop(page: Int): ShopActivity = Robolectric.buildActivity(ShopActivity::class.java,
        Intent(app, ShopActivity::class.java).putExtra("page", page)).setup().get().also { idle(300) }

    @Test
    fun `food shop lists foods, buying deducts crystals into the backpack, too few shows the refusal`() {
        val user = login()
        val act = shop(0)
        // A new user starts with 100 crystals.
        assertEquals("100", act.view<TextView>(R.id.shop_crystal_tv).text)
        tapRow(act, grid(act, 0), "猫罐头")
        // The buy button shows the price, so 100 - 12 = 88.
        tapText(act, "12")
        waitFor("the tip") { shows(act, "购买成功") && act.view<TextView>(R.id.shop_crystal_tv).text == "88" }
        assertEquals(88, user.crystalNum)
        assertEquals(1, user.foods["f2"])

        user.crystalNum = 3
        idle(5000)
        tapRow(act, grid(act, 0), "小鱼干")
        tapText(act, "5")
        waitFor("the refusal") { shows(act, "水晶不足") }
        // The refused purchase leaves the crystals at 3 and adds no f1.
        assertEquals(3, user.crystalNum)
        assertEquals(null, user.foods["f1"])
    }

    @Test
    fun `a failed load-more of foods is retried from the footer for the same page`() {
        @Suppress("UNCHECKED_CAST")
        (server.catalog["foods"] as MutableList<Any?>).apply { repeat(9) { add(get(0) as Map<String, Any?> + ("id" to "fx$it")) } }
        login()
        val act = shop(0)
        retryFailedLoadMore(act, grid(act, 0), "app/shopFood/list", 12)
    }

    @Test
    fun `props shop sells a scene prop for crystals, too few shows the refusal`() {
        val user = login()
        val act = shop(1)
        tapRow(act, grid(act, 1), "猫爬架")
        tapText(act, "15")
        // 100 - 15 = 85 crystals, and the user's props become one r1.
        waitFor("the tip") { shows(act, "购买成功") && act.view<TextView>(R.id.shop_crystal_tv).text == "85" }
        assertEquals(listOf("r1" to 1), user.props.map { it.propId to it.num })

        user.crystalNum = 1
        idle(5000)
        tapRow(act, grid(act, 1), "软垫")
        tapText(act, "8")
        waitFor("the refusal") { shows(act, "水晶不足") }
        // The refused purchase adds no prop, so the count stays at one.
        assertEquals(1, user.props.size)
    }

    @Test
    fun `crystal shop pays by the chosen mode, unpaid ends in the failure tip, ads credit crystals until used up`() {
        val user = login()
        val act = shop(2)
        tapRow(act, grid(act, 2), "300水晶")
        // Tapping a crystal pack opens the pay popup with its pay modes.
        assertTrue(shows(act, "支付宝支付"))
        tapText(act, "微信支付")
        waitFor("the order") { server.orders.size == 1 }
        // The order records the chosen pack c2 and the wx channel.
        assertEquals("c2" to "wx", server.orders[0].mealId to server.orders[0].channel)
        // WeChat hands its answer to the app's relay screen.
        val relay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // errCode 0 is WeChat's success code, yet the screen must still report the order as
        // unpaid.
        relay.onResp(PayResp().apply { errCode = 0 })
        waitFor("the failure tip") { shows(act, "支付失败：订单未支付") }
        assertEquals(100, user.crystalNum)

        repeat(3) {
            idle(5000)
            tapRow(act, grid(act, 2), "看广告得水晶")
            // Each ad adds 10 crystals, so the balance goes 110, 120, 130 for it = 0, 1, 2.
            waitFor("the reward") { shows(act, "获得10水晶") && user.crystalNum == 110 + 10 * it }
        }
        // The ad row is the adapter's last item, and its crystalNum drops to 0 once the ads are
        // used up.
        waitFor("the used-up ad row") { idle(50); (grid(act, 2).adapter as ShopCrystalAdapter).data.last().crystalNum == 0 }
        idle(5000)
        tapRow(act, grid(act, 2), "看广告得水晶")
        waitFor("the alert") { shows(act, "今日已看完！") }
        // The fourth ad credits nothing, so the balance stays at 130.
        assertEquals(130, user.crystalNum)
    }

    @Test
    fun `the shop's pages come back after a rotation`() {
        login()
        // The shop is opened through restored, and its pager and food list must still fill
        // afterwards.
        val act = restored<ShopActivity>(Intent(app, ShopActivity::class.java).putExtra("page", 0))
        idle(300)
        assertNotNull(act.view<ViewPager2>(R.id.shop_pager).adapter)
        waitFor("the foods") { idle(50); texts(grid(act, 0)).any { it.contains("猫罐头") } }
    }
}
