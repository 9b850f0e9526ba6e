// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), not served by any registry: only the members this app calls. QQ is taken as not installed.
package com.tencent.tauth

/** The answer to a QQ call: a JSONObject on completion, or an error, a cancel or a warning. */
interface IUiListener {
    fun onComplete(response: Any?)

    fun onError(error: UiError?)

    fun onCancel()

    fun onWarning(code: Int)
}
