package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.repository.SharedSpacesRepository

class MessageRepoViewModel(private val repo: SharedSpacesRepository) : ViewModel() {

    /** The channel ids last read for each space, so a reload can drop the rows it listed before. */
    private val channelIdsBySpace = HashMap<String, List<String>>()

    fun isSharedSpacesEnabled(): Boolean = repo.isSharedSpacesEnabled()

    fun getSortType(sharedSpaceId: String?): Int? = repo.getChannelSortType(sharedSpaceId)

    /** Reads the space's channel list from the engine and keeps its ids as the space's snapshot. */
    fun getChannelListInfo(sharedSpaceId: String?): IMProtos.SharedSpaceChannelListInfo? {
        val info = repo.getChannelListInfo(sharedSpaceId)
        if (sharedSpaceId != null && info != null) {
            channelIdsBySpace[sharedSpaceId] = ArrayList(info.channelIDsList)
        }
        return info
    }

    /** The ids of the last channel list read for the space; null when none was read. */
    fun getChannelIdsSnapshot(sharedSpaceId: String?): List<String>? = sharedSpaceId?.let { channelIdsBySpace[it] }
}
