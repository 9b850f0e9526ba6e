/*
 * Holds exist, day, num and name; each one defaults to zero or an empty string.
 */
package com.briviza.mxm.bean

data class CountItem(var exist: Int? = 0, var day: String? = "", var num: Int? = 0, var name: String? = "")
