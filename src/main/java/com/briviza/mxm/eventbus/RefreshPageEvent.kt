package com.briviza.mxm.eventbus

/**
 * Data class holding one PAGE constant; two instances are equal when pages match.
 */
data class RefreshPageEvent(var page: PAGE)
