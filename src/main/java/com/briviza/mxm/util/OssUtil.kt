/*
 * Uploads a local file to Alibaba OSS in two steps: the backend's app/oss/file_name call supplies
 * the endpoint, bucket and base file name, then an OSSClient puts the file under that name. Each
 * OSS request is signed by sending its content to app/oss/sign. uploadFile reports through a
 * callback, and syncUploadFile suspends and returns the key or throws. Both paths build the object
 * key the same way, and all callers share one instance through a lazily created holder.
 */
package com.briviza.mxm.util

import android.content.Context

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.orhanobut.logger.Logger
import com.briviza.mxm.toJson
import com.briviza.mxm.bean.AuthBean
import com.briviza.mxm.bean.OssBean
import com.briviza.mxm.network.ParamsString

import java.io.File
import java.io.Serializable

import rxhttp.RxHttp
import rxhttp.toAwait

/**
 * The private constructor and the Serializable contract together keep one OssUtil per process,
 * reached only through getInstance.
 */
class OssUtil private constructor():Serializable {

    companion object {
        @JvmStatic
        fun getInstance(): OssUtil {
            return SingletonHolder.getMInstance()
        }
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * lazily and only once without explicit locking.
     */
    private object SingletonHolder {
        private val mInstance: OssUtil = OssUtil()
        fun getMInstance(): OssUtil {
            return mInstance
        }
    }

    /**
     * Deserialization hands back the existing singleton instead of the freshly read copy, so no
     * second instance escapes.
     */
    private fun readResolve(): Any? { return getInstance()
    }

    /**
     * The async path creates this field on its first upload and then reuses it for every later
     * upload on this instance.
     */
    private var metadata: ObjectMetadata? = null

    /**
     * On success the callback gets true and the object key; on any failure it gets false and a
     * message, which may be empty.
     */
    fun uploadFile(
        context: Context,
        path: String?,
        type: Int,
        callback: ((state: Boolean, msg: String) -> Unit)
    ) {
        // A missing or blank path is rejected before any network call is made.
        if (path.isNullOrBlank() || !File(path).exists()) {
            callback.invoke(false, "上传文件路径不存在！")
        } else {
            RxHttp.postForm("app/oss/file_name")
                .addAll(ParamsString(context).add("type",type.toString()).param)
                .toObservableResponse(OssBean::class.java)
                .subscribe({
                    // A blank endpoint ends the flow here, before any OSS client is built.
                    if (it.endpoint?.isBlank() == true){
                        callback.invoke(false, "返回信息为空！")
                    }else{
                        // The view URL is saved before the upload starts, so it is stored even if
                        // the upload later fails.
                        Preferences.setOssUrl(context, it.oss_view)
                        getStsToken(context, it, path, callback)
                    }
                }, {
                    callback.invoke(false, it.message ?: "")
                })
        }
    }

    private fun getStsToken(
        context: Context,
        ossBean: OssBean,
        path: String,
        callback: ((state: Boolean, msg: String) -> Unit)
    ) {
        // The SDK calls signContent for each request it sends, and the returned string is used as
        // that request's signature.
        val oss = OSSClient(context, ossBean.endpoint, object : OSSCustomSignerCredentialProvider() {
                override fun signContent(content: String?): String {
                    return if (content.isNullOrBlank()) {
                        ""
                    } else {
                        var sign = ""
                        // syncRequest makes the subscribe handlers run on the calling thread, so
                        // sign is assigned before it is returned below.
                        RxHttp.get("app/oss/sign")
                            .add("content", content)
                            .toObservable(AuthBean::class.java)
                            .syncRequest()
                            .subscribe(
                                {
                                    sign = if (it?.content?.auth.isNullOrBlank()){
                                        content
                                    }else{
                                        it!!.content!!.auth!!
                                    }
                                },
                                {
                                    sign = content
                                })
                        sign
                    }
                }
            })
        if (metadata == null) {
            metadata = ObjectMetadata()
            metadata!!.contentType = "image/jpeg"
        }

        // The key keeps the file's extension. For example, filename "abc" with path
        // "/sdcard/x.png" gives "abc.png", and a path with no dot gives "abc.jpg".
        val objectName ="${ossBean.filename}.${if(path.contains(".")) path.substringAfterLast(".") else "jpg"}"

        // Each upload gets its own request, so one started close after another cannot change its
        // bucket, key or path.
        val put = PutObjectRequest(ossBean.bucket, objectName , path , metadata)

        oss.asyncPutObject(put, object :
                OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The caller receives the object key, not a full URL.
                    callback.invoke(true, objectName)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    Logger.t("frag")
                        .i("asyncPutObject------>${clientException?.toJson()}----->${serviceException?.toJson()}")
                    // The client exception's message reaches the caller, or else the service
                    // exception's.
                    callback.invoke(false, clientException?.message ?: serviceException?.message ?: "")
                }

            })
    }

    /**
     * 同步上传文件
     */
    @Throws(ClientException::class, ServiceException::class)
    suspend fun syncUploadFile(
        context: Context,
        path: String?,
        type: Int
    ): String {
        // Unlike the callback path, a bad path is reported by throwing rather than by a return
        // value.
        if (path.isNullOrBlank() || !File(path).exists()) {
            throw Exception("上传文件路径不存在！")
        }
        val await = RxHttp.postForm("app/oss/file_name")
            .addAll(ParamsString(context).add("type", type.toString()).param)
            .toAwait<OssBean>()
        // await suspends until the file-name call returns, and a failed request surfaces here as
        // an exception.
        val ossBean = await.await()
        return syncGetStsToken(context, ossBean, path)
    }

    @Throws(ClientException::class, ServiceException::class)
    private fun syncGetStsToken(
        context: Context,
        ossBean: OssBean,
        path: String
    ): String {
        // The signer works the same way as in getStsToken, blocking on app/oss/sign for each
        // request.
        val oss = OSSClient(context, ossBean.endpoint, object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String?): String {
                return if (content.isNullOrBlank()) {
                    ""
                } else {
                    var sign = ""
                    RxHttp.get("app/oss/sign")
                        .add("content", content)
                        .toObservable(AuthBean::class.java)
                        .syncRequest()
                        .subscribe(
                            {
                                sign = if (it?.content?.auth.isNullOrBlank()){
                                    content
                                }else{
                                    it!!.content!!.auth!!
                                }
                            },
                            {
                                sign = content
                            })
                    sign
                }
            }
        })
        // A fresh metadata object is made for each call here, unlike the shared field the async
        // path uses.
        val metadata = ObjectMetadata()
        metadata.contentType = "image/jpeg"

        val objectName ="${ossBean.filename}.${if(path.contains(".")) path.substringAfterLast(".") else "jpg"}"

        val put = PutObjectRequest(ossBean.bucket, objectName , path , metadata)
        put.bucketName = ossBean.bucket
        put.objectKey = objectName
        put.uploadFilePath = path
        put.metadata = metadata
        // putObject blocks the current thread until the upload finishes and throws ClientException
        // or ServiceException on failure, so the key is returned only after a completed upload.
        oss.putObject(put)
        return objectName
    }

}
