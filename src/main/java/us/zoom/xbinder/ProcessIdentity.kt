package us.zoom.xbinder

import android.app.Application
import android.os.Build
import java.io.File

/**
 * Name of the running process and proxies to services in other processes.
 */
object ProcessIdentity {
    private val name: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            File("/proc/self/cmdline").readText().trim('\u0000', ' ', '\n')
        }
    }

    fun getProcessName(): String = name

    /**
     * The main process is the one named after the package.
     */
    fun isLocalProcess(): Boolean = name == XBinderConfig.context?.packageName

    fun <T> getRemoteService(clazz: Class<T>, processName: String): T? =
        ServiceProxyFactory.newProxy(ServiceConfig(clazz, processName))
}
