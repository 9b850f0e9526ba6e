/*
 * Plain holder of error code, description and Int state; not Parcelable.
 */
package com.briviza.mxm.bean

data class PayResultBean
    (
    var ERR_CODE: String?,
    var ERR_CODE_DES: String?,
    var state: Int?
)
