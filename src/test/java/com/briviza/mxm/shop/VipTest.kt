/*
 * Checks the VIP purchase screen: plans and perks load, the tapped plan becomes the selected one,
 * and WeChat pay creates an order for it. The order stays unpaid, so the failure tip shows and the
 * user does not become VIP. The agreement link then starts the web screen.
 */
package com.briviza.mxm.shop

import android.view.View
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.BuyVipActivity
import com.briviza.mxm.activity.CommonWebAct
import com.briviza.mxm.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class VipTest : AppTest() {

    @Test
    fun `plans and perks show, the chosen plan is ordered, unpaid ends in the failure tip, the agreement opens`() {
        val user = login()
        val act = launch<BuyVipActivity>()
        waitFor("plans and perks") { idle(50); listOf("月卡", "年卡", "专属皮肤", "尊贵标识", "开通会员即表示同意会员服务协议").all { shows(act, it) } }
        val meals = act.view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_meal)
        // The second plan is selected when the screen opens; tapping the first moves the selection
        // to it.
        assertTrue(meals.getChildAt(1).findViewById<View>(R.id.item_root_layout).isSelected)
        tapRow(act, meals, "月卡")
        assertTrue(meals.getChildAt(0).findViewById<View>(R.id.item_root_layout).isSelected)

        act.view<View>(R.id.pay_tv).performClick()
        idle(500)
        tapText(act, "微信支付")
        waitFor("the order") { server.orders.size == 1 }
        // The order is for plan v1 and is of kind vip.
        assertEquals("v1" to "vip", server.orders[0].mealId to server.orders[0].kind)
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        waitFor("the failure tip") { idle(50); shows(act, "支付失败：订单未支付") }
        // Because the order is unpaid, the user's vip value stays 0.
        assertEquals(0, user.vip)

        idle(5000)
        act.view<View>(R.id.pay_agreement_tv).performClick()
        val web = shadowOf(act).nextStartedActivity
        assertEquals(CommonWebAct::class.java.name, web.component!!.className)
    }
}
