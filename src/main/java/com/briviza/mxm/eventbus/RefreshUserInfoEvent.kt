package com.briviza.mxm.eventbus

// 刷新用户信息
data class RefreshUserInfoEvent(var success: Boolean)
