// Stand-in for XUpdate (com.xuexiang.xupdate), not served by any registry: only the members this app calls.
package com.xuexiang.xupdate

import android.app.Application
import android.content.Context
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.xuexiang.xupdate.proxy.IUpdateParser
import com.xuexiang.xupdate.proxy.IUpdatePrompter

/**
 * The global update settings, set once through get()…init(Application). Each check made with
 * newBuild(context).updateUrl(url).update() reads them.
 */
class XUpdate private constructor() {
    internal var application: Application? = null
    internal var isDebug = false
    internal var isWifiOnly = false
    internal var isGet = false
    internal var isAutoMode = false
    internal var isSilentInstall = false
    internal var params: Map<String, Any> = emptyMap()
    internal var parser: IUpdateParser? = null
    internal var httpService: IUpdateHttpService? = null
    internal var prompter: IUpdatePrompter? = null

    /** Logs failed checks when true. */
    fun debug(isDebug: Boolean) = apply { this.isDebug = isDebug }

    /** Checks only while the device is on Wi-Fi when true. */
    fun isWifiOnly(isWifiOnly: Boolean) = apply { this.isWifiOnly = isWifiOnly }

    /** Asks for the version with asyncGet when true, with asyncPost otherwise. */
    fun isGet(isGet: Boolean) = apply { this.isGet = isGet }

    /** Downloads and installs a new version without the prompter when true. */
    fun isAutoMode(isAutoMode: Boolean) = apply { this.isAutoMode = isAutoMode }

    /** The parameters sent with every check. */
    fun params(params: Map<String, Any>) = apply { this.params = params }

    fun setIUpdateParser(parser: IUpdateParser) = apply { this.parser = parser }

    /** Kept only: there is no silent installer here, so a download is always installed through the system. */
    fun supportSilentInstall(isSilentInstall: Boolean) = apply { this.isSilentInstall = isSilentInstall }

    fun setIUpdateHttpService(httpService: IUpdateHttpService) = apply { this.httpService = httpService }

    fun setIUpdatePrompter(prompter: IUpdatePrompter) = apply { this.prompter = prompter }

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = XUpdate()

        @JvmStatic
        fun get() = instance

        @JvmStatic
        fun newBuild(context: Context) = UpdateManager.Builder(context)
    }
}
