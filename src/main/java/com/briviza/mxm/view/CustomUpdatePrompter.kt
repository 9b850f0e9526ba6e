/*
 * Implements XUpdate's IUpdatePrompter by showing CustomUpdatePop in an XPopup. The popup is
 * posted to the main thread and cannot be dismissed by touching outside or pressing back.
 */
package com.briviza.mxm.view

import android.os.Handler
import android.os.Looper

import com.lxj.xpopup.XPopup
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy

class CustomUpdatePrompter : IUpdatePrompter {
    override fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity) {
        // With no context there is nothing to attach the popup to, and the CustomUpdatePop
        // constructor would throw.
        if (updateProxy.context == null) return
        // The try covers only the post call; errors raised later inside the Runnable are not
        // caught here.
        try {
            Handler(Looper.getMainLooper()).post(Runnable {
                XPopup.Builder(updateProxy.context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(CustomUpdatePop(updateEntity,updateProxy))
                        .show()
            })

        } catch (e: Exception) {
        }
    }
}
