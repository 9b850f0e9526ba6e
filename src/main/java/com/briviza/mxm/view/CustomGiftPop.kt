/*
 * Shows a centred popup with the reward items passed in, laid out as one horizontal scrolling row.
 * onCreate sets the close button to play the click sound and dismiss, then binds the constructor's
 * list to a GiftListAdapter. XPopup takes the layout from getImplLayoutId and the entry animation
 * from getPopupAnimator.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.adapter.GiftListAdapter
import com.briviza.mxm.bean.RewardsBean
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay

class CustomGiftPop(context: Context,val list:MutableList<RewardsBean>):CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<RecyclerView>(R.id.pop_content_rv).apply {
            // The qualified context is the popup's own, since inside apply the receiver is the
            // RecyclerView.
            layoutManager = LinearLayoutManager(this@CustomGiftPop.context,RecyclerView.HORIZONTAL,false)
            adapter=GiftListAdapter(list)
        }
    }
    //动画处理
    override fun getPopupAnimator(): PopupAnimator {
        // Uses the library's default duration and the TranslateAlphaFromBottom mode, passed to
        // CustomTranslateAnimator with the content view.
        return CustomTranslateAnimator(getPopupContentView(), getAnimationDuration(),
                PopupAnimation.TranslateAlphaFromBottom)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_gift_get_layout
    }
}
