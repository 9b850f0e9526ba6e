/*
 * Holds a reply's nullable state, message and content, with content kept as text.
 */
package com.briviza.mxm.base

data class BaseResponse(
    var state: Int?,
    var message: String?,
    var content: String?,
)
