/*
 * Runs the meeting business line as an Android service. onCreate checks a one-shot marker file,
 * registers the Meeting message receiver and posts the foreground notification. onStartCommand
 * then dispatches on an int command code read from the intent's bundle. A launch sets up
 * ZmMeetingManager, stores the meeting id, pid and command line in its data cache, binds the named
 * service and joins the meeting. Other codes add or remove foreground service types, leave, or
 * release. releaseMeeting tears down at most once, and onDestroy always follows it with a process
 * exit.
 */
package us.zoom.component.businessline.meeting

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import audioroute.device.bluetooth.BluetoothDeviceManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.android.initializaition.InitManager
import us.zoom.apm.apis.CrashListener
import us.zoom.apm.apis.CrashReporter
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.ZmServiceConnector
import us.zoom.component.blbase.blcore.ipc.meeting.Meeting2PTIPCPort
import us.zoom.component.blbase.blcore.notification.NotificationIds
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.component.businessline.meeting.business.MeetingMessageReceiver
import us.zoom.component.businessline.meeting.events.MeetingCustomEvent
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.core.TaskRunner
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.videomeetings.R

open class ZmMeetingService : Service() {
    /**
     * Keyed by the Meeting business-line ordinal. doInitMeeting binds it, and a disconnect from
     * the bound service stops this service.
     */
    private val meetingBridge = ZmServiceConnector(
        IZmBusinessLine.Meeting.ordinal,
        BLCoreManager.getUtils()
    )
    /**
     * Set at the end of releaseMeeting, so teardown runs once even when a terminate command comes
     * before onDestroy.
     */
    private var isReleased: Boolean = false
    /**
     * Steps run in order. The manager is initialized before its data cache and controller are
     * read. The meeting state is filled in before the IPC port is set up with the same meeting id
     * and before the join starts.
     */
    private fun doInitMeeting(
        commandLine: String,
        ptServiceName: String,
        meetingUIMode: Int,
        extraLibs: List<String>
    ) {
        Logger2.i(TAG, "doInitMeeting called, commandLine=$commandLine, ptServiceName=$ptServiceName")
        ZmMeetingManager.initialize(meetingUIMode)
        // Goes through the initializer for the named service before meetingBridge binds that same
        // name below.
        BLCoreManager.getInitializer().unbindService(applicationContext, ptServiceName)
        // The wake lock is enabled only when the toggle is set. releaseMeeting disables it either
        // way.
        if (ZmMeetingManager.diContainer.getDataCache().featureToggles.isKeepScreenOnInMeeting) {
            BLCoreManager.getWakeLockHelper().setEnabled(true)
        }
        // Falls back to -1 when the messenger holds no state for the Meeting line.
        val meetingId = BLCoreManager.getMessenger()
            .getBusinessLineState(IZmBusinessLine.Meeting.ordinal) ?: -1
        val pid = AppUtils.getProcessPid(this, packageName)
        ZmMeetingManager.diContainer.getDataCache().meetingState.apply {
            this.meetingId = meetingId
            this.processId = pid
            this.commandLine = commandLine
        }

        Meeting2PTIPCPort.getInstance().initialize(meetingId)
        meetingBridge.bindService(
            applicationContext,
            ptServiceName,
            ::onPtServiceConnected,
            ::onPtServiceDisconnected
        )
        ZmMeetingManager.getControllerApi().joinMeeting(commandLine, extraLibs)
        InitManager.create(applicationContext, "mainboardInited").apply {
            putInitOptions(
                "xCrashInit",
                CrashReporter(applicationContext, TaskRunner.getScheduledExecutor(), null, *arrayOf<CrashListener>())
            )
        }.startInit()

    }

