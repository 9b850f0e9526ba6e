/*
 * A bottom sheet that shares shareBean's url and text through ShareUtil.shareUrl, with a fixed
 * title and the app logo. It has a close button and two share buttons. Each share tap plays the
 * click sound, reports the share through CommonHttpUtil.countAppShare, starts the share and then
 * dismisses the sheet. The two share handlers match except for the boolean passed to shareUrl:
 * true for share_wx_tv and false for share_timeline_tv.
 */
package com.briviza.mxm.view

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View

import com.lxj.xpopup.core.BottomPopupView
import com.briviza.mxm.R
import com.briviza.mxm.bean.CommonBean
import com.briviza.mxm.util.CommonHttpUtil
import com.briviza.mxm.util.ShareUtil
import com.briviza.mxm.util.SoundPlay

class CustomSharePop(context: Context,private var shareBean: CommonBean) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            dismiss()
        }
        findViewById<View>(R.id.share_wx_tv).setOnClickListener{
            SoundPlay.getInstance(context).play()
            // This is called on every tap before shareUrl, so it is reached whether or not the
            // share later goes through.
            CommonHttpUtil.countAppShare(context)
            // The logo bitmap is decoded from resources again on each tap.
            ShareUtil.getInstance(context)
                    .shareUrl(
                            shareBean.url,
                            "萌小喵日记",
                            shareBean.text,
                            true,
                            BitmapFactory.decodeResource(resources,R.mipmap.logo_lit))

            // The sheet closes as soon as shareUrl returns.
            dismiss()
        }
        findViewById<View>(R.id.share_timeline_tv).setOnClickListener{
            SoundPlay.getInstance(context).play()
            CommonHttpUtil.countAppShare(context)
            ShareUtil.getInstance(context)
                    .shareUrl(
                            shareBean.url,
                            "萌小喵日记",
                            shareBean.text,
                            false,
                            BitmapFactory.decodeResource(resources,R.mipmap.logo_lit))

            // This mirrors the handler above, dismissing right after shareUrl returns.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_share_layout
    }

}
