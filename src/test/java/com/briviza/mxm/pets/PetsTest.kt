/*
 * Drives the pet screens against the test server and checks both the screen and the user held by
 * the server. The screens are summoning, the lucky-coin exchange, the pet list with its feeding
 * popup and atlas, the detail screen, and the pet choice. Views are found by walking the shown
 * view tree of the window, so popups outside the activity layout are reached too. Helpers poll
 * with waitFor and idle the looper between checks. server.random fixes which pet a summon yields,
 * and Preferences.setFirstCall decides whether help opens on the summon screen.
 */
package com.briviza.mxm.pets

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.briviza.mxm.adapter.PetSkinAdapter
import com.briviza.mxm.activity.BuyVipActivity
import com.briviza.mxm.activity.CallPetActivity
import com.briviza.mxm.activity.LuckyListActivity
import com.briviza.mxm.activity.PetDetailActivity
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.activity.PetSelectActivity
import com.briviza.mxm.activity.ShopActivity
import com.briviza.mxm.activity.getPetSelectData
import com.briviza.mxm.server.UserPet
import com.briviza.mxm.shop.retryFailedLoadMore
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.view.CommonWebPop
import com.briviza.mxm.view.MoodUnlockPop
import com.briviza.mxm.view.PetIntroPop
import com.briviza.mxm.view.PetMoodPop
import com.briviza.mxm.view.PetPromotePop
import java.time.LocalDate
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PetsTest : AppTest() {
    /** The server's summon pool then always picks index [i] (p1..p4). */
    private fun pick(i: Int) = object : Random() { override fun nextBits(bitCount: Int) = i }

    /**
     * Depth-first, with children tried from the last one down, so a view drawn on top wins. A view
     * counts only when isShown, which also excludes children of hidden parents.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = if (v.isShown && match(v)) v
        else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /**
     * Any shown view of type T in the window, such as a popup attached to the decor.
     */
    private inline fun <reified T : View> popup(act: Activity): T? = find(act.window.decorView) { it is T } as T?

    private fun tapText(act: Activity, text: String) {
        // Matches the whole text exactly. The wait's message lists the screen's texts to show what
        // was there instead.
        val match = { v: View -> v is TextView && v.text.toString() == text }
        waitFor("a view $text in ${texts(act)}") { idle(50); find(act.window.decorView, match) != null }
        find(act.window.decorView, match)!!.performClick()
        idle(500)
    }

    /**
     * Looks only at attached children, so a row that is not laid out is not found. The text may be
     * any substring of the row's texts.
     */
    private fun row(rv: RecyclerView, text: String): View {
        var row: View? = null
        waitFor("a row with $text") {
            idle(50)
            row = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.contains(text) } }
            row != null
        }
        return row!!
    }

    private fun tapRow(rv: RecyclerView, text: String) { row(rv, text).performClick(); idle(500) }

    /**
     * The pager's fragments carry the tags f0, f1 and so on. The list is the recyclerView inside
     * the fragment for that page.
     */
    private fun tab(act: FragmentActivity, page: Int): RecyclerView {
        waitFor("tab $page") { idle(50); act.supportFragmentManager.findFragmentByTag("f$page")?.view != null }
        return act.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.recyclerView)
    }

    private fun tv(act: Activity, id: Int) = act.view<TextView>(id).text.toString()

    /**
     * Taps summon and waits for the name. The result layout must stay hidden through the animation
     * and show after 2 s of idling.
     */
    private fun summon(act: CallPetActivity, shows: String) {
        act.view<View>(R.id.call_crystal_layout).performClick()
        waitFor("the summoned pet") { tv(act, R.id.pet_name_tv) == shows }
        assertEquals(View.GONE, act.view<View>(R.id.pet_out_layout).visibility)
        idle(2000)
        assertEquals(View.VISIBLE, act.view<View>(R.id.pet_out_layout).visibility)
    }

    @Test
    fun `free summon shows the new pet after the animation and the server adds it, help opens on the first visit`() {
        val user = login()
        server.random = pick(1)
        val act = launch<CallPetActivity>()
        // The window attaches on the first frame; help opens 500 ms after that.
        idle(100)
        idle(600)
        assertNotNull(popup<CommonWebPop>(act))
        waitFor("the free mode") { tv(act, R.id.call_crystal_tv) == "免费召唤" }
        summon(act, "雪球·普通")
        // p2 joins the p1 the user starts with, and crystals stay at 100 because the summon was
        // free.
        assertEquals(listOf("p1", "p2"), user.pets.map { it.petId })
        assertEquals(100, user.crystalNum)
    }

    @Test
    fun `after the free summon a crystal summon deducts crystals, an owned pet turns into lucky coins with the tip`() {
        val user = login()
        Preferences.setFirstCall(app, false)
        server.random = pick(1)
        val act = launch<CallPetActivity>().also { idle(100) }
        waitFor("the free mode") { tv(act, R.id.call_crystal_tv) == "免费召唤" }
        summon(act, "雪球·普通")
        act.view<View>(R.id.pet_confirm_tv).performClick()
        server.random = pick(0)
        // With the free summon used, the button shows the 20-crystal price, so 100 − 20 leaves 80.
        waitFor("the crystal mode") { tv(act, R.id.call_crystal_tv) == "20水晶召唤" }
        summon(act, "橘子·普通")
        waitFor("the crystals") { tv(act, R.id.crystal_num_tv) == "80" }
        assertEquals(80, user.crystalNum)
        act.view<View>(R.id.pet_confirm_tv).performClick()
        // p1 is already owned, so confirming turns it into 2 lucky coins and the pet count stays
        // at 2.
        waitFor("the tip and the coins") { shows(act, "已转化为2枚幸运币") && tv(act, R.id.lucky_num_tv) == "2" }
        assertEquals(2, user.luckyCloverNum)
        assertEquals(2, user.pets.size)
    }

    @Test
    fun `too few crystals give the alert and no summon`() {
        // Today's free summon is marked used under the key for today's date on the server clock,
        // together with the tag freeSummon.
        server.createUser().apply { crystalNum = 5; used["${LocalDate.now(server.clock)}|freeSummon"] = 1 }
        val user = login()
        Preferences.setFirstCall(app, false)
        val act = launch<CallPetActivity>().also { idle(100) }
        waitFor("the crystal mode") { tv(act, R.id.call_crystal_tv) == "20水晶召唤" }
        act.view<View>(R.id.call_crystal_layout).performClick()
        waitFor("the alert") { shows(act, "喵～拥有的水晶不够了，加油攒水晶吧！～") }
        // No summon call reaches the server, and the user keeps the single pet they started with.
        assertTrue(server.calls.none { it.first.startsWith("app/summonPet/summonBy") })
        assertEquals(1, user.pets.size)
    }

    @Test
    fun `lucky exchange lists prices, shows a pet's detail, exchange deducts coins and the pet shows owned`() {
        server.createUser().luckyCloverNum = 10
        val user = login()
        val act = launch<LuckyListActivity>()
        val rv = act.view<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(row(rv, "墨墨.稀有")).contains("12"))
        assertTrue(texts(row(rv, "雪球.普通")).contains("6"))
        tapRow(rv, "雪球.普通")
        waitFor("the detail") { popup<PetIntroPop>(act) != null && shows(act, "安静的小白猫。") }
        tapText(act, "6兑换")
        waitFor("the tip") { shows(act, "兑换成功，雪球来到了你的身边") }
        // Exchanging p2 at its price of 6 leaves 10 − 6 = 4 coins.
        assertEquals(4, user.luckyCloverNum)
        assertTrue(user.pets.any { it.petId == "p2" })
        waitFor("the owned row") { tv(act, R.id.lucky_num_tv) == "4" && texts(row(rv, "雪球.普通")).contains("已拥有") }
    }

    @Test
    fun `my pets list levels, food and gifts raise favour, a skill unlock shows, the food list leads to the shop`() {
        server.createUser().apply { foods["f1"] = 1; foods["f2"] = 1; gifts["g2"] = 1 }
        val user = login()
        val act = launch<PetListActivity>()
        val rv = tab(act, 0)
        // The first pet starts at Lv.1 with 0 of the 50 favour points that level needs.
        assertTrue(texts(row(rv, "橘子")).containsAll(listOf("好感度等级：Lv.1", "0/50")))
        row(rv, "橘子").findViewById<View>(R.id.item_promote_tv).performClick()
        idle(500)
        val pop = popup<PetPromotePop>(act)!!
        tapRow(pop.findViewById(R.id.pop_list_rv), "猫罐头x1")
        waitFor("the fed tip") { shows(act, "橘子好感度+30") }
        // The one food item adds 30 favour.
        assertEquals(30, user.pets[0].xp)
        waitFor("the new favour") { texts(row(rv, "橘子")).contains("30/50") }

        pop.findViewById<View>(R.id.tab_gift_rb).performClick()
        tapRow(pop.findViewById(R.id.pop_list_rv), "逗猫棒x1")
        waitFor("the unlock") { popup<MoodUnlockPop>(act) != null && shows(act, "橘子好感度达到Lv.2解锁：撒娇") }
        // The g2 gift adds 80, giving 30 + 80 = 110, which passes the 50 needed for Lv.2, so the
        // unlock popup shows and the gift is used up.
        assertEquals(110, user.pets[0].xp)
        assertTrue(user.gifts.isEmpty())

        pop.findViewById<View>(R.id.tab_food_rb).performClick()
        // The food tab's last row starts the shop with page 0.
        tapRow(pop.findViewById(R.id.pop_list_rv), "更多")
        val shop = shadowOf(act).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        assertEquals(0, shop.getIntExtra("page", -1))
    }

    @Test
    fun `a food list that failed to load shows its food when the food tab is visited again`() {
        server.createUser().apply { foods["f1"] = 1; gifts["g2"] = 1 }
        login()
        val act = launch<PetListActivity>()
        // Only the next food list call fails, so the popup shows its empty text in place of the
        // list.
        server.failNext += "app/userFood/list"
        row(tab(act, 0), "橘子").findViewById<View>(R.id.item_promote_tv).performClick()
        idle(500)
        val pop = popup<PetPromotePop>(act)!!
        val list = pop.findViewById<RecyclerView>(R.id.pop_list_rv)
        waitFor("the failure") { idle(50); pop.findViewById<View>(R.id.pop_empty_tv).isShown && !list.isShown }

        // Switching to gifts and back to food loads the food list again, which now shows f1.
        pop.findViewById<View>(R.id.tab_gift_rb).performClick()
        row(list, "逗猫棒x1")
        pop.findViewById<View>(R.id.tab_food_rb).performClick()
        row(list, "小鱼干x1")
        assertTrue(list.isShown)
    }

    @Test
    fun `a failed load-more of my pets is retried from the footer for the same page`() {
        // Eleven pets added to the starting one make the 12 that retryFailedLoadMore is told to
        // expect.
        login().apply { repeat(11) { pets.add(UserPet("up$it", "p2", "雪球$it")) } }
        val act = launch<PetListActivity>()
        retryFailedLoadMore(act, tab(act, 0), "app/userPet/list", 12)
    }

    @Test
    fun `atlas shows owned pets plain and others masked, a pet's intro opens read-only`() {
        login()
        val act = launch<PetListActivity>()
        // Opens the atlas on page 1 of the pager.
        act.view<View>(R.id.scene_shop_tv).performClick()
        idle(1000)
        val rv = tab(act, 1)
        // The owned pet shows without a mask, and a pet the user lacks is masked.
        assertEquals(View.GONE, row(rv, "橘子.普通").findViewById<View>(R.id.item_mask_view).visibility)
        assertEquals(View.VISIBLE, row(rv, "墨墨.稀有").findViewById<View>(R.id.item_mask_view).visibility)
        tapRow(rv, "墨墨.稀有")
        waitFor("the intro") { popup<PetIntroPop>(act) != null && shows(act, "神秘的黑猫。") }
        // An intro opened from the atlas offers no exchange button.
        assertFalse(shows(act, "兑换"))
    }

    @Test
    fun `pet detail shows favours, renames on the server, uses and buys skins, a VIP skin sends a non-VIP to VIP`() {
        server.createUser().skinShardNum = 10
        val user = login()
        val list = launch<PetListActivity>()
        tapRow(tab(list, 0), "橘子")
        var open: Intent? = null
        waitFor("the detail screen") { open = shadowOf(list).nextStartedActivity; open != null }
        val act = Robolectric.buildActivity(PetDetailActivity::class.java, open).setup().get()
        idle(300)
        assertTrue(shows(act, "品种：橘猫"))
        tapRow(act.view(R.id.pet_favor_rv), "Lv.2解锁")
        waitFor("the favour popup") { popup<PetMoodPop>(act) != null && shows(act, "橘子好感度达到Lv.2解锁：撒娇") }

        act.view<View>(R.id.pet_name_tv).performClick()
        idle(500)
        // The typed name has six characters. It is kept cut to five, both on screen and on the
        // server.
        act.window.decorView.let { find(it) { v -> v is EditText } as EditText }.setText("大橘子猫咪咪")
        act.window.decorView.let { find(it) { v -> v.id == R.id.pop_confirm_iv } }!!.performClick()
        waitFor("the new name") { shows(act, "修改成功") && tv(act, R.id.pet_name_tv) == "大橘子猫咪" }
        assertEquals("大橘子猫咪", user.pets[0].name)

        val skins = act.view<RecyclerView>(R.id.pet_skin_rv)
        tapRow(skins, "围巾橘子")
        // Buying skin k11 costs all 10 shards, leaving 0.
        tapText(act, "10")
        waitFor("the bought skin") { shows(act, "兑换成功") && "k11" in user.pets[0].skins }
        assertEquals(0, user.skinShardNum)
        // the screen reloads the pet, whose skin list then shows the skin owned, then the skin in use
        val skin = { id: String -> (skins.adapter as PetSkinAdapter).data.first { it.id == id } }
        waitFor("the reloaded pet") { idle(50); skin("k11").unlock == 1 }
        idle(5000)
        tapRow(skins, "围巾橘子")
        tapText(act, "换装")
        waitFor("the skin in use") { idle(50); shows(act, "换装成功") && user.pets[0].skinId == "k11" && skin("k11").status == 1 }
        idle(5000)
        tapRow(skins, "王冠橘子")
        // A non-VIP who taps the VIP skin is sent to BuyVipActivity and does not get k12.
        tapText(act, "VIP领取")
        assertEquals(BuyVipActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertFalse("k12" in user.pets[0].skins)
    }

    @Test
    fun `pet choice lists the user's pets and returns the tapped one`() {
        login().pets.add(UserPet("upX", "p3", "墨墨"))
        val act = Robolectric.buildActivity(PetSelectActivity::class.java).setup().get()
        val rv = act.view<RecyclerView>(R.id.recyclerView)
        row(rv, "橘子")
        tapRow(rv, "墨墨")
        assertTrue(act.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // The result intent carries the tapped pet, upX, read back through getPetSelectData.
        assertEquals("upX", getPetSelectData(shadowOf(act).resultIntent)!!.id)
    }

    @Test
    fun `pet choice asks again for a dropped page from the list's footer`() {
        val user = login()
        // Eleven added to the starting pet make the 12 that the retry check expects.
        repeat(11) { user.pets.add(UserPet("up$it", "p3", "猫$it")) }
        val act = Robolectric.buildActivity(PetSelectActivity::class.java).setup().get()
        retryFailedLoadMore(act, act.view(R.id.recyclerView), "app/userPet/list", 12)
    }
}
