/*
 * Collects a text suggestion and an optional picked photo, then submits them. A photo chosen in
 * the picker comes back in onActivityResult, which stores its local path and shows a preview. On
 * commit, checkParams rejects blank text, shows progress and disables the button. It then either
 * posts the text directly or first uploads the photo and posts with the returned URL. Each failure
 * path closes the dialog and enables the button again; success closes the screen.
 */
package com.briviza.mxm.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.util.KeyboardUtils
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.databinding.ActivityFeedbackBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.toast
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.OssUtil
import com.briviza.mxm.util.PickPhotoUtils
import com.luck.picture.lib.config.PictureConfig
import rxhttp.RxHttp

class FeedbackActivity : BindActivity<ActivityFeedbackBinding>() {

    override fun getViewBinding() = ActivityFeedbackBinding.inflate(layoutInflater)

    /**
     * Local path from the picker. While it is blank, checkParams skips the upload.
     */
    private var selectedPhotoPath = ""
    /**
     * Remote URL set only after a successful upload; it is sent as img when not blank.
     */
    private var imgUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Dispatches clicks by view id.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> finish()
            R.id.upload_iv -> PickPhotoUtils.pickPhoto(this, 1, true, true)
            R.id.commit_tv -> checkParams()
        }
    }

    private fun checkParams() {
        KeyboardUtils.hideSoftInput(binding.commitTv)
        if (binding.feedbackInputEt.text.isNullOrBlank()) {
            toast(this, "写点东西嘛。。。")
            return
        }
        progressDialog.show()
        // Disabled before the request starts to block repeat taps; a failure enables it again.
        binding.commitTv.isEnabled = false
        if (selectedPhotoPath.isBlank()) {
            feedback()
        } else {
            uploadPhoto()
        }
    }

    private fun uploadPhoto() {
        // On failure, the second callback value is shown as the toast text. That path switches to
        // the UI thread before touching views.
        OssUtil.getInstance().uploadFile(this, selectedPhotoPath, 1) { result, path ->
            if (result) {
                imgUrl = path
                feedback()
            } else {
                runOnUiThread {
                    progressDialog.dismiss()
                    binding.commitTv.isEnabled = true
                    toast(this, path)
                }
            }
        }
    }

    private fun feedback() {
        val params = ParamsString(this)
            .add("propose", binding.feedbackInputEt.text.toString())
        if (imgUrl.isNotBlank()) {
            params.add("img", imgUrl)
        }
        RxHttp.postForm("app/suggest/add")
            .addAll(params.getParam())
            .toObservableResponse(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                toast("提交成功，谢谢您的反馈！", this)
                finish()
            }) {
                progressDialog.dismiss()
                binding.commitTv.isEnabled = true
                toast(this, "提交失败！")
            }
    }

    /**
     * Handles only a successful result for the picker's request code. A blank path is rejected and
     * the earlier selection is kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val imgPath = PickPhotoUtils.getPickPhotoPath(data)
            if (imgPath.isNullOrBlank()) {
                toast(this, "图片返回为空！")
                return
            }
            selectedPhotoPath = imgPath
            ImageLoader.showLocalImage(this, binding.uploadIv, imgPath)
        }
    }
}
