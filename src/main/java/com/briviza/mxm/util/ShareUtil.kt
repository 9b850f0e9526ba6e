/*
 * Shares images and web links to WeChat through its open SDK. getInstance creates a single
 * instance on its first call and keeps it. That instance registers one IWXAPI. Each share method
 * builds a WXMediaMessage with a thumbnail, wraps it in a SendMessageToWX.Req and sends it; toWx
 * picks a chat session or the timeline. getFileUri gives the file-based share a FileProvider Uri
 * that WeChat may read.
 */
package com.briviza.mxm.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

class ShareUtil private constructor(context:Context) {
    private val wxApi:IWXAPI = WXAPIFactory.createWXAPI(context, null)
    init {
        wxApi.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * A null bitmap sends nothing. The thumbnail comes from scaleBitmap with a 30 * 1024 limit.
     */
    fun shareImg(imgBm:Bitmap?, toWx: Boolean = true){
        if (imgBm == null) return
        val wxMediaMessage = WXMediaMessage()
        val wxImageObject = WXImageObject(imgBm)
        wxMediaMessage.mediaObject = wxImageObject
        wxMediaMessage.thumbData = BitmapUtils.bmpToByteArray(BitmapUtils.scaleBitmap(imgBm, 30*1024L),true)
        val req = SendMessageToWX.Req()
        req.transaction = "img"
        // true sends to a chat session, false to the timeline; the other share methods use the
        // same rule.
        req.scene = if(toWx) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        req.message = wxMediaMessage
        wxApi.sendReq(req)
    }
    
    fun shareImg(context:Context, filePath:String?, toWx: Boolean = true){
        if(filePath.isNullOrBlank()) return
        val wxMediaMessage = WXMediaMessage()
        // 新版微信通过FileProvider的Uri读取图片
        val wxImageObject = WXImageObject().apply { imagePath = if(wxApi.wxAppSupportAPI>=0x27000D00) getFileUri(context, File(filePath)) else filePath }
        wxMediaMessage.mediaObject = wxImageObject
        wxMediaMessage.thumbData = BitmapUtils.bmpToByteArray(BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(filePath), 30*1024L),true)// 设置缩略图
        val req = SendMessageToWX.Req()
        req.transaction = "img"
        req.scene = if(toWx) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        req.message = wxMediaMessage
        wxApi.sendReq(req)
    }

    fun shareUrl(url:String?,title:String?,des:String?,toWx:Boolean,thumbBmp:Bitmap?) {
        if (url.isNullOrBlank()) return
        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = WXWebpageObject(url)
        wxMediaMessage.title=title
        wxMediaMessage.description=des
        // The page thumbnail is used unscaled; with no bitmap, none is set.
        thumbBmp?.let {
            wxMediaMessage.thumbData=BitmapUtils.bmpToByteArray(thumbBmp,true)
        }
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.scene = if(toWx) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        req.message = wxMediaMessage
        wxApi.sendReq(req)
    }

    /**
     * Grants WeChat read access to the file's Uri and returns it as a string, or null when the
     * file is null or missing.
     */
    fun getFileUri(context: Context, file: File?): String? {
        if (file != null && file.exists()) {
            val fileUri = FileProvider.getUriForFile(context, "com.briviza.mxm.fileprovider", file)
            context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return fileUri.toString()
        }
        return null
    }

    companion object{
        private var instance:ShareUtil?=null
        /**
         * The context from the first call is the one kept; later contexts are ignored.
         */
        fun getInstance(context: Context):ShareUtil{
            val inst = instance
            return if(inst!=null)inst
            else ShareUtil(context).also { instance=it }
        }
    }
}
