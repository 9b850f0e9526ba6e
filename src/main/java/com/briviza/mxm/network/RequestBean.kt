package com.briviza.mxm.network

/**
 * What every request's "v" carries (as Gson JSON, then AES): the device fields, the token and the
 * call's own params in content.
 */
data class RequestBean(
    var android_version: Int = 0,
    var device_id: String? = null,
    var android_channel: String? = null,
    var token: String? = null,
    var language: String? = null,
    var os: String? = null,
    var content: Map<String, *>? = null,
)
