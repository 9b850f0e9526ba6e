@file:JvmName("PwdInputActivityKt")

package com.briviza.mxm.activity

import android.content.Context
import android.content.Intent

// 参数
private const val PWD_TYPE = "type"

// 密码操作类型
const val PWD_ADD = 1001    // 首次设置密码
/**
 * Passed as the "type" extra; PwdInputActivity treats a missing value as PWD_ADD.
 */
const val PWD_UPDATE = 1002 // 更新密码

private const val UNCHECK = 0
private const val CHECK_OK = 1
private const val CHECK_FAIL = 2

fun openPwdInput(context: Context, type: Int) =
    context.startActivity(Intent(context, PwdInputActivity::class.java).also { it.putExtra(PWD_TYPE, type) })

/**
 * This builds the same intent as openPwdInput but leaves starting it to the caller.
 */
fun getPwdInputIntent(context: Context, type: Int): Intent = Intent(context, PwdInputActivity::class.java).also {
    it.putExtra(PWD_TYPE, type)
}
