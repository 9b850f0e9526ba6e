package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import com.briviza.mxm.bean.SceneBean

/**
 * Must equal the "scene" extra that ScenePreviewActivity reads.
 */
private const val PARAM_SCENE = "scene"

fun Context.openScenePreview(scene: SceneBean) {
    val intent = Intent(this, ScenePreviewActivity::class.java)
    intent.putExtra(PARAM_SCENE, scene)
    startActivity(intent)
}
