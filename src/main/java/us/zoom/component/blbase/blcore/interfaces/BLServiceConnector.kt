/*
 * Binds a named service for an app context, reports connect and disconnect through callbacks, and
 * checks whether it is bound.
 */
package us.zoom.component.blbase.blcore.interfaces

import android.content.ComponentName
import android.content.Context
import android.os.IBinder

interface BLServiceConnector {
    fun bindService(
        appCtx: Context,
        serviceName: String,
        onConnected: (ComponentName, IBinder) -> Unit,
        onDisconnected: (ComponentName) -> Unit
    ): Boolean

    fun isServiceBound(appCtx: Context): Boolean
}