    /**
     * On the newer-OS branch, start ORs the projection bit into the current type and end masks it
     * out. So ending clears the bit even if isMediaProjectionRunning still reports true. The
     * notification is re-posted with that type.
     */
    private fun doMediaProjection(start: Boolean, args: Bundle) {
        if (ZmOsUtils.isAtLeastU()) {
            val projectionType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
            val serviceType =
                if (start) getCurrentForegroundServiceType() or projectionType else getCurrentForegroundServiceType() and projectionType.inv()
            logMessage("doMediaProjection, start=$start, foregroundServiceType=$serviceType")
            val notification = buildNotification()
            if (notification != null) {
                startForeground(NotificationIds.getBaseId(), notification, serviceType)
            }
        }
        // The RequestEvent fires on every OS level, with commandRequestId defaulting to -1 when
        // absent.
        if (start) {
            val requestId = args.getInt("commandRequestId", -1)
            ZmMeetingManager.getEventApi().launchCommonEvent(
                ZmMeetingManager.getCoroutineScope(),
                MeetingCustomEvent.RequestEvent(requestId)
            )
        }
    }

    /**
     * Adds the microphone type only when RECORD_AUDIO is granted.
     */
    private fun doAddMicrophoneType() {
        if (ZmOsUtils.isAtLeastU()
            && PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)
        ) {
            val projectionType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            val serviceType = getCurrentForegroundServiceType() or projectionType
            logMessage("doAddMicrophoneType, foregroundServiceType=$serviceType")
            val notification = buildNotification()
            if (notification != null) {
                try {
                    startForeground(NotificationIds.getBaseId(), notification, serviceType)
                } catch (e: Exception) {
                    startForeground(NotificationIds.getBaseId(), notification, getDefaultForegroundServiceType())
                }
            }
        }
    }

    /**
     * Adds the connected-device type only when BLUETOOTH_CONNECT is granted, and uses the same
     * fallback as doAddMicrophoneType.
     */
    private fun doAddConnectedDeviceType(isNeedScanBtDevice: Boolean) {
        if (ZmOsUtils.isAtLeastU() && PermissionUtils.hasPermission(
                this,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        ) {
            val projectionType = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            val serviceType = getCurrentForegroundServiceType() or projectionType
            logMessage("doAddConnectedDeviceType, isNeedScanBtDevice=$isNeedScanBtDevice, foregroundServiceType=$serviceType")
            val notification = buildNotification()
            if (notification != null) {
                try {
                    startForeground(NotificationIds.getBaseId(), notification, serviceType)
                } catch (e: Exception) {
                    startForeground(NotificationIds.getBaseId(), notification, getDefaultForegroundServiceType())
                }
                // Profile proxies are requested only when a notification was built, after
                // startForeground or its fallback has returned.
                if (isNeedScanBtDevice) {
                    BluetoothDeviceManager.getInstance().requestProfileProxies()
                }
            }
        }
    }

    /**
     * Called from onCreate. On newer OS versions it passes the computed type, which always
     * includes media playback. It does nothing if buildNotification returns null.
     */
    protected open fun showNotification() {
        Logger2.i(TAG, "showNotification called")
        val notification = buildNotification()
        if (notification != null) {
            Logger2.i(TAG, "got notification")
            if (ZmOsUtils.isAtLeastU()) {
                startForeground(NotificationIds.getBaseId(), notification, getCurrentForegroundServiceType())
            } else {
                startForeground(NotificationIds.getBaseId(), notification)
            }
        }
    }

    /**
     * On O and later, returns null only when the NotificationManager cannot be obtained. The
     * channel is created once, with badges off, and reused on later calls.
     */
    private fun buildNotification(): Notification? {
        val contentTitle = getString(R.string.zm_app_name_in_app_675433)
        val conf = getString(R.string.zm_msg_conf_in_progress)
        val iconId = R.drawable.meeting_notification_icon
        val color = getColor(R.color.zm_v1_gray_B200)
        var builder: NotificationCompat.Builder
        if (ZmOsUtils.isAtLeastO()) {
            var notificationManager: NotificationManager? =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager == null) {
                return null
            }
            if (notificationManager.getNotificationChannel("zoom_service_notification_channel_id") == null) {
                val channel = NotificationChannel(
                    "zoom_service_notification_channel_id",
                    this.resources.getString(R.string.zm_service_notification_channel_name_43235),
                    2
                )
                if (channel.canShowBadge()) {
                    channel.setShowBadge(false)
                }
                notificationManager.createNotificationChannel(channel)
            }
            builder = NotificationCompat.Builder(
                this,
                "zoom_service_notification_channel_id"
            )
        } else {
            builder = NotificationCompat.Builder(this)
        }
        // Ongoing with alert-once means each foreground re-post updates the same notification
        // without alerting again, and the user cannot swipe it away.
        builder.setWhen(0L).setAutoCancel(false).setOngoing(true).setOnlyAlertOnce(true)
            .setColor(color).setContentTitle(contentTitle).setContentText(conf)
            .setSmallIcon(iconId)
        return builder.build()
    }

    /**
     * Cancels the same base id that every startForeground call here uses. Failures are logged
     * rather than thrown.
     */
    protected open fun removeNotification() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager ?: return
        try {
            manager.cancel(NotificationIds.getBaseId())
        } catch (e: Exception) {
            Logger2.e(TAG, "removeNotification failed, MEETING_NOTIFICATION_ID")
        }
    }

    /**
     * Ends the whole process with status 0. onDestroy calls this after releaseMeeting.
     */
    protected open fun exitProcess() {
        Runtime.getRuntime().exit(0)
    }

    /**
     * True only when the file's content equals the text "meeting_legal". onCreate deletes the file
     * right after, so each file allows one start.
     */
    private fun isLegalService(appCtx: Context): Boolean {
        return BusinessLineUtils.readStringFromFile(
            appCtx,
            "meeting_legal"
        ) == "meeting_legal"
    }

    private fun onPtServiceConnected(componentName: ComponentName, iBinderService: IBinder) {
        logMessage("onPTServiceConnected")
    }

    /**
     * stopSelf here normally leads to onDestroy, which releases the meeting and exits the process.
     */
    private fun onPtServiceDisconnected(componentName: ComponentName) {
        logMessage("onPTServiceDisconnected")
        stopSelf()
    }

    /**
     * Only clears the pending action. It neither releases the meeting nor stops the service.
     */
    private fun leaveMeeting() {
        logMessage("doLeaveMeeting")
        MeetingActionUtils.clearAction()
    }

    /**
     * Teardown runs in this order: notification, wake lock, controller, manager, business-line
     * registration, then the two marker files. stopSelf is called before the flag is set.
     */
    private fun releaseMeeting() {
        if (!isReleased) {
            logMessage("doReleaseMeeting")
            this.removeNotification()
            // Released whatever the toggle reads now: it may have changed since doInitMeeting took
            // the lock, and disabling with no lock held does nothing.
            BLCoreManager.getWakeLockHelper().setEnabled(false)
            ZmMeetingManager.getControllerApi().release()
            ZmMeetingManager.release()
            meetingBridge.isServiceBound(applicationContext)
            BLCoreManager.getMessenger()
                .unregisterBusinessLine(applicationContext, IZmBusinessLine.Meeting.ordinal)
            BusinessLineUtils.deleteFile(applicationContext, "meeting_process_id")
            BusinessLineUtils.deleteFile(applicationContext, "meeting_ready")
            stopSelf()
            isReleased = true
        }
    }

    /**
     * Starts from the type held now. Media playback is always added, and the projection bit
     * follows isMediaProjectionRunning. For example, holding microphone with no projection running
     * gives microphone | media playback.
     */
    protected fun getCurrentForegroundServiceType(): Int {
        val foregroundServiceType = getForegroundServiceType()
        var serviceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        serviceType = if (ZmMeetingManager.getReadinessApi().isMediaProjectionRunning()) {
            serviceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        } else {
            serviceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION.inv()
        }
        logMessage("getCurrentForegroundServiceType foregroundServiceType=$serviceType")
        return serviceType
    }

    override fun onCreate() {
        logMessage("onCreate")
        // Without the legal marker file the service was not started by the app and is stopped shortly.
        if (isLegalService(applicationContext)) {
            // The marker is consumed, so a later onCreate with no fresh file takes the stop path.
            BusinessLineUtils.deleteFile(applicationContext, "meeting_legal")
        } else {
            logMessage("onCreate: illegal service, stop it in 1s")
            // The stop waits 1000 ms on the manager's scope. Meanwhile onCreate goes on to
            // register the receiver and go foreground.
            ZmMeetingManager.getCoroutineScope()
                .launch {
                    delay(1000)
                    stopSelf()
                }
        }
        super.onCreate()
        // onCreate runs before onBind, so this channel is set up before the business-line binder
        // is handed out.
        BLCoreManager.getMessenger().initBLReceiverChannel(
            applicationContext,
            IZmBusinessLine.Meeting.ordinal,
            MeetingMessageReceiver()
        )
        showNotification()
    }

    override fun onDestroy() {
        logMessage("onDestroy")
        super.onDestroy()
        // releaseMeeting does nothing if a terminate already ran it. exitProcess runs either way.
        releaseMeeting()
        exitProcess()
    }

    override fun onBind(intent: Intent?): IBinder? {
        logMessage("onBind")
        return BLCoreManager.getMessenger()
            .getBinderForBusinessLine(IZmBusinessLine.Meeting.ordinal)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logMessage("onStartCommand")
        // A missing intent or bundle gives an empty Bundle. Every value then falls back to its
        // default: empty strings, -1 codes and no extra libs.
        val args = intent?.getBundleExtra("ARGS_EXTRA") ?: Bundle()
        val meetingCommandLine: String =
            args.getString("ARG_COMMAND_LINE", "")
        val ptServiceName =
            args.getString("ARG_PT_SERVICE_NAME", "")
        val meetingUIMode =
            args.getInt("ARG_MEETING_UI_MODE", -1)
        val commandCode =
            args.getInt("commandType", -1)
        val extraLibs =
            args.getStringArrayList("ARG_MEETING_EXTRA_LIBS") ?: emptyList()
        // Codes come from ZmMeetingCtrl getters and are checked in order, so the first matching
        // branch wins. A code that matches no branch does nothing.
        when (commandCode) {
            ZmMeetingCtrl.getCommandLaunch() -> doInitMeeting(
                meetingCommandLine,
                ptServiceName,
                meetingUIMode,
                extraLibs
            )

            ZmMeetingCtrl.getCommandTerminate() -> releaseMeeting()
            ZmMeetingCtrl.getCommandStop() -> leaveMeeting()
            // Show and hide need no work here and return the same START_NOT_STICKY early.
            ZmMeetingCtrl.getCommandShowUi(), ZmMeetingCtrl.getCommandHideUi() -> return START_NOT_STICKY
            ZmMeetingCtrl.getCommandStart() -> doMediaProjection(true, args)
            ZmMeetingCtrl.getCommandEnd() -> doMediaProjection(false, args)
            // Query and resume both add the microphone type. Pause and retry add the
            // connected-device type, and only pause requests Bluetooth profile proxies.
            ZmMeetingCtrl.getCommandQuery() -> doAddMicrophoneType()
            ZmMeetingCtrl.getCommandResume() -> doAddMicrophoneType()
            ZmMeetingCtrl.getCommandPause() -> doAddConnectedDeviceType(true)
            ZmMeetingCtrl.getCommandRetry() -> doAddConnectedDeviceType(false)
        }
        // With START_NOT_STICKY, the system does not recreate a killed service unless there are
        // pending intents to deliver.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the launcher task or the meeting task stops the service.
        logMessage("onTaskRemoved, intent=" + rootIntent)
        super.onTaskRemoved(rootIntent)
        // A null root intent makes both checks false, so the service keeps running. A root intent
        // with ACTION_MAIN and CATEGORY_LAUNCHER counts as the launcher.
        val isLauncherIntent = Intent.ACTION_MAIN == rootIntent?.action
                && rootIntent?.categories?.contains(Intent.CATEGORY_LAUNCHER) ?: false
        val isMeetingIntent = ZmMainMeetingActivity::class.java.name == rootIntent?.component?.className
        logMessage("onTaskRemoved, isLauncherIntent=$isLauncherIntent, isMeetingIntent=$isMeetingIntent")
        if (isLauncherIntent || isMeetingIntent) {
            stopSelf()
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        logMessage("onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Adds this instance's string form, so log lines from separate service instances can be told
     * apart.
     */
    private fun logMessage(log: String) {
        Logger2.i(TAG, "$log, this=$this")
    }

    /**
     * Used when startForeground rejects a combined type.
     */
    private fun getDefaultForegroundServiceType(): Int {
        return ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
    }

    companion object {
        private const val TAG = "ZmMeetingService"
        private const val NOTIFICATION_CHANNEL_ID = "zoom_service_notification_channel_id"
    }
}
