package com.briviza.mxm.service

import cn.jpush.android.service.JCommonService

/**
 * 极光推送JCommonService
 */
class CustomJpushService:JCommonService() {
}
