/*
 * Opens a scene from SceneMineBean in sceneView for arranging. The background picture is preloaded
 * from the passed bean, then the full details are fetched from the server and handed to sceneView,
 * after which its control layout is shown. openScene starts it with the bean under PARAM_SCENE,
 * and onCreate finishes if that extra is missing. The activity also closes when sceneView's
 * sticker selection listener reports false.
 */
package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mxm.base.BindActivity
import com.briviza.mxm.bean.SceneMineBean
import com.briviza.mxm.databinding.ActivitySceneSetBinding
import com.briviza.mxm.network.ParamsString
import com.briviza.mxm.isEmptyOrElse
import com.briviza.mxm.toast
import rxhttp.RxHttp

/**
 * The "scene" extra that SceneSetActivity reads.
 */
private const val PARAM_SCENE = "scene"

fun openScene(context: Context, scene: SceneMineBean) {
    val intent = Intent(context, SceneSetActivity::class.java)
    intent.putExtra(PARAM_SCENE, scene)
    context.startActivity(intent)
}

class SceneSetActivity : BindActivity<ActivitySceneSetBinding>() {
    private var sceneBean: SceneMineBean? = null

    override fun getViewBinding() = ActivitySceneSetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelableExtra = intent?.getParcelableExtra<SceneMineBean>(PARAM_SCENE)
        if (parcelableExtra == null) {
            finish()
            return
        }

        sceneBean = parcelableExtra
        // Uses an empty string when the bean has no pic, so the background loads before the detail
        // request returns.
        binding.sceneView.preLoadBg(sceneBean?.pic ?: "")
        binding.sceneView.disableSkipShow()
        // Any report of false from sceneView closes this screen.
        binding.sceneView.setOnStickerViewSelectListener { select ->
            if (!select) {
                finish()
            }
        }

        getSceneDetail()
    }

    override fun initSystemBar(isLight: Boolean) {
        super.initSystemBar(true)
    }

    private fun getSceneDetail() {
        // The dialog is shown before the request, and both callbacks dismiss it.
        progressDialog.show()
        RxHttp.postForm("app/userMakeScene/detail").addAll(
            ParamsString(this).add("userMakeSceneId", sceneBean?.id).param
        ).toObservableResponse<SceneMineBean>(SceneMineBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()

                // initSceneData runs before showControlLayout, so the controls appear only once
                // the server's data is in the view.
                binding.sceneView.initSceneData(it)
                binding.sceneView.showControlLayout()
            }, {
                progressDialog.dismiss()
                // On failure the activity stays open with only a toast, so sceneView keeps just
                // the preloaded background.
                toast(this, isEmptyOrElse(it.message, "获取数据失败，请退出重试！"))
            })
    }
}
