/*
 * Checks the lottery screen under Robolectric. draw closes any opening popup, presses start and
 * polls until a prize tip appears. The first test follows the server's seeded draws: one free
 * draw, one paid with crystals, then one refused for too few crystals. After each draw it compares
 * the user's holdings on the server. The second test pauses and stops the screen in the middle of
 * the light run and checks that the prize still shows after it resumes.
 */
package com.briviza.mxm.shop

import android.widget.TextView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.activity.LotteryDrawActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class LotteryTest : AppTest() {

    /** Taps start and runs the lights until the prize tip shows; returns the tip. */
    private fun draw(act: LotteryDrawActivity): String {
        // The safe call closes a popup only when one is present on open.
        act.findViewById<android.view.View>(R.id.pop_close_iv)?.performClick()
        idle(1000)
        act.view<TextView>(R.id.start_tv).performClick()
        var tip: String? = null
        waitFor("the prize") {
            idle(300)
            // The screen is polled every 300 ms until a text starting with the prize prefix
            // appears, and tip keeps that match.
            tip = texts(act).firstOrNull { it.startsWith("恭喜您抽中") }
            tip != null
        }
        return tip!!
    }

    @Test
    fun `a free then a crystal draw show the prize the server drew, then too few crystals give the alert`() {
        // With 15 crystals, one 10-crystal draw is possible and leaves 5, which is too few for a
        // second.
        server.createUser().crystalNum = 15
        val user = login()
        val act = launch<LotteryDrawActivity>()
        waitFor("the prizes and mode") { idle(50); act.view<TextView>(R.id.start_tv).text == "免费抽奖" && act.view<androidx.recyclerview.widget.RecyclerView>(R.id.lottery_goods_rv).childCount == 8 }

        fun held() = listOf(user.crystalNum, user.luckyCloverNum, user.skinShardNum, user.foods.toMap(), user.gifts.toMap())
        // The server's seeded draws: a can of food, then two dried fish.
        assertEquals("恭喜您抽中猫罐头 x1", draw(act))
        // The free draw leaves the crystals at 15 and adds one of food f2.
        assertEquals(listOf(15, 0, 0, mapOf("f2" to 1), emptyMap<String, Int>()), held())
        waitFor("the crystal mode") { idle(50); act.view<TextView>(R.id.start_tv).text == "10水晶抽奖" }

        assertEquals("恭喜您抽中小鱼干 x2", draw(act))
        // The paid draw costs 10, so 15 - 10 = 5, and it adds two of food f1.
        assertEquals(listOf(5, 0, 0, mapOf("f2" to 1, "f1" to 2), emptyMap<String, Int>()), held())
        waitFor("the crystal label") { idle(50); act.view<TextView>(R.id.crystal_tv).text == user.crystalNum.toString() }

        waitFor("the crystal mode") { idle(50); act.view<TextView>(R.id.start_tv).isEnabled }
        act.view<TextView>(R.id.start_tv).performClick()
        waitFor("the alert") { idle(50); shows(act, "水晶不够") }
        // Only two draw calls reached the server, so the refused third one was stopped before any
        // request. The mode query is excluded because it shares the prefix.
        assertEquals(2, server.calls.count { it.first.startsWith("app/userLottery/luckDraw") && it.first != "app/userLottery/luckDrawMode" })
    }

    @Test
    fun `a draw left for a moment still ends in its prize`() {
        login()
        // The controller is kept so that the lifecycle can be driven after the draw starts.
        val screen = Robolectric.buildActivity(LotteryDrawActivity::class.java).setup()
        val act = screen.get()
        waitFor("the mode") { idle(50); act.view<TextView>(R.id.start_tv).text == "免费抽奖" }
        act.view<TextView>(R.id.start_tv).performClick()
        idle(900)
        // The screen is stopped 900 ms into the light run and resumed 1000 ms later; the same
        // seeded prize must still appear.
        screen.pause().stop()
        idle(1000)
        screen.restart().start().resume()
        waitFor("the prize") { idle(300); shows(act, "恭喜您抽中猫罐头 x1") }
    }
}
