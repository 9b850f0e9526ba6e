/*
 * Shows a centered popup holding a four-column grid of menu entries built from the given list,
 * plus a close icon. Tapping an entry plays the click sound, closes the popup, and then either
 * opens a fixed screen chosen by the entry's alias or hands the popup to the optional listener.
 * All of the wiring happens once in onCreate, after super.onCreate() has run.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.activity.CallPetActivity
import com.briviza.mxm.activity.LotteryDrawActivity
import com.briviza.mxm.activity.MyPackageActivity
import com.briviza.mxm.activity.PetListActivity
import com.briviza.mxm.activity.SceneListActivity
import com.briviza.mxm.adapter.PopMenuAdapter
import com.briviza.mxm.bean.HomeFunBean
import com.briviza.mxm.openAct
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

class HomeMenuPop(
    context: Context,
    val list: List<HomeFunBean>?,
    val listener: ((BasePopupView) -> Unit)? = null
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // The close icon only plays the sound and dismisses. The listener is never called from
        // here.
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        // Inside run the RecyclerView is the receiver. That is why this.adapter sets the view's
        // adapter while plain adapter names the local, and why the callback must write
        // this@HomeMenuPop to reach the popup.
        findViewById<RecyclerView>(R.id.pop_menu_rv).run {
            // Four columns, so six entries lay out as one full row of four and a second row
            // holding two.
            layoutManager = GridLayoutManager(context, 4)
            val adapter = PopMenuAdapter()
            this.adapter = adapter
            adapter.setList(list)
            adapter.setOnItemClickListener { _, _, position ->
                SoundPlay.getInstance(context).play()
                // A position with no item returns here, after the sound has played but before
                // dismiss, so the popup stays open.
                val bean = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
                // Dismissing comes before the alias dispatch, so any screen or listener action
                // starts while the popup is already closing.
                dismiss()
                // known aliases open their screen, anything else goes to the listener
                when (bean.alias) {
                    "summon" -> context.openAct(CallPetActivity::class.java)
                    "pet" -> context.openAct(PetListActivity::class.java)
                    "scene" -> context.openAct(SceneListActivity::class.java)
                    "lottery" -> context.openAct(LotteryDrawActivity::class.java)
                    "backpack" -> context.openAct(MyPackageActivity::class.java)
                    else -> listener?.invoke(this@HomeMenuPop)
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.pop_home_menu_layout

    override fun getPopupAnimator(): PopupAnimator? {
        return CustomTranslateAnimator(
            popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom
        )
    }
}
