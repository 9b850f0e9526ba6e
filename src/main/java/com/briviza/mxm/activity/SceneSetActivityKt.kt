package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent
import com.briviza.mxm.bean.SceneMineBean

/**
 * Must equal the "scene" extra that SceneSetActivity reads.
 */
private const val PARAM_SCENE = "scene"

fun openScene(context: Context, scene: SceneMineBean) {
    val intent = Intent(context, SceneSetActivity::class.java)
    intent.putExtra(PARAM_SCENE, scene)
    context.startActivity(intent)
}
