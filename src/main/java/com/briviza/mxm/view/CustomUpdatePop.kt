/*
 * An XUpdate prompt dialog that shows the new version name and its update info. It offers three
 * actions: confirm downloads, ignore records the version, and close shuts the dialog. Confirm
 * starts the download through updateProxy. Its listener swaps the confirm button for a progress
 * bar and keeps isDownloading current. The close handler reads that flag to cancel a running
 * download. A forced update hides the close row and is not dismissed on completion or error, so
 * the dialog stays open.
 */
package com.briviza.mxm.view

import android.view.View
import android.widget.TextView

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.briviza.mxm.R
import com.briviza.mxm.toast
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.util.CustomTranslateAnimator
import com.briviza.mxm.util.SoundPlay
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import com.xuexiang.xupdate.widget.NumberProgressBar

import java.io.File

/**
 * updateProxy.context!! throws if the proxy has no context; CustomUpdatePrompter returns early in
 * that case before building this.
 */
class CustomUpdatePop constructor(val entity: UpdateEntity,private val updateProxy: IUpdateProxy) : CenterPopupView(updateProxy.context!!){
    /**
     * The flag is set in onStart and cleared in onCompleted and onError.
     */
    var isDownloading = false

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.pop_close_iv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // A running download is cancelled before the dialog goes, so it does not carry on with
            // no dialog to show it.
            if (isDownloading) updateProxy.cancelDownload()
            dismiss()
        }
        val tvConfirm = findViewById<View>(R.id.pop_confirm_iv)
        val npbProgress = findViewById<NumberProgressBar>(R.id.pop_progress_bar)
        tvConfirm.setOnClickListener {
            SoundPlay.getInstance(context).play()
            updateProxy.startDownload(entity, object : OnFileDownloadListener {
                override fun onStart() {
                    tvConfirm.visibility = View.GONE
                    npbProgress.visibility = View.VISIBLE
                    isDownloading = true
                }

                override fun onProgress(progress: Float, total: Long) {
                    // Progress is scaled from a fraction and truncated, so 0.375 shows 37.
                    npbProgress.progress = (progress * 100).toInt()
                }

                override fun onCompleted(file: File?): Boolean {
                    npbProgress.visibility = View.GONE
                    isDownloading = false
                    // A forced update keeps the dialog open after the download finishes.
                    if (!entity.isForce) dismiss()
                    return true
                }

                override fun onError(throwable: Throwable?) {
                    // Undoes onStart, so a forced update can be downloaded again from the open dialog.
                    tvConfirm.visibility = View.VISIBLE
                    npbProgress.visibility = View.GONE
                    if (!entity.isForce) dismiss()
                    isDownloading = false
                    // The throwable's message goes through isEmptyOrElse with a fixed fallback
                    // text, and the result is shown as a toast.
                    context.toast(throwable?.message.isEmptyOrElse("下载错误，请重试！"))
                }
            })
        }
        findViewById<View>(R.id.pop_ignore_tv).setOnClickListener {
            SoundPlay.getInstance(context).play()
            // Stores entity.versionName through XUpdate's UpdateUtils, then closes the dialog.
            UpdateUtils.saveIgnoreVersion(context,entity.versionName)
            dismiss()
        }
        findViewById<TextView>(R.id.pop_content_tv).text = UpdateUtils.getDisplayUpdateInfo(context, entity)
        // The title is built from entity.versionName inside a fixed sentence.
        findViewById<TextView>(R.id.pop_title_tv).text = "是否升级到${entity.versionName}版本？"
        // Hiding ll_close removes the close and ignore choices when the update is forced.
        findViewById<View>(R.id.ll_close).visibility = if (entity.isForce) View.GONE else View.VISIBLE
    }

    //动画处理
    override fun getPopupAnimator(): PopupAnimator {
        return CustomTranslateAnimator(getPopupContentView(), getAnimationDuration(),
                PopupAnimation.TranslateAlphaFromBottom)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_update_layout
    }
}
