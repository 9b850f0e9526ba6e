/*
 * Shows a full-screen preview of a scene passed in as a SceneBean and lets the user obtain it by
 * VIP claim or by paying crystals. A toggle switches between the scene's normal picture and its
 * design picture. openScenePreview starts it with the bean under PARAM_SCENE, and onCreate
 * finishes at once if that extra is missing. setPayState draws the pay button from the bean's own
 * and vipFree flags. buyScene posts to one of two endpoints and, on success, marks the bean owned,
 * deducts crystals locally and posts a RefreshPageEvent for the scene page. Tapping the picture
 * area hides or shows the controls through showOrHideBtn.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.R
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.SceneBean
import com.briviza.mxm.databinding.ActivityScenePreviewBinding
import com.briviza.mxm.eventbus.PAGE
import com.briviza.mxm.eventbus.RefreshPageEvent
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.util.ImageLoader
import com.briviza.mxm.util.Preferences
import com.briviza.mxm.util.SoundPlay
import com.briviza.mxm.getDrawableByRes
import com.briviza.mxm.setLeftDrawable
import com.briviza.mxm.showOkTip
import com.briviza.mxm.toast
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException

/**
 * The "scene" extra that ScenePreviewActivity reads.
 */
private const val PARAM_SCENE = "scene"

/**
 * The bean is stored as a parcelable extra, and ScenePreviewActivity reads it back under the same
 * key.
 */
fun Context.openScenePreview(scene: SceneBean) {
    val intent = Intent(this, ScenePreviewActivity::class.java)
    intent.putExtra(PARAM_SCENE, scene)
    startActivity(intent)
}

class ScenePreviewActivity : BindActivity<ActivityScenePreviewBinding>() {
    /**
     * Null only until onCreate reads the extra, and the activity finishes when that extra is
     * missing.
     */
    private var sceneBean: SceneBean? = null
    /**
     * True while the design picture is revealed, meaning the normal picture has been faded to
     * alpha 0 above it.
     */
    private var isShowDesign = false

    override fun getViewBinding() = ActivityScenePreviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelableExtra = intent?.getParcelableExtra<SceneBean>(PARAM_SCENE)
        if (parcelableExtra == null) {
            finish()
            return
        }

        sceneBean = parcelableExtra
        binding.ivBack.setOnClickListener {
            SoundPlay.getInstance(this).play()
            finish()
        }
        binding.previewPicLayout.setOnClickListener {
            SoundPlay.getInstance(this).play()
            showOrHideBtn()
        }
        binding.payLayout.setOnClickListener {
            SoundPlay.getInstance(this).play()
            buyScene()
        }
        binding.previewTv.setOnClickListener {
            SoundPlay.getInstance(this).play()
            // The branch tests the state from before this click, and the flip comes after it.
            // Opening reveals the design image and calls showOrHideBtn, which hides the visible
            // controls, while closing only fades the normal picture back in.
            if (isShowDesign) {
                binding.previewTv.text = "查看样板间"
                binding.previewNormalIv.animate().setDuration(200).alpha(1f).start()
            } else {
                binding.previewTv.text = "关闭样板间"
                binding.previewDesignIv.visibility = View.VISIBLE
                binding.previewNormalIv.animate().setDuration(200).alpha(0f).start()
                showOrHideBtn()
            }
            isShowDesign = !isShowDesign
        }

        ImageLoader.showOriginImage(this, binding.previewNormalIv, sceneBean?.pic)
        ImageLoader.showOriginImage(this, binding.previewDesignIv, sceneBean?.designPic)
        setPayState()
    }

    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    private fun setPayState() {
        val payTv = binding.payTv
        // Three cases: own == 1 hides the button, vipFree == 1 shows a black VIP label with no
        // icon, and any other value shows crystalNum, for example 30, with the crystal icon.
        if (sceneBean?.own == 1) {
            binding.payLayout.visibility = View.GONE
        } else {
            binding.payLayout.visibility = View.VISIBLE
            val vip = sceneBean?.vipFree == 1
            if (vip) {
                binding.payLayout.setBackgroundResource(R.drawable.yellow_rc24_stroke_layer)
                payTv.text = "VIP领取"
                payTv.setTextColor(Color.BLACK)
                payTv.setLeftDrawable(null)
            } else {
                binding.payLayout.setBackgroundResource(R.drawable.main_rc24_stroke_layer)
                payTv.text = "${sceneBean?.crystalNum}水晶"
                payTv.setTextColor(Color.WHITE)
                payTv.setLeftDrawable(getDrawableByRes(this, R.mipmap.crystal_lit_icon))
            }
        }
    }

    private fun buyScene() {
        val id = sceneBean?.id
        // isNullOrBlank also covers a null bean, because sceneBean?.id is then null.
        if (id.isNullOrBlank()) {
            toast(this, "ID不可为空")
            return
        }
        if (sceneBean?.own == 1) {
            return
        }
        val vip = sceneBean?.vipFree == 1
        // A VIP-free scene for a user whose level is 0 opens the VIP purchase screen instead of
        // calling the server.
        if (vip && Preferences.getUserLevel(this) == 0) {
            openBuyVip(this)
            return
        }
        // The dialog is dismissed in both the success and the error callbacks.
        progressDialog.show()
        val link =
            if (vip) "app/userMakeScene/buyMakeSceneByVip" else "app/userMakeScene/buyMakeSceneByCrystal"
        RxHttp.postForm(link).addAll(
            ParamsString(this).add("makeSceneId", id).param
        ).toObservableResponse<String>(String::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                showOkTip(this, it)
                // The else branch is crystalNum ?: 0, so a null price deducts nothing. For
                // example, 100 stored crystals and a price of 30 leave 70, while a VIP claim
                // leaves 100.
                Preferences.setNumCrystal(this, Preferences.getNumCrystal(this) - (if (vip) 0 else sceneBean?.crystalNum ?: 0))
                // Setting own first makes the following setPayState hide the pay button.
                sceneBean?.own = 1
                setPayState()
                EventBus.getDefault().post(RefreshPageEvent(PAGE.SCENE))
            }, {
                progressDialog.dismiss()
                val e = (it as? ParseException)
                // An error code of "400" shows the server's message as is, and any other failure
                // shows a generic retry notice that includes the message.
                if (e?.errorCode == "400") {
                    toast(this, e.message ?: "Unknown")
                } else {
                    toast(this, "购买失败：${it.message ?: "Unknown"}，请重试！")
                }
            })
    }

    private fun showOrHideBtn() {
        // ivBack's visibility stands for the whole control group. Showing the controls goes
        // through setPayState, so the pay button comes back only if the scene is not owned.
        if (binding.ivBack.visibility == View.VISIBLE) {
            binding.ivBack.visibility = View.GONE
            binding.payLayout.visibility = View.GONE
            binding.previewTv.visibility = View.GONE
        } else {
            binding.ivBack.visibility = View.VISIBLE
            setPayState()
            binding.previewTv.visibility = View.VISIBLE
        }
    }
}
