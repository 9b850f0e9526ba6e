// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.listener

import com.xuexiang.xupdate.entity.UpdateEntity

/** Receives what an asynchronous IUpdateParser read; null means there is nothing to offer. */
fun interface IUpdateParseCallback {
    fun onParseResult(updateEntity: UpdateEntity?)
}
