/*
 * Data class pairing an integer error code with a message that defaults to empty.
 */
package com.briviza.mxm.eventbus

data class LoadNetFailEvent(var errCode: Int, var errMsg: String = "")
