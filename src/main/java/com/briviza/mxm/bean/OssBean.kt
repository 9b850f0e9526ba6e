/*
 * Plain mutable data holder whose four fields are all nullable strings.
 */
package com.briviza.mxm.bean

data class OssBean(var bucket: String?,
                   var endpoint: String?,
                   var filename: String?,
                   var oss_view: String?)
