/*
 * Checks the backpack screen's tabs under Robolectric. Each item's popup button starts the
 * matching activity, which is verified through the next started intent. A failed load-more of
 * props recovers through the footer retry helper from ShopTest.kt. Page 0 of grid is the foods tab
 * and page 1 the props tab.
 */
package com.briviza.mxm.shop

import android.view.View
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.LotteryDrawActivity
import com.briviza.mxm.activity.MyPackageActivity
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.server.UserProp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class BackpackTest : AppTest() {

    @Test
    fun `food leads to feeding, an empty gift page to the lottery, a prop to placing`() {
        val user = login()
        // Two of food f1 and one prop r2 give the foods and props tabs one row each.
        user.foods["f1"] = 2
        user.props.add(UserProp("upr1", "r2", 1))
        val act = launch<MyPackageActivity>()
        tapRow(act, grid(act, 0), "小鱼干")
        tapText(act, "去投喂")
        assertEquals(PetListActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        act.view<View>(R.id.package_gift_rb).performClick()
        // No gifts are seeded, so the gift tab shows its empty text and the lottery button.
        waitFor("the empty gift page") { idle(50); shows(act, "签到，抽奖都有机会获得礼物") }
        tapText(act, "去抽奖")
        assertEquals(LotteryDrawActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)

        act.view<View>(R.id.package_props_rb).performClick()
        tapRow(act, grid(act, 1), "软垫")
        tapText(act, "去布置")
        assertEquals(SceneListActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a failed load-more of props is retried from the footer for the same page`() {
        // Twelve props fill a first page of 10 and a second page of 2; the request for the second
        // page is made to fail once.
        login().apply { repeat(12) { props.add(UserProp("upr$it", "r2", 1)) } }
        val act = launch<MyPackageActivity>()
        act.view<View>(R.id.package_props_rb).performClick()
        retryFailedLoadMore(act, grid(act, 1), "app/userMakeSceneProp/list", 12)
    }
}
