package us.zoom.xbinder.keepalive

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * Binder a [KeepAliveService] hands to the processes bound to it; binding alone keeps it alive.
 */
interface IKeepAliveService : IInterface {
    abstract class Stub : Binder(), IKeepAliveService {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        private companion object {
            const val DESCRIPTOR = "us.zoom.xbinder.keepalive.IKeepAliveService"
        }
    }
}
