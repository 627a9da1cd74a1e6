package us.zoom.component.blbase.blcore

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import us.zoom.component.blbase.blcore.interfaces.BLServiceConnector
import us.zoom.component.blbase.blcore.messenger.aidl.PlatformService
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmOsUtils

/**
 * @desc: 服务连接器
 */
internal class ZmServiceConnector(
    private val businessLine: Int,
    private val utils: BusinessLineUtils
) : BLServiceConnector {

    private var connection: ServiceConnection? = null
    /**
     * The setter keeps the messenger in step: a non-null binder opens the sender channel, and null
     * registers the line again. It runs before the field is stored and reads BLCoreManager.appContext,
     * which throws if setAppContext was never called.
     */
    private var binder: PlatformService? = null
        set(value) {
            val app = BLCoreManager.appContext
            if (value != null) {
                BLCoreManager.getMessenger().initBLSenderChannel(app, businessLine, value)
            } else {
                BLCoreManager.getMessenger().registerBusinessLine(app, businessLine)
            }
            field = value
        }


    override fun bindService(
        appCtx: Context,
        serviceName: String,
        onConnected: (ComponentName, IBinder) -> Unit,
        onDisconnected: (ComponentName) -> Unit
    ): Boolean {
        Logger2.info(TAG, "connectToService called, serviceName=$serviceName")
        // Checks connection as well as binder, so a call is also rejected while an earlier bind is
        // still pending.
        if (binder != null || connection != null) {
            Logger2.info(TAG, "connectToService return false, already connected to a service")
            return false
        }
        return try {
            val intent = Intent().apply {
                setClassName(appCtx.packageName, serviceName)
            }
            val currentConn = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // Assigning binder sets up the messenger channel in the setter before
                    // onConnected runs.
                    binder = PlatformService.PlatformServiceStub.asInterface(service)
                    onConnected(name, service)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    binder = null
                    onDisconnected(name)
                }
            }
            // Stored before binding so disconnectFromService can unbind even if the service never
            // connects.
            this.connection = currentConn
            // BIND_ALLOW_ACTIVITY_STARTS is added only on Android 14 (U) and later.
            val flags = when {
                ZmOsUtils.isAtLeastU() -> Context.BIND_AUTO_CREATE or
                        Context.BIND_IMPORTANT or
                        Context.BIND_ALLOW_ACTIVITY_STARTS
                else -> Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
            }
            // The result of bindService is not checked; true means the bind was requested, not
            // that the service connected.
            appCtx.bindService(intent, currentConn, flags)
            true
        } catch (e: Exception) {
            // The bind never happened, so the stored connection is dropped and a later call may
            // try again.
            this.connection = null
            Logger2.info(TAG, "connectToService failed")
            false
        }
    }

    override fun isServiceBound(appCtx: Context): Boolean = binder != null

    fun disconnectFromService(appCtx: Context): Boolean {
        Logger2.info(TAG, "disconnectFromService called")
        // Nothing to unbind if no connection was ever stored.
        val service = connection ?: return false
        try {
            appCtx.unbindService(service)
        } catch (e: Exception) {
            Logger2.info(TAG, "disconnectFromService called, unbindService failed")
            return false
        }
        // State is cleared only after a successful unbind; on failure, connection and binder keep
        // their values.
        connection = null
        binder = null
        return true
    }


    companion object {
        private const val TAG = "ZmBLServiceConnector"
    }
}
