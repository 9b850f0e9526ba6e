// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.utils

import java.io.File

object FileUtils {
    @JvmStatic
    fun getFileByPath(filePath: String): File = File(filePath)
}
