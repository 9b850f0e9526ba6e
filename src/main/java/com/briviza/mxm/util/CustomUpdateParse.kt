/*
 * Parses XUpdate's version-check response asynchronously. The JSON is read as a BaseResponse
 * envelope, and the AES-encrypted content is decrypted into a VersionBean. Its num is compared
 * with the installed version code, and the result goes to the callback as an UpdateEntity.
 * isAsyncParser returning true selects the callback form, which is why the synchronous parseJson
 * just returns null.
 */
package com.briviza.mxm.util

import android.content.Context

import com.google.gson.Gson
import com.briviza.mxm.base.BaseResponse
import com.briviza.mxm.bean.VersionBean
import com.briviza.mxm.eventbus.LoadNetFailEvent
import com.briviza.mxm.network.AESCipher
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser
import com.xuexiang.xupdate.utils.UpdateUtils

import java.lang.reflect.Type

import org.greenrobot.eventbus.EventBus

import rxhttp.wrapper.utils.GsonUtil

class CustomUpdateParse(val context: Context):IUpdateParser {
    override fun parseJson(json: String?): UpdateEntity? {
        return null
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {
        // Blank input reports a null entity rather than one with no update.
        if (json.isNullOrBlank()) {
            callback?.onParseResult(null)
            return
        }

        //解析基本json数据
        val result = Gson().fromJson(json, BaseResponse::class.java)
        if (result == null) {
            callback?.onParseResult(null)
            return
        }

        //解密并解析版本数据,请求失败时发送网络失败事件
        val type: Type = VersionBean::class.java
        // Missing envelope fields default to 0 or an empty string, so a missing state takes the
        // failure branch.
        val state = result.state ?: 0
        val message = result.message ?: ""
        val content = result.content ?: ""
        var bean: VersionBean? = null
        if (state == 200) {
            if (content.isBlank()) {
                bean = message as? VersionBean
            } else {
                // If decryption throws, data is null and bean stays null, which ends in a
                // no-update result.
                val data = try {
                    AESCipher.aesDecryptString(content) ?: ""
                } catch (e: Exception) {
                    null
                }
                if (data != null) {
                    // The literal text "null" is treated the same as blank decrypted data.
                    bean = if (data.isNotBlank() && data != "null")
                        GsonUtil.fromJson<VersionBean>(data, type)
                    else
                        message as? VersionBean
                }
            }
        } else {
            // A non-200 state posts a network-failure event carrying that state, then reports no
            // update.
            EventBus.getDefault().post(LoadNetFailEvent(state))
        }

        // Every path that reaches this point without a bean reports an entity marked as having no
        // update.
        if (bean == null) {
            val entity = UpdateEntity()
            entity.isHasUpdate = false
            callback?.onParseResult(entity)
            return
        }

        val entity = UpdateEntity()

        //版本号不高于当前版本,不更新
        if (bean.num <= UpdateUtils.getVersionCode(context)) {
            entity.isHasUpdate = false
            callback?.onParseResult(entity)
            return
        }

        //有新版本,更新
        entity.isHasUpdate = true
        // Only a force value of 1 marks the update as forced.
        entity.isForce = bean.force == 1
        entity.updateContent = bean.desp
        entity.versionCode = bean.num
        entity.versionName = bean.name
        entity.downloadUrl = bean.url

        callback?.onParseResult(entity)
    }

    override fun isAsyncParser(): Boolean {
        return true
    }

}
