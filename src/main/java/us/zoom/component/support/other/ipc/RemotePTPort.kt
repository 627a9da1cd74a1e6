/*
 * Finds IPC services in the process named after the package, which is the app's main process by
 * default. setContext must be called first; until then getService logs an error and returns null.
 * Only the application context is stored.
 */
package us.zoom.component.support.other.ipc

import android.content.Context
import kotlin.reflect.KClass
import us.zoom.core.helper.Logger2
import us.zoom.xbinder.ProcessIdentity

object RemotePTPort : IpcPort {
    private var appContext: Context? = null

    override fun <T : IpcService> getService(kClass: KClass<T>): T? {
        return getService(kClass.java)
    }

    override fun <T : IpcService> getService(clazz: Class<T>): T? {
        val context = appContext
        if (context == null) {
            Logger2.e("ZmRemotePTIpc", "getService: context is null, get service failed!!")
            return null
        }
        val packageName = context.packageName
        // No suffix is added, unlike RemoteConfPort's ":conf".
        return ProcessIdentity.getRemoteService(clazz, packageName)
    }

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }
}
