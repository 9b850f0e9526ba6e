/*
 * Checks the skin-shard screen: three ads credit 5 shards each, a fourth is refused, and the
 * shards then buy a skin for the user's first pet. The shard count is checked both on the screen
 * and on the server's user record.
 */
package com.briviza.mxm.shop

import android.view.View
import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.SkinShadeActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SkinShardTest : AppTest() {

    @Test
    fun `ads credit shards until used up, and shards buy a skin for an own pet`() {
        val user = login()
        val act = launch<SkinShadeActivity>()
        waitFor("the intro") { idle(50); shows(act, "看广告可获得5个皮肤碎片，每天3次") && shows(act, "橘子.") }
        repeat(3) {
            act.view<View>(R.id.shade_get_tv).performClick()
            // After each ad the count reads 5 * it + 5, giving 5, 10 and 15.
            waitFor("the shards") { idle(50); act.view<TextView>(R.id.shard_num_tv).text == "${5 * it + 5}" }
            idle(5000)
        }
        assertEquals(15, user.skinShardNum)
        act.view<View>(R.id.shade_get_tv).performClick()
        // The fourth request within the day is refused, and the count stays at 15.
        waitFor("the alert") { idle(50); shows(act, "今日奖励已经领完") }
        idle(5000)

        val rv = act.view<androidx.recyclerview.widget.RecyclerView>(R.id.pet_list_rv)
        // The first pet row's button opens its skin popup.
        rv.getChildAt(0).findViewById<View>(R.id.item_watch_tv).performClick()
        tapText(act, "当前皮肤")
        act.view<View>(R.id.pop_next_iv).performClick()
        idle(100)
        // The skin costs 10 shards, so 15 - 10 = 5 remain.
        tapText(act, "10")
        waitFor("the exchange") { idle(50); shows(act, "兑换成功") && act.view<TextView>(R.id.shard_num_tv).text == "5" }
        assertEquals(setOf("k11"), user.pets[0].skins)
        assertEquals(5, user.skinShardNum)
    }
}
