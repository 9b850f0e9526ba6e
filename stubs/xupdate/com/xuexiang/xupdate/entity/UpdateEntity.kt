// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.entity

/** One version as the parser reads it from the check's reply. */
class UpdateEntity {
    var isHasUpdate = false
    var isForce = false
    var versionCode = 0
    var versionName: String? = null
    var updateContent: String? = null
    var downloadUrl: String? = null
}
