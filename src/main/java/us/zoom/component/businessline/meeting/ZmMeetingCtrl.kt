/*
 * Runs the meeting as a separate Android service process and controls it from the calling process.
 * It starts, binds, sends commands to, stops and kills that service, and records the outcome in a
 * ZmMeetingInstanceInfo. A launch runs launchService, then doLaunchMeeting, startMeetingService, a
 * blocking pid poll and bindMeetingService. The binder arrives later in onMeetingServiceConnected,
 * which installs the AIDL messenger, flushes buffered IPC messages and notifies listeners.
 * Commands are Bundles holding a COMMAND_TYPE_KEY code, sent by starting the service again.
 * Teardown unbinds, stops, deletes marker files and resets meetingState, and some paths block the
 * caller until the process is gone.
 */
package us.zoom.component.businessline.meeting

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import com.belrozo.cmmlib.MemLogEx
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.interfaces.BLEnableable
import us.zoom.component.blbase.blcore.interfaces.BlCoreListener
import us.zoom.component.blbase.blcore.ipc.platform.PT2MeetingIPCPort
import us.zoom.component.blbase.blcore.messenger.aidl.BLAIDLService
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.component.businessline.meeting.api.ZmMeetingServiceApi
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.ZmOsUtils

open class ZmMeetingCtrl(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val blHelper: BLEnableable,
    private val blMessenger: MessengerChannelManager,
    private val blUtils: BusinessLineUtils,
) : ZmMeetingServiceApi {

    /**
     * Handed to the launching screen. If that launch is aborted, it takes the API from
     * ZmMeetingManager.getServiceApi() and runs isPidAlive on the stored pid, which tears down and
     * kills that process; the Boolean result is ignored.
     */
    private class LaunchingCallback(private val pid: Int) : ZmBLLaunchingActivity.ILaunchingCallback {
        override fun onAbortLaunching() {
            ZmMeetingManager.getServiceApi()
                .apply { isPidAlive(pid) }
        }
    }

    /**
     * Holds the connection from the current bind, so unbindMeetingService can release it; each
     * teardown path sets it back to null.
     */
    protected var serviceConnection: ServiceConnection? = null
    /**
     * Each assignment reaches blMessenger before the field changes: a non-null binder opens the PT
     * sender channel for the Meeting business line, and null releases it, even when the field was
     * already null.
     */
    protected var aidlMessenger: BLAIDLService? = null
        set(value) {
            if (value != null) {
                blMessenger.initPTSenderChannel(appContext, IZmBusinessLine.Meeting.ordinal, value)
            } else {
                blMessenger.releaseBusinessLine(appContext, IZmBusinessLine.Meeting.ordinal)
            }
            field = value
        }

    /**
     * Resets replace the whole object with a fresh default instead of clearing its fields.
     */
    protected var meetingState: ZmMeetingInstanceInfo = ZmMeetingInstanceInfo()
    /**
     * mutableSetOf keeps insertion order and ignores duplicates, so addListener returns false for
     * a listener already registered.
     */
    protected var listeners: MutableSet<BlCoreListener> = mutableSetOf()

    companion object {
        private const val TAG = "ZmMeetingCtrl"

        // PROCESS_ID_KEY, MEETING_READY_KEY and MEETING_LEGAL_KEY are also used as marker file
        // names through blUtils; the others are Bundle keys.
        const val PROCESS_ID_KEY = "meeting_process_id"
        const val MEETING_READY_KEY = "meeting_ready"
        const val MEETING_LEGAL_KEY = "meeting_legal"
        const val EXTRA_ARGS_KEY = "ARGS_EXTRA"
        const val COMMAND_TYPE_KEY = "commandType"
        const val COMMAND_REQUEST_ID_KEY = "commandRequestId"

        // Launch-argument keys; launchService fills the PT pid, PT service name and command line
        // entries itself.
        const val PT_PROCESS_ID_KEY: String = "ARG_PT_PROCESS_ID"
        const val PT_SERVICE_NAME_KEY: String = "ARG_PT_SERVICE_NAME"
        const val MEETING_UI_MODE_KEY: String = "ARG_MEETING_UI_MODE"
        const val EXTRA_LIBS_KEY: String = "ARG_MEETING_EXTRA_LIBS"
        const val COMMAND_LINE_KEY: String = "ARG_COMMAND_LINE"
        const val ZPP_INFO_KEY: String = "ARG_ZPP_INFO"
        const val CAMERA_CAPACITY_KEY: String = "ARG_CAMERA_CAPACITY"
        const val NEW_TOOLBAR_MULTITASKING_KEY: String = "ARG_USE_NEW_TOOLBAR_MULTITASKING"

        // Codes carried under COMMAND_TYPE_KEY; they are private and readable only through the
        // getters below.
        private const val COMMAND_LAUNCH = 1
        private const val COMMAND_TERMINATE = 2
        private const val COMMAND_STOP = 3
        private const val COMMAND_SHOW_UI = 4
        private const val COMMAND_HIDE_UI = 5
        private const val COMMAND_START = 6
        private const val COMMAND_END = 7
        private const val COMMAND_QUERY = 8
        private const val COMMAND_RESUME = 9
        private const val COMMAND_PAUSE = 10
        private const val COMMAND_RETRY = 11
        // One past the highest code: 11 + 1 = 12.
        private var DEFAULT_COMMAND = COMMAND_RETRY + 1

        fun getCommandRetry(): Int {
            return COMMAND_RETRY
        }

        fun getCommandResume(): Int {
            return COMMAND_RESUME
        }

        fun getCommandPause(): Int {
            return COMMAND_PAUSE
        }

        fun getCommandLaunch(): Int {
            return COMMAND_LAUNCH
        }

        fun getCommandShowUi(): Int {
            return COMMAND_SHOW_UI
        }

        fun getCommandHideUi(): Int {
            return COMMAND_HIDE_UI
        }

        fun getCommandStop(): Int {
            return COMMAND_STOP
        }

        fun getCommandStart(): Int {
            return COMMAND_START
        }

        fun getCommandEnd(): Int {
            return COMMAND_END
        }

        fun getCommandQuery(): Int {
            return COMMAND_QUERY
        }

        fun getCommandTerminate(): Int {
            return COMMAND_TERMINATE
        }

    }

    override fun addListener(listener: BlCoreListener): Boolean {
        return listeners.add(listener)
    }

    /**
     * Returns false when pid is this process. Otherwise it sends the terminate command and cleans
     * up, kills pid, blocks until the meeting process disappears, and then resets the state.
     */
    override fun isPidAlive(pid: Int): Boolean {
        Logger2.info(TAG, "terminateMeeting called, pid=" + pid)
        if (pid == Process.myPid()) {
            Logger2.error(TAG, "terminateMeeting failed, can't call inside meeting process")
            return false
        }
        // Must come before the reset below, because sendCommandWithArgs only delivers the command
        // while isMeetingActive() is still true.
        doTerminateMeeting(false)
        Process.killProcess(pid)
        waitForProcessExit()
        meetingState = ZmMeetingInstanceInfo()
        return true
    }

    /**
     * Blocks on the pid poll inside doLaunchMeeting. The pid it finds, or the non-positive value
     * left when none appeared, becomes meetingId and is passed to the launching screen and the IPC
     * port.
     */
    override fun launchService(
        commandLine: String,
        ptServiceName: String,
        args: Bundle,
    ): Int {
        meetingState.commandLine = commandLine
        // processId records the calling process; the meeting pid is stored separately as
        // meetingId.
        meetingState.processId = Process.myPid()
        // Marks the start as COMMAND_LAUNCH and gives the service this process's pid, the PT
        // service name and the command line.
        args.putInt(COMMAND_TYPE_KEY, COMMAND_LAUNCH)
        args.putInt(PT_PROCESS_ID_KEY, Process.myPid())
        args.putString(PT_SERVICE_NAME_KEY, ptServiceName)
        args.putString(COMMAND_LINE_KEY, commandLine)
        val meetingPid: Int = doLaunchMeeting(commandLine, args)
        meetingState.meetingId = meetingPid
        showLaunchingScreen(meetingPid)
        PT2MeetingIPCPort.getInstance().initialize(meetingPid)
        return meetingPid
    }

    /**
     * Returns meetingId, which is the meeting pid stored by launchService, or the default value
     * after a reset.
     */
    override fun getState(): Int {
        return meetingState.meetingId
    }

    override fun getMode(): Int {
        return meetingState.uiMode
    }

    /**
     * Returns false when blUtils disallows the Meeting business line for this process. Otherwise
     * it sends START or END with requestCode. Because calledInMeeting is passed as true, delivery
     * skips the active-meeting check. A true result only means the command was handed to
     * startMeetingService, which logs and swallows its own failures.
     */
    override fun handleRequest(requestCode: Int, start: Boolean): Boolean {
        if (!blUtils.isAllowedForProcess(IZmBusinessLine.Meeting.ordinal)) {
            return false
        }
        val args = Bundle()

        if (start) {
            args.putInt(COMMAND_TYPE_KEY, COMMAND_START)
        } else {
            args.putInt(COMMAND_TYPE_KEY, COMMAND_END)
        }
        args.putInt(COMMAND_REQUEST_ID_KEY, requestCode)
        sendCommandWithArgs(true, args, this.getServiceName())
        return true
    }

    override fun requestLeaveMeeting(calledInMeeting: Boolean, blockWait: Boolean): Boolean {
        // Leaves meetingState untouched; onMeetingServiceDisconnected resets it later. The wait
        // runs only outside the meeting process, since inside it the loop would poll for its own
        // process.
        sendCommandToMeetingService(calledInMeeting, getCommandStop(), getServiceName())
        if (!calledInMeeting && blockWait) {
            waitForProcessExit()
        }
        return true
    }

    override fun requestTerminateMeeting(calledInMeeting: Boolean, blockWait: Boolean): Boolean {
        // The leaving screen appears first. The reset happens after doTerminateMeeting so that its
        // terminate command still passes the isMeetingActive gate. The result is
        // doTerminateMeeting's, which is always true.
        ZmBLLeavingActivity.launch(appContext, "action_show_leaving")
        val terminated: Boolean = doTerminateMeeting(calledInMeeting)
        if (!calledInMeeting && blockWait) {
            waitForProcessExit()
        }
        meetingState = ZmMeetingInstanceInfo()
        return terminated
    }

    override fun isMeetingActive(): Boolean {
        return meetingState.isMeetingIdValid()
    }

    override fun removeListener(listener: BlCoreListener): Boolean {
        return listeners.remove(listener)
    }

    // Polls for the meeting process pid for about four seconds at most.
    protected open fun blockGetConfProcessPid(): Int {
        // Each pass sleeps 200 ms before looking the process up by name. For example, a process
        // that appears at 650 ms is missed at 200, 400 and 600 ms and found at 800 ms, returning
        // with waitTime 800.
        var confPid = -1
        var waitTime: Long = 0
        while (confPid <= 0 && waitTime <= 4000) {
            Thread.sleep(200)
            waitTime += 200
            val procName = appContext.packageName + ":" + IZmBusinessLine.Meeting.processExtName
            confPid = AppUtils.getProcessPid(appContext, procName)
        }
        // The log branch reads elapsed time only. After 21 passes with no result, waitTime is
        // 4200, and confPid keeps the last non-positive lookup value.
        if (waitTime <= 4000) {
            Logger2.info(
                TAG,
                "blockGetConfProcessPID success, waiting time is $waitTime ms"
            )
        } else {
            Logger2.error(TAG, "blockGetConfProcessPID failed, waiting timeout")
        }
        return confPid
    }

    /**
     * Called by isPidAlive and by the leave and terminate requests when blockWait is true. The
     * process name is built the same way as in blockGetConfProcessPid.
     */
    protected open fun waitForProcessExit() {
        val procName: String =
            appContext.packageName + ":" + IZmBusinessLine.Meeting.processExtName
        // Polls every 20 ms with no upper bound and blocks the calling thread until the meeting
        // process is gone; an interrupt ends the wait and keeps the thread's interrupt status.
        while (AppUtils.getProcessPid(appContext, procName) > 0) {
            try {
                Thread.sleep(20)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return
            }
        }
    }

    protected open fun getServiceName(): String {
        // The "custom_key_meeting_service_name" string in ZmMeetingManager.extras takes
        // precedence; without it the ZmMeetingService class name is used. Every intent built from
        // the result targets this app's own package.
        val extras: Bundle = ZmMeetingManager.extras
        return extras.getString("custom_key_meeting_service_name")
            ?: ZmMeetingService::class.java.name
    }

    protected open fun showLaunchingScreen(pid: Int) {
        // The callback captures pid as passed, which is non-positive if the poll timed out.
        ZmBLLaunchingActivity
            .launch(
                appContext,
                "action_show_prepare",
                LaunchingCallback(pid)
            )
    }

    private fun notifyListeners(start: Boolean) {
        // Iterates a copy, so a listener can add or remove listeners during its callback without a
        // ConcurrentModificationException.
        listeners.toSet().forEach {
            if (start) {
                it.onBusinessLineConnected(IZmBusinessLine.Meeting.ordinal)
            } else {
                it.onBusinessLineDisconnected(IZmBusinessLine.Meeting.ordinal)
            }
        }
    }

    private fun doLaunchMeeting(commandLine: String, args: Bundle): Int {
        Logger2.info(TAG, "doLaunchMeeting called, commandLine=" + commandLine)
        // Drops messages left over from an earlier session before the new launch.
        PT2MeetingIPCPort.getInstance().clearAllCachedMessages()
        val serviceName: String = this.getServiceName()
        // unbindMeetingService uses the old serviceConnection, so it must run before that field is
        // nulled. Nulling aidlMessenger releases the PT channel through its setter.
        unbindMeetingService()
        stopMeetingService(serviceName)
        serviceConnection = null
        aidlMessenger = null
        // Before the service starts, the pid and ready markers are deleted and the legal marker is
        // rewritten, with its own key as content.
        blUtils.deleteFile(appContext, PROCESS_ID_KEY)
        blUtils.deleteFile(appContext, MEETING_READY_KEY)
        blUtils.writeStringToFile(
            appContext,
            MEETING_LEGAL_KEY,
            MEETING_LEGAL_KEY
        )
        // Starting comes first because the poll looks for a process that exists only once the
        // service has started. The bind happens even if no pid was found; only the pid file
        // depends on finding one.
        startMeetingService(args, serviceName)
        val pid = blockGetConfProcessPid()
        bindMeetingService(args, serviceName)
        if (pid > 0) {
            val pidStr: String = pid.toString()
            blUtils.writeStringToFile(appContext, PROCESS_ID_KEY, pidStr)
        }
        Logger2.info(TAG, "doLaunchMeeting end, meetingPid=" + pid)
        return pid
    }

    private fun onMeetingServiceConnected(name: ComponentName, service: IBinder) {
        Logger2.info(TAG, "onMeetingServiceConnected called, name=$name")
        // Setting the messenger opens the PT channel before buffered messages are flushed and
        // before listeners hear of the connection.
        aidlMessenger = BLAIDLService.Stub.asInterface(service)
        PT2MeetingIPCPort.getInstance().flushAllBufferedMessage()
        notifyListeners(true)
    }

    private fun onMeetingServiceDisconnected(name: ComponentName) {
        // Repeats the outside-process cleanup of doTerminateMeeting and also resets meetingState.
        // It runs whenever the bound service drops, including when no teardown was requested.
        Logger2.info(TAG, "onMeetingServiceDisconnected called, name=$name")
        unbindMeetingService()
        aidlMessenger = null
        serviceConnection = null
        blUtils.deleteFile(appContext, PROCESS_ID_KEY)
        blUtils.deleteFile(appContext, MEETING_READY_KEY)
        notifyListeners(false)
        meetingState = ZmMeetingInstanceInfo()
    }

    private fun doTerminateMeeting(calledInMeeting: Boolean): Boolean {
        Logger2.info(
            TAG,
            "doTerminateMeeting called, calledInMeeting=" + calledInMeeting
        )
        val serviceName: String = this.getServiceName()
        // The command goes out first, while the service is still bound and meetingState is
        // unchanged. Inside the meeting process only the command is sent. The method always
        // returns true and leaves the meetingState reset to its callers.
        sendCommandToMeetingService(calledInMeeting, getCommandTerminate(), serviceName)
        if (!calledInMeeting) {
            unbindMeetingService()
            stopMeetingService(serviceName)
            aidlMessenger = null
            serviceConnection = null
            blUtils.deleteFile(appContext, PROCESS_ID_KEY)
            blUtils.deleteFile(appContext, MEETING_READY_KEY)
            notifyListeners(false)
        }
        return true
    }

    private fun sendCommandToMeetingService(
        calledInMeeting: Boolean,
        command: Int,
        serviceName: String,
    ) {
        Logger2.info(
            TAG,
            "sendCommandToMeetingService called, calledInMeeting=" + calledInMeeting + ", command=" + command + ", serviceName=" + serviceName
        )
        // Wraps a bare code in a Bundle; the delivery gate in sendCommandWithArgs still applies.
        val args = Bundle()
        args.putInt(COMMAND_TYPE_KEY, command)
        sendCommandWithArgs(calledInMeeting, args, serviceName)
    }

    private fun sendCommandWithArgs(
        calledInMeeting: Boolean,
        args: Bundle,
        serviceName: String,
    ) {
        // Commands travel as start intents, not binder calls. They are dropped silently unless a
        // meeting is active or the caller reports running inside the meeting.
        if (isMeetingActive() || calledInMeeting) {
            startMeetingService(args, serviceName)
        }
    }

    private fun stopMeetingService(serviceName: String) {
        Logger2.info(TAG, "stopMeetingService called, serviceName=$serviceName")
        // Failures are only logged, so callers continue as though the service had stopped.
        try {
            val intent = Intent()
            intent.setClassName(appContext.packageName, serviceName)
            appContext.stopService(intent)
        } catch (e: Exception) {
            Logger2.info(TAG, "stopMeetingService called, stopService failed")
        }
    }

    private fun unbindMeetingService() {
        Logger2.info(TAG, "unbindMeetingService called")
        // Does nothing when no connection is stored. unbindService throws IllegalArgumentException
        // for an unregistered connection; that case is caught here and only logged.
        serviceConnection?.let {
            try {
                appContext.unbindService(it)
            } catch (e: Exception) {
                Logger2.info(TAG, "unbindMeetingService called, unbindService failed")
            }
        }
    }

    private fun bindMeetingService(args: Bundle, serviceName: String) {
        Logger2.info(TAG, "bindMeetingService called, serviceName=$serviceName")
        try {
            val intent = Intent()
            intent.setClassName(appContext.packageName, serviceName)
            // The launch Bundle travels as the EXTRA_ARGS_KEY extra, the same way as in
            // startMeetingService.
            intent.putExtra(EXTRA_ARGS_KEY, args)
            // Forwards to the private handlers, which make every state change on connect and
            // disconnect.
            val connection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    onMeetingServiceConnected(name, service)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    onMeetingServiceDisconnected(name)
                }
            }
            // Stored before bindService, so unbindMeetingService can release it even if the
            // service never connects.
            serviceConnection = connection

            // Android 14 and later get an extra bind flag.
            val flags = if (ZmOsUtils.isAtLeastU()) 576 else 64
            // A false ret is only logged; no state is rolled back.
            val ret = appContext.bindService(
                intent,
                connection,
                flags
            )
            MemLogEx.memlog(
                "2I4MM0NJN9U",
                1006,
                1,
                "startConfService bindService ret=",
                ret
            )
            Logger2.info(TAG, "bindMeetingService bindService ret=$ret")
        } catch (e: Exception) {
            Logger2.info(TAG, "bindMeetingService called, bindService failed")
        }
    }

    private fun startMeetingService(args: Bundle, serviceName: String) {
        Logger2.info(TAG, "startMeetingService called, serviceName=$serviceName")
        try {
            val intent = Intent()
            intent.setClassName(appContext.packageName, serviceName)
            intent.putExtra(EXTRA_ARGS_KEY, args)
            // From Android O on, startForegroundService obliges the started service to call
            // startForeground promptly. Any exception, such as a start the system refuses, is
            // logged and dropped.
            if (ZmOsUtils.isAtLeastO()) {
                appContext.startForegroundService(intent)
            } else {
                appContext.startService(intent)
            }
        } catch (e: Exception) {
            Logger2.info(TAG, "startMeetingService called, startService failed")
        }
    }
}
