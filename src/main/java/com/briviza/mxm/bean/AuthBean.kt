package com.briviza.mxm.bean

/**
 * Plain Gson reply of GET app/oss/sign (no envelope decryption): the OSS signature is content.auth.
 */
data class AuthBean(
    var state: Int?,
    var message: String?,
    var content: Content?
) {
    data class Content(var auth: String?)
}
