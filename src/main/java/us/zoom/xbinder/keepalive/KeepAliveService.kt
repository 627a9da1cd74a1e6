/*
 * Bound service that gives every client the same binder stub for its instance.
 */
package us.zoom.xbinder.keepalive

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class KeepAliveService : Service() {
    private val binder = KeepAliveBinder()

    class KeepAliveBinder : IKeepAliveService.Stub()


    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return Service.START_NOT_STICKY
    }
}
