/*
 * Shows a centered popup for one pet: its picture, name, memo and a horizontal row built from
 * skList. When a listener is given, the detail adapter is used and each item opens a PetMoodPop on
 * top of this popup. The exchange button's look then follows bean.unlock, and pressing it while
 * enabled dismisses the popup before calling the listener.
 */
package com.briviza.mxm.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.adapter.PetFavorAdapter
import com.briviza.mxm.adapter.PetFavorDetailAdapter
import com.briviza.mxm.bean.PetBean
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay

/*
    without a listener the pop only shows the pet; with one it offers the exchange button
*/
@SuppressLint("ViewConstructor")
class PetIntroPop(context: Context,
                  private val bean: PetBean,
                  private val listener: (() -> Unit)? = null) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        ImageLoader.showOriginImage(context, findViewById(R.id.pop_pet_iv), bean.showPic)
        findViewById<TextView>(R.id.pop_name_tv).text = bean.name
        findViewById<TextView>(R.id.pop_memo_tv).text = bean.memo
        val favorRv = findViewById<RecyclerView>(R.id.pop_favor_rv)
        // Horizontal and not reversed, so the first skList entry sits at the left.
        favorRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val exchangeTv = findViewById<TextView>(R.id.pop_pay_tv)
        // Returning here skips every click handler below, so in this mode only the close icon
        // reacts.
        if (listener == null) {
            exchangeTv.visibility = View.GONE
            val adapter = PetFavorAdapter()
            favorRv.adapter = adapter
            adapter.setList(bean.skList)
            return
        }
        val adapter = PetFavorDetailAdapter()
        // An item that is gone is ignored. Otherwise a new PetMoodPop is stacked without
        // dismissing this one, so this popup stays underneath.
        adapter.setOnItemClickListener { _, _, position ->
            SoundPlay.getInstance(context).play()
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            XPopup.Builder(context).asCustom(PetMoodPop(context, item)).show()
        }
        favorRv.adapter = adapter
        adapter.setList(bean.skList)
        favorRv.adapter = adapter
        adapter.setList(bean.skList)
        // The button is made visible explicitly, because only the branch without a listener hides
        // it.
        exchangeTv.visibility = View.VISIBLE
        exchangeTv.setOnClickListener {
            SoundPlay.getInstance(context).play()
            // listener is a private val already checked for null above, so Kotlin smart-casts it
            // and invoke needs no safe call.
            dismiss()
            listener.invoke()
        }
        // Only the value 1 counts as owned. Any other value, including 0, falls to the exchange
        // branch. The disabled button keeps its click listener but does not fire it.
        if (bean.unlock == 1) {
            exchangeTv.isEnabled = false
            exchangeTv.text = "已拥有"
            exchangeTv.setTextColor(Color.DKGRAY)
            exchangeTv.setLeftDrawable(null)
            exchangeTv.setBackgroundResource(R.drawable.gray_rc24_stroke_layer)
        } else {
            // Text, color, icon, background and enabled state are all set in both branches, so the
            // button's look depends only on bean.unlock. For example, luckyCloverNum 30 gives the
            // text "30" followed by the fixed suffix, with the clover icon on the left.
            exchangeTv.isEnabled = true
            exchangeTv.setTextColor(Color.WHITE)
            exchangeTv.text = "${bean.luckyCloverNum}兑换"
            exchangeTv.setLeftDrawable(context.getDrawableByRes(R.mipmap.lucky_grass_icon))
            exchangeTv.setBackgroundResource(R.drawable.common_btn_layer)
        }
    }

    override fun getImplLayoutId() = R.layout.pop_pet_intro_layout

    override fun getPopupAnimator(): PopupAnimator? {
        return CustomTranslateAnimator(popupContentView,
            animationDuration,
            PopupAnimation.TranslateAlphaFromBottom)
    }
}
