/*
 * Plain mutable holder for six payment-related fields, each a nullable string, timestamp included.
 */
package com.briviza.mxm.bean

data class PayBean(var appid: String?,
                   var sign: String?,
                   var partnerid: String?,
                   var prepayid: String?,
                   var noncestr:String?,
                   var timestamp: String?)
