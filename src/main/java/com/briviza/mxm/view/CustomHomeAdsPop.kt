/*
 * Shows a centred ad image taken from a PopupBean and, on tap, sends the user somewhere based on
 * the bean's type. Type 0 opens the in-app web page, 1 opens an external browser with query
 * parameters appended, and 99 opens BuyVipActivity. Any other type only plays the click sound.
 */
package com.briviza.mxm.view

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.lxj.xpopup.core.CenterPopupView
import com.briviza.mxm.R
import com.briviza.mxm.activity.BuyVipActivity
import com.briviza.mxm.activity.CommonWebAct
import com.briviza.mxm.bean.PopupBean
import com.briviza.mxm.openAct
import com.briviza.mxm.util.CommonUtil
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.util.StringUtils

class CustomHomeAdsPop : CenterPopupView {
    constructor(context: Context) : super(context)

    /**
     * This stays null when the one-argument constructor is used. The image then loads with a null
     * pic, and taps run no branch of the when.
     */
    private var bean: PopupBean? = null
    constructor(context: Context,bean: PopupBean) : this(context){
        this.bean = bean
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancel_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<ImageView>(R.id.cover_iv).apply {
            ImageLoader.showOriginImage(this,bean?.pic)
            this.setOnClickListener {
                // This shadows the ImageView's context with the popup's own for every call below.
                val context = this@CustomHomeAdsPop.context
                SoundPlay.getInstance(context).play()
                bean?.run {
                    when(type){
                        0->CommonWebAct.openWebActivity(context, name, url)
                        // For example, url "a/b" becomes "a/b?" followed by whatever
                        // StringUtils.getWebParamsStr returns.
                        1->CommonUtil.openExternalWeb(context, "$url?${StringUtils.getWebParamsStr(context)}")
                        99->context.openAct(BuyVipActivity::class.java)
                    }
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ads_layout
    }
}
