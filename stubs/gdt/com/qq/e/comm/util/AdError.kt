// Stand-in for the GDT ad SDK (com.qq.e), not served by any registry: only the members this app calls. Ads are not served here.
package com.qq.e.comm.util

class AdError(val errorCode: Int, val errorMsg: String)
