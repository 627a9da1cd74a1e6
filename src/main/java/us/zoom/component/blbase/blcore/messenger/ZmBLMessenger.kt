package us.zoom.component.blbase.blcore.messenger

import android.content.Context
import android.os.Binder
import android.os.Process
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.aidl.BLAIDLService
import us.zoom.component.blbase.blcore.messenger.aidl.PlatformService
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessenger
import us.zoom.component.blbase.blcore.messenger.interfaces.MessengerChannelManager
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger
import us.zoom.component.blbase.blcore.messenger.msgsender.BroadcastBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.BroadcastPTMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.PTMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmAIDLBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmAIDLPTMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmDirectBLMessageSender
import us.zoom.component.blbase.blcore.messenger.msgsender.ZmDirectPTMessageSender
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.ThrowUtils

/**
 * Holds the channels between the platform (PT) and business lines (BL), keyed by business line id.
 * utils.isEnabled decides the kind of channel. An enabled line runs in its own process and is
 * reached through AIDL plus broadcast. A line that is not enabled shares the process and gets a
 * direct sender.
 */
class ZmBLMessenger(
    private val utils: BusinessLineUtils
) : MessengerChannelManager {

    companion object {
        private const val TAG = "ZmBLMessenger"
    }

    /**
     * the pid of the PT process
     */
    private var pid: Int? = null

    /**
     * The caller channel, the channel between caller and receiver
     */
    private var senderChannel: PtMessenger? = null

    /**
     * The target message receiver channel. receiving call from sender
     */
    private var ptReceiver: PtMessageReceiver? = null

    /**
     * The target message receiver channel. receiving call from sender by broadcast channel
     */
    private var ptBroadcastReceiver: ZmPTMessageBroadcastReceiver? = null

    /**
     * business line to the pid of the process it runs in
     */
    private var bussinessLineConfig: MutableMap<Int, Int?> = mutableMapOf()

    /**
     * The caller channels to business line
     */
    private var blSenderChannels: MutableMap<Int, BlMessenger?> = mutableMapOf()

    /**
     *The target message business line receiver channel. receiving call from sender
     */
    private var blReceiverChannels: MutableMap<Int, BlMessageReceiver?> = mutableMapOf()

    /**
     * The target message business line receiver channel. receiving call from sender by broadcast channel
     */
    private var blBroadcastReceiverChannels: MutableMap<Int, ZmBLMessageBroadcastReceiver?> =
        mutableMapOf()

    override fun setPTMessageReceiver(appCtx: Context, ptMessageReceiver: PtMessageReceiver) {
        Logger2.log(TAG, "initPTReceiverChannel called")
        // Marks the current process as the PT process. Incoming calls can then arrive both through
        // the binder from getBinder and through the registered broadcast receiver.
        pid = Process.myPid()
        this.ptReceiver = ptMessageReceiver
        ptBroadcastReceiver = ZmPTMessageBroadcastReceiver(ptMessageReceiver).apply {
            register(appCtx)
        }
    }

    override fun unregisterBusinessLine(appCtx: Context, businessLine: Int) {
        Logger2.log(
            TAG,
            "releaseBLReceiverChannel called, businessLine=${IZmBusinessLine.nameOf(businessLine)}"
        )
        // Entries are set to null rather than removed, so getBusinessLineState and
        // getBinderForBusinessLine treat the line as absent afterwards. The sender entry in
        // blSenderChannels is left as it is.
        bussinessLineConfig[businessLine] = null
        blReceiverChannels[businessLine] = null
        blBroadcastReceiverChannels[businessLine]?.unregister(appCtx)
        blBroadcastReceiverChannels[businessLine] = null
    }

    override fun releaseBusinessLine(appCtx: Context, businessLine: Int) {
        Logger2.log(
            TAG,
            "releasePTSenderChannel called, businessLine=${IZmBusinessLine.nameOf(businessLine)}"
        )
        // Only the sender side and stored pid are cleared. The receiver map and its broadcast
        // registration stay until unregisterBusinessLine.
        bussinessLineConfig[businessLine] = null
        blSenderChannels[businessLine] = null
    }

    /**
     * Clears the PT receiver state and unregisters its broadcast receiver. Until
     * setPTMessageReceiver runs again, getBinder has no receiver to wrap.
     */
    override fun init(appCtx: Context) {
        Logger2.log(TAG, "releasePTReceiverChannel called")
        pid = null
        this.ptReceiver = null
        this.ptBroadcastReceiver?.unregister(appCtx)
        this.ptBroadcastReceiver = null
    }

    override fun getBinder(): Binder {
        val receiver = ptReceiver
        if (receiver == null) {
            // If rethrowRuntime returns instead of throwing, an empty Binder is handed back so
            // callers still get a non-null value.
            ThrowUtils.rethrowRuntime(RuntimeException("Must call initPTReceiverChannel first"))
            return Binder()
        }
        return ZmPTServiceBinder(receiver)
    }

    override fun getPTMessenger(): PtMessenger? {
        return senderChannel
    }

    override fun initPTSenderChannel(
        appCtx: Context,
        businessLine: Int,
        blService: BLAIDLService?
    ) {
        Logger2.log(
            TAG,
            "initPTSenderChannel called, businessLine=${IZmBusinessLine.nameOf(businessLine)}"
        )
        if (utils.isEnabled(businessLine)) {
            // if business line is enabled, means it's running in a different process
            // we need a connected service to make the communication.
            if (blService == null) {
                ThrowUtils.rethrowRuntime(
                    RuntimeException("Must provide blService for business line: $businessLine")
                )
                return
            }
            val packageName = appCtx.packageName
            // The business line id is used as an index into IZmBusinessLine.entries. An id out of
            // range gives a null extension, and the template then writes "null", e.g. "pkg:null".
            // A valid one gives "pkg:<processExtName>".
            val processExtName = IZmBusinessLine.entries.getOrNull(businessLine)?.processExtName
            val fullProcessName = "$packageName:$processExtName"
            // The pid is looked up once here and stored. It is not refreshed if the process
            // restarts later.
            val blProcessPid = AppUtils.getProcessPid(appCtx, fullProcessName)
            bussinessLineConfig[businessLine] = blProcessPid
            blSenderChannels[businessLine] = ZmBLMessageSender(
                businessLineUtils = utils,
                messengerChannelProvider = this,
                blSenderDirectChannel = null,
                blSenderAidlChannel = ZmAIDLBLMessageSender(blService),
                blSenderBroadcastChannel = BroadcastBLMessageSender(appCtx, businessLine)
            )
        } else {
            // if business line is disabled, means it's running in the same process as platform
            // we use a direct messenger to process the business line interaction
            // and it should be already inited in the same process
            val blReceiver = blReceiverChannels[businessLine]
            // Order rule: for an in-process line, initBLReceiverChannel must run before this, or
            // there is no receiver to wrap.
            if (blReceiver == null) {
                ThrowUtils.rethrowRuntime(
                    RuntimeException("Must call initBLReceiverChannel first in ${IZmBusinessLine.nameOf(businessLine)}")
                )
                return
            }
            // the process pid is equal to the pid of current process
            bussinessLineConfig[businessLine] = Process.myPid()
            blSenderChannels[businessLine] = ZmBLMessageSender(
                businessLineUtils = utils,
                messengerChannelProvider = this,
                blSenderDirectChannel = ZmDirectBLMessageSender(blReceiver),
                blSenderAidlChannel = null,
                blSenderBroadcastChannel = null
            )
        }
    }

    override fun getBLMessenger(businessLine: Int): BlMessenger? {
        return blSenderChannels[businessLine]
    }

    /**
     * Returns the stored pid of the process hosting the line. It is null when the line was never
     * set up or was released.
     */
    override fun getBusinessLineState(businessLine: Int): Int? {
        return bussinessLineConfig[businessLine]
    }

    override fun initBLReceiverChannel(
        appCtx: Context,
        businessLine: Int,
        blMessageReceiver: BlMessageReceiver,
    ) {
        Logger2.log(
            TAG,
            "initBLReceiverChannel called, businessLine=${IZmBusinessLine.nameOf(businessLine)}"
        )
        // current process hosts the business line receiver. save the process pid.
        bussinessLineConfig[businessLine] = Process.myPid()
        blReceiverChannels[businessLine] = blMessageReceiver
        // Calls can arrive by broadcast as soon as register runs. The receiver map and pid are
        // already filled in before that point.
        val broadcastReceiver = ZmBLMessageBroadcastReceiver(blMessageReceiver, businessLine).apply {
            register(appCtx)
        }
        blBroadcastReceiverChannels[businessLine] = broadcastReceiver
    }

    override fun initBLSenderChannel(
        appCtx: Context,
        businessLine: Int,
        ptService: PlatformService?
    ) {
        Logger2.log(
            TAG,
            "initBLSenderChannel called, businessLine=${IZmBusinessLine.nameOf(businessLine)}"
        )
        if (utils.isEnabled(businessLine)) {
            // if business line is enabled, means it's running in a different process
            // we need a connected service to make the communication.
            if (ptService == null) {
                ThrowUtils.rethrowRuntime(
                    RuntimeException("Must provide ptService for business line: $businessLine")
                )
                return
            }
            // The PT process is found by the bare package name, which is the app's main process
            // name.
            pid = AppUtils.getProcessPid(appCtx, appCtx.packageName)
            senderChannel = PTMessageSender(
                businessLineUtils = utils,
                messengerChannelProvider = this,
                ptSenderDirectChannel = null,
                ptSenderAidlChannel = ZmAIDLPTMessageSender(ptService),
                ptSenderBroadcastChannel = BroadcastPTMessageSender(appCtx),
            )
        } else {
            // if business line is disabled, means it's running in the same process as platform
            // we use a direct messenger to process the business line interaction
            // and it should be already inited
            val ptReceiver = ptReceiver
            // Order rule: setPTMessageReceiver must have run in this process first, since the
            // direct sender wraps that receiver.
            if (ptReceiver == null) {
                ThrowUtils.rethrowRuntime(
                    RuntimeException("Must call initPTReceiverChannel first")
                )
                return
            }
            pid = Process.myPid()
            senderChannel = PTMessageSender(
                businessLineUtils = utils,
                messengerChannelProvider = this,
                ptSenderDirectChannel = ZmDirectPTMessageSender(ptReceiver),
                ptSenderAidlChannel = null,
                ptSenderBroadcastChannel = null
            )
        }
    }

    override fun registerBusinessLine(appCtx: Context, businessLine: Int) {
        Logger2.log(
            TAG,
            "releaseBLSenderChannel called, businessLine=${IZmBusinessLine.nameOf(businessLine)}"
        )
        // Only enabled, out-of-process lines drop the PT sender and pid. An in-process line keeps
        // its direct sender.
        if (utils.isEnabled(businessLine)) {
            // if business line is enabled, means it's running in a different process
            pid = null
            senderChannel = null
        }
    }

    override fun getBinderForBusinessLine(businessLine: Int): Binder {
        val receiver = blReceiverChannels[businessLine]
        if (receiver == null) {
            ThrowUtils.rethrowRuntime(
                RuntimeException(
                    "Must call initBLReceiverChannel first for ${
                        IZmBusinessLine.nameOf(businessLine)
                    }"
                )
            )
            return Binder()
        }
        return ZmBLServiceBinder(receiver)
    }

    /**
     * Returns the stored PT process pid, which is null before setup or after init and
     * registerBusinessLine clear it.
     */
    override fun getCurrentBusinessLine(): Int? {
        return pid
    }
}
