// Stand-in for the QQ SDK (com.tencent.tauth / com.tencent.connect), not served by any registry: only the members this app calls. QQ is taken as not installed.
package com.tencent.tauth

class UiError(val errorCode: Int, val errorMessage: String?)
