// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), not served by any registry: only the members this app calls. QQ is taken as not installed.
package com.tencent.connect.auth

/** The QQ login a Tencent instance holds. */
class QQToken(val appId: String) {
    var accessToken: String? = null
    var openId: String? = null

    /** When the access token runs out, in epoch milliseconds. */
    var expireTime = 0L

    fun isSessionValid() = accessToken != null && openId != null && System.currentTimeMillis() < expireTime
}
