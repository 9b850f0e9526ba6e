/*
 * Drives scene decoration end to end under Robolectric against the test server. Each test logs in
 * and seeds pets, props or scenes on the user record, then opens a scene from the mine tab of the
 * list or from the home screen. It touches stickers with synthetic MotionEvents and reads results
 * both from the views and from the server's user record after the save. Stickers are the children
 * of the home scene layout, and popups are the newest view of a type added to the content view.
 * Every step waits with until before it asserts, because replies and frames arrive asynchronously.
 */
package com.briviza.mxm.scenes

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mxm.AppTest
import com.briviza.mxm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briviza.mxm.activity.MainActivity
import com.briviza.mxm.adapter.HomeFunAdapter
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.activity.SceneSetActivity
import com.briviza.mxm.bean.ScenePetBean
import com.briviza.mxm.fragment.SceneMineFragment
import com.briviza.mxm.server.UserPet
import com.briviza.mxm.server.UserProp
import com.briviza.mxm.server.UserScene
import com.briviza.mxm.view.PetPlacePop
import com.briviza.mxm.view.PetPromotePop
import com.briviza.mxm.view.ScenePropsPop
import com.briviza.mxm.view.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SceneSetTest : AppTest() {

    /** waitFor that lets frames run and, on a time-out, prints what the screen shows. */
    private fun Activity.until(what: String, done: () -> Boolean) = try {
        waitFor(what) { idle(50); done() }
    } catch (e: AssertionError) {
        // On a time-out, the screen's texts, the last toast and the paths of the server calls are
        // printed before the error is rethrown, so a failed wait shows where the flow stopped.
        println("[$what] texts=${texts(this)} toast=${lastToast()} calls=${server.calls.map { it.first }}")
        throw e
    }

    /**
     * Every child of the scene layout is cast to StickerView, so a child of any other type would
     * throw ClassCastException here.
     */
    private fun Activity.stickers() = view<ViewGroup>(R.id.home_scene_layout).children.map { it as StickerView }.toList()
    private val StickerView.bean get() = data as ScenePetBean

    /**
     * last() picks the most recently added view of type P, so a popup shown again on top wins; it
     * throws NoSuchElementException when none is showing.
     */
    private inline fun <reified P : View> Activity.popup(): P =
        view<ViewGroup>(android.R.id.content).children.filterIsInstance<P>().last()

    /** A finger put down at (x, y) inside the sticker, moved by (dx, dy) in steps, then lifted (screen coordinates as raw). */
    private fun StickerView.drag(x: Float, y: Float, dx: Float = 0f, dy: Float = 0f, hold: Long = 0) {
        // The window location turns the sticker-local point into raw coordinates, and
        // offsetLocation then brings the local coordinates back to (fx, fy), so both the raw and
        // the local readings match the intended point.
        val loc = IntArray(2).also { getLocationInWindow(it) }
        // All events share one down time t, so the down, moves and up form a single gesture.
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, fx: Float, fy: Float) {
            val e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, loc[0] + fx, loc[1] + fy, 0)
            e.offsetLocation(-loc[0].toFloat(), -loc[1].toFloat())
            dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x, y)
        // With hold > 0 the finger stays down before moving; the cushion uses 700 ms before its
        // corner tap deletes it.
        idle(hold)
        (1..4).forEach { send(MotionEvent.ACTION_MOVE, x + dx * it / 4, y + dy * it / 4) }
        send(MotionEvent.ACTION_UP, x + dx, y + dy)
        idle(50)
    }

    /**
     * This is 16 dp in pixels. Taps this far in from two edges hit the sticker's corners as the
     * tests use them: bottom-left confirms, top-right flips, top-left deletes after a long hold,
     * and bottom-right resizes.
     */
    private val StickerView.f get() = 16 * resources.displayMetrics.density

    /**
     * first() throws if the list activity has no SceneMineFragment attached yet.
     */
    private fun mine(list: SceneListActivity) = list.supportFragmentManager.fragments.filterIsInstance<SceneMineFragment>()
        .first().requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun openFromList(list: SceneListActivity, rows: Int = 1): SceneSetActivity {
        val rv = mine(list)
        // rows is the expected number of the user's scenes, so the click does not land before the
        // list has loaded.
        list.until("my scenes") { rv.adapter!!.itemCount == rows }
        rv.row(0).performClick()
        // Under Robolectric the click only records the started intent, so the scene screen is
        // built from that intent to receive the same extras.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(SceneSetActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SceneSetActivity::class.java, intent).setup().get().also { idle(100) }
    }

    @Test
    fun `decorate - place a pet and props, buy one, move, resize, flip, delete, save, and reopen shows them`() {
        // The user's first pet already sits in the scene, while up9 and upr9 are extra items for
        // the pet pool and the my-props popup.
        val user = login()
        user.pets.add(UserPet("up9", "p2", "雪球"))
        user.props.add(UserProp("upr9", "r2", 1))
        val list = launch<SceneListActivity>()
        idle(500)
        val set = openFromList(list)
        set.until("the scene's pet") { set.stickers().size == 1 }
        assertEquals(user.pets[0].id, set.stickers()[0].bean.userPetId)
        // The edit bar is already showing when the scene opens from the list.
        assertTrue(set.view<View>(R.id.scene_update_layout).isShown)

        // a pet from the pool
        set.view<View>(R.id.scene_pet_tv).performClick()
        set.until("the pet pool") { shows(set, "雪球") }
        set.popup<PetPlacePop>().findViewById<RecyclerView>(R.id.pop_list_rv).row(0).performClick()
        set.until("the new pet") { set.stickers().size == 2 }
        idle(400)
        val pet = set.stickers()[1]
        assertEquals("up9", pet.bean.userPetId)
        pet.drag(pet.f, pet.height - pet.f)   // the tick
        assertTrue(set.view<View>(R.id.scene_update_layout).isShown)

        // my prop, then one bought from the shop's types
        set.view<View>(R.id.scene_props_tv).performClick()
        set.until("my props and the types") { shows(set, "软垫x1") && shows(set, "装饰") }
        val props = set.popup<ScenePropsPop>()
        props.findViewById<RecyclerView>(R.id.pop_list_rv).row(0).performClick()
        set.until("the cushion") { set.stickers().size == 3 }
        idle(400)
        // The cushion is dragged 120 px to the left of where it was placed and then confirmed at
        // its bottom-left corner.
        set.stickers()[2].let { it.drag(it.width / 2f, it.height / 2f, -120f, 0f); it.drag(it.f, it.height - it.f) }
        set.view<View>(R.id.scene_props_tv).performClick()
        idle(500)
        // The tabs are read from the ScenePropsPop found earlier, so the test relies on the same
        // popup instance being shown again.
        val tabs = props.findViewById<RadioGroup>(R.id.tab_promote_rg)
        tabs.children.first { (it as android.widget.TextView).text == "装饰" }.performClick()
        set.until("the plants") { shows(set, "盆栽") }
        props.findViewById<RecyclerView>(R.id.pop_list_rv).row(0).performClick()
        idle(500)
        assertTrue(shows(set, "是否消耗6水晶购买当前道具"))
        set.popup<com.briviza.mxm.view.CommonConfirmPop>().findViewById<View>(R.id.pop_confirm_iv).performClick()
        set.until("the bought plant") { set.stickers().size == 4 }
        // The user starts with 100 crystals, so the 6-crystal purchase leaves 100 - 6 = 94.
        assertEquals(94, user.crystalNum)
        // The bought prop is the user's entry with propId r3; its id is what links it to the new
        // sticker.
        val bought = user.props.first { it.propId == "r3" }
        idle(400)

        // move, resize and flip the plant, then delete the cushion
        val plant = set.stickers()[3]
        assertEquals(bought.id, plant.bean.userPropId)
        val x0 = plant.x
        val w0 = plant.width
        plant.drag(plant.width / 2f, plant.height / 2f, 40f, 20f)
        // A 40 px drag must move x by more than 20, which leaves room for touch slop.
        assertTrue("moved from $x0 to ${plant.x}", plant.x > x0 + 20)
        val cx = plant.width / 2f
        val cy = plant.height / 2f
        val hx = plant.width - plant.f
        val hy = plant.height - plant.f
        // The drag starts on the bottom-right handle and moves 20% farther out along the line from
        // the centre. For a 200×200 sticker with f = 16, the handle (184, 184) and centre (100,
        // 100) give a move of (16.8, 16.8).
        plant.drag(hx, hy, (hx - cx) * 0.2f, (hy - cy) * 0.2f)
        idle(100)
        assertTrue("wider than $w0: ${plant.width}", plant.width > w0)
        plant.drag(plant.width - plant.f, plant.f)
        assertTrue(plant.isFlip)
        plant.drag(plant.f, plant.height - plant.f)

        val cushion = set.stickers().first { it.bean.userPropId == "upr9" }
        // A 700 ms hold on the centre comes before the top-left tap that removes the cushion. That
        // leaves the two pets and the plant, 3 stickers.
        cushion.drag(cushion.width / 2f, cushion.height / 2f, hold = 700)
        cushion.drag(cushion.f, cushion.f)
        assertEquals(3, set.stickers().size)

        // The first row object is kept so that the reload after the save can be detected by
        // identity.
        val listed = (mine(list).adapter as BaseQuickAdapter<*, *>).data[0]
        set.view<View>(R.id.scene_save_iv).performClick()
        set.until("the save") { set.isFinishing }
        val scene = user.scenes[0]
        // The saved scene holds both pets but only the plant, since the cushion was deleted;
        // picMirror 1.0 then records the flip.
        assertEquals(setOf(user.pets[0].id, "up9"), scene.pets.map { it["userPetId"] }.toSet())
        assertEquals(listOf(bought.id), scene.props.map { it["userPropId"] })
        assertEquals(1.0, (scene.props[0]["picMirror"] as Number).toDouble(), 0.0)

        // reopening shows what the server holds, once the list has reloaded after the save
        list.until("the reloaded list") { (mine(list).adapter as BaseQuickAdapter<*, *>).data[0] !== listed }
        val again = openFromList(list)
        again.until("the saved layout") { again.stickers().size == 3 }
        val plant2 = again.stickers().first { it.bean.userPropId == bought.id }
        assertTrue(plant2.isFlip)
    }

    @Test
    fun `a pet placed in another scene moves here after the confirm`() {
        val user = login()
        user.pets.add(UserPet("up9", "p2", "雪球"))
        // Scene x1 already holds up9, so the mine list has two rows and up9 counts as placed in
        // another scene.
        user.scenes.add(UserScene("x1", "s2", 0).apply { pets = listOf(mapOf("userPetId" to "up9", "locationX" to "900", "locationY" to "900")) })
        val list = launch<SceneListActivity>()
        idle(500)
        val set = openFromList(list, rows = 2)
        set.until("the scene's pet") { set.stickers().size == 1 }
        set.view<View>(R.id.scene_pet_tv).performClick()
        set.until("the pet pool") { shows(set, "雪球") && shows(set, "阳光花园") }
        set.popup<PetPlacePop>().findViewById<RecyclerView>(R.id.pop_list_rv).row(0).performClick()
        set.until("the new pet") { set.stickers().size == 2 }
        set.view<View>(R.id.scene_save_iv).performClick()
        idle(500)
        // Saving asks for confirmation before it takes the pet out of the other scene.
        assertTrue(shows(set, "需要将萌宠从其他场景撤回并移动到当前场景吗"))
        set.popup<com.briviza.mxm.view.CommonConfirmPop>().findViewById<View>(R.id.pop_confirm_iv).performClick()
        set.until("the save") { set.isFinishing }
        assertEquals(setOf(user.pets[0].id, "up9"), user.scenes[0].pets.map { it["userPetId"] }.toSet())
        // After the confirm, up9 belongs to scene 0 and scene 1 holds no pets.
        assertTrue(user.scenes[1].pets.isEmpty())
    }

    @Test
    fun `home - a tapped pet talks and opens its feeding popup, decorate edits, the arrows open the scene list`() {
        val user = login()
        // Two of food f1 give the feeding popup a row to tap.
        user.foods["f1"] = 2
        val home = launch<MainActivity>()
        idle(50)   // the first frame lays the scene out, as it does on a device before the reply
        home.until("the home pet") { home.stickers().size == 1 }
        idle(1000)
        val pet = home.stickers()[0]
        // A drag with no offset is a plain tap on the sticker's centre.
        pet.drag(pet.width / 2f, pet.height / 2f)
        idle(300)
        // Either of the two speech lines passes.
        assertTrue(texts(home).any { it == "喵～" || it == "今天写日记了吗？" })
        home.until("the food") { shows(home, "小鱼干") }
        home.popup<PetPromotePop>().findViewById<RecyclerView>(R.id.pop_list_rv).row(0).performClick()
        home.until("the feeding") { shows(home, "橘子好感度+10") }
        // One feeding raises the pet's xp from 0 to 10.
        assertEquals(10, user.pets[0].xp)
        idle(3000)

        val funs = home.view<RecyclerView>(R.id.home_function_rv)
        home.until("the function buttons") { funs.adapter!!.itemCount > 0 }
        // The decorate button is found by its alias rather than by its position in the function
        // list.
        funs.row((funs.adapter as HomeFunAdapter).data.indexOfFirst { it.alias == "decorateScene" }).performClick()
        idle(100)
        assertTrue(home.view<View>(R.id.scene_update_layout).isShown)
        home.view<View>(R.id.scene_back_iv).performClick()
        idle(100)
        assertTrue(!home.view<View>(R.id.scene_update_layout).isShown)

        // The scroll view is moved right and then back to the start; after that the left arrow is
        // expected to show.
        home.view<android.widget.HorizontalScrollView>(R.id.home_scene_sv).apply { scrollTo(100, 0); idle(50); scrollTo(0, 0) }
        idle(100)
        assertTrue(home.view<View>(R.id.skip_left_iv).isShown)
        home.view<View>(R.id.skip_left_iv).performClick()
        assertEquals(SceneListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
