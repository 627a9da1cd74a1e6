/*
 * Finds IPC services that run in the app's ":conf" process through xbinder. setContext must be
 * called first, and ZmxBinderContentProvider.createConfig does this; until then getService logs an
 * error and returns null. Only the application context is kept.
 */
package us.zoom.component.support.other.ipc

import android.content.Context
import kotlin.reflect.KClass
import us.zoom.core.helper.Logger2
import us.zoom.xbinder.ProcessIdentity

object RemoteConfPort : IpcPort {
    private var appContext: Context? = null

    override fun <T : IpcService> getService(kClass: KClass<T>): T? {
        return getService(kClass.java)
    }

    override fun <T : IpcService> getService(clazz: Class<T>): T? {
        val context = appContext
        if (context == null) {
            Logger2.e("ZmRemoteConfPort", "getService: context is null, get service failed!!")
            return null
        }
        // The process name is the package name plus ":conf", for example "pkg:conf".
        return ProcessIdentity.getRemoteService(clazz, "${context.packageName}:conf")
    }

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }
}
