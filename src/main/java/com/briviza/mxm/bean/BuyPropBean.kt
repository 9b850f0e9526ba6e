/*
 * Holds one userPropId, which is an empty string when it is omitted.
 */
package com.briviza.mxm.bean

data class BuyPropBean(var userPropId: String? = "")
