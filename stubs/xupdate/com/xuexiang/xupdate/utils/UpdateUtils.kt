// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate.utils

import android.content.Context
import com.xuexiang.xupdate.entity.UpdateEntity

object UpdateUtils {
    private const val PREFS_NAME = "xupdate_prefs"
    private const val KEY_IGNORE_VERSION = "ignore_version"

    /** The installed version code of this app. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    /** Remembers a version the user does not want to be offered again. */
    @JvmStatic
    fun saveIgnoreVersion(context: Context, newVersion: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_IGNORE_VERSION, newVersion).apply()
    }

    @JvmStatic
    fun isIgnoreVersion(context: Context, newVersion: String?): Boolean =
        newVersion != null && newVersion ==
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, null)

    /** The text shown for a version: its name, then what it changes. */
    @JvmStatic
    fun getDisplayUpdateInfo(context: Context, updateEntity: UpdateEntity): String = buildString {
        append("新版本：").append(updateEntity.versionName.orEmpty())
        if (!updateEntity.updateContent.isNullOrEmpty()) {
            append("\n\n更新内容：\n").append(updateEntity.updateContent)
        }
    }
}
