// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), not served by any registry: only the members this app calls. QQ is taken as not installed.
package com.tencent.connect

import android.content.Context
import com.tencent.connect.auth.QQToken
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class UserInfo(context: Context, token: QQToken) {
    /** The profile comes from QQ, which is not installed: answers with an error. */
    fun getUserInfo(listener: IUiListener) {
        listener.onError(UiError(-1, "QQ is not installed"))
    }
}
