package us.zoom.zmsg.repository

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.GroupInfo
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

/** Shared spaces of the messenger: the ids of the spaces the engine reports as changed. */
class SharedSpacesRepository(private val inst: MessengerInstance) {

    private val sharedSpaceIdFlow = MutableSharedFlow<String>(extraBufferCapacity = 16)

    fun getSharedSpaceIdFlow(): Flow<String> = sharedSpaceIdFlow.asSharedFlow()

    /** Registers a callback on the engine's shared space helper that forwards changed space ids to the flow. */
    fun createSharedSpacesCallback(): SharedSpaceHelperUI.SharedSpacesUICallback {
        val callback = object : SharedSpaceHelperUI.SharedSpacesUICallback {
            override fun NotiftySharedSpaceCreated(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
                info?.let { sharedSpaceIdFlow.tryEmit(it.sharedSpaceID) }
            }

            override fun NotifySharedSpacePropertyUpdate(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
                info?.let { sharedSpaceIdFlow.tryEmit(it.sharedSpaceID) }
            }
        }
        inst.zoomMessenger?.sharedSpaceHelper?.addListener(callback)
        return callback
    }

    /** The space's searchable data (its id and its general channel's session id); null for an empty or unknown id. */
    fun getSharedSpace(sharedSpaceId: String?): GroupInfo? {
        if (StringUtils.isEmptyOrNull(sharedSpaceId)) return null
        return inst.zoomMessenger?.sharedSpaceHelper?.getSharedSpaceSearchableDataItem(sharedSpaceId)
    }

    /** The space's channel list from the engine; null for an empty id or without a messenger. */
    fun getChannelListInfo(sharedSpaceId: String?): IMProtos.SharedSpaceChannelListInfo? {
        if (StringUtils.isEmptyOrNull(sharedSpaceId)) return null
        return inst.zoomMessenger?.sharedSpaceHelper?.getChannelListInfo(sharedSpaceId)
    }

    /** The sort type of the space's channel list; null for an empty id or without a messenger. */
    fun getChannelSortType(sharedSpaceId: String?): Int? {
        if (StringUtils.isEmptyOrNull(sharedSpaceId)) return null
        return inst.zoomMessenger?.sharedSpaceHelper?.getChannelSortType(sharedSpaceId)
    }

    fun isSharedSpacesEnabled(): Boolean = inst.zoomMessenger?.sharedSpaceHelper?.isFeatureEnabled == true

    fun removeSharedSpacesCallback(callback: SharedSpaceHelperUI.SharedSpacesUICallback) {
        inst.zoomMessenger?.sharedSpaceHelper?.removeListener(callback)
    }
}
