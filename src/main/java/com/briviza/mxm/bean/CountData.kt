/*
 * Pairs a nullable list of CountItem with tips, which default to null and empty.
 */
package com.briviza.mxm.bean

data class CountData(var data: List<CountItem>? = null, var tips: String? = "")
