/*
 * Unbinds a named service for the given app context.
 */
package us.zoom.component.blbase.blcore.interfaces

import android.content.Context

interface BLServiceUnbinder {
    fun unbindService(appCtx: Context, ptServiceName: String): Unit
}
