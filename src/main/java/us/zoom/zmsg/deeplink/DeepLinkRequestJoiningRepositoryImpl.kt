/*
 * Hands collectors five hot group-callback flows, each a private MutableSharedFlow exposed
 * read-only so that only this class can emit. The messenger listener feeds the remove flow. init
 * must run before any notices can arrive, and release should follow so that the listener manager
 * drops its reference.
 */
package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.IMProtos.GroupCallBackInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * The group callbacks of channel join requests as flows. Between init and release it listens to
 * the messenger: a destroyed group goes to [removeCallBackFlow].
 */
class DeepLinkRequestJoiningRepositoryImpl(private val inst: MessengerInstance) : GroupCallBackSource {

    /**
     * There is no replay, so a value emitted while no one collects is lost. Up to 16 values wait
     * for slow collectors; beyond that, tryEmit returns false and the value is dropped.
     */
    private val update = MutableSharedFlow<GroupCallBackInfo>(extraBufferCapacity = 16)
    private val remove = MutableSharedFlow<GroupCallBackInfo>(extraBufferCapacity = 16)
    private val state = MutableSharedFlow<GroupCallBackInfo>(extraBufferCapacity = 16)
    private val incoming = MutableSharedFlow<GroupCallBackInfo>(extraBufferCapacity = 16)
    private val outgoing = MutableSharedFlow<GroupCallBackInfo>(extraBufferCapacity = 16)

    override val updateCallBackFlow: Flow<GroupCallBackInfo> = update
    override val removeCallBackFlow: Flow<GroupCallBackInfo> = remove
    override val stateCallBackFlow: Flow<GroupCallBackInfo> = state
    override val incomingCallBackFlow: Flow<GroupCallBackInfo> = incoming
    override val outgoingCallBackFlow: Flow<GroupCallBackInfo> = outgoing

    private val listener = object : SimpleZoomMessengerUIListener() {
        override fun On_NotifyGroupDestroyV2(groupCallBackInfo: IMProtos.GroupCallBackInfo?) {
            // Uses tryEmit because this callback cannot suspend; null notices are skipped.
            if (groupCallBackInfo != null) remove.tryEmit(groupCallBackInfo)
        }
    }

    override fun init() {
        inst.messengerUIListenerMgr.addListener(listener)
    }

    override fun release() {
        inst.messengerUIListenerMgr.removeListener(listener)
    }
}
