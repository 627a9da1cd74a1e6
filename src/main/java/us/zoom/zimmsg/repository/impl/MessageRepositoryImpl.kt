/*
 * Implements MessageRepository by forwarding each call to the ZoomMessenger or SearchMgr looked up
 * from MessengerModule at call time. When the needed object is null, queries return null, false or
 * an empty list and updates do nothing.
 */
package us.zoom.zimmsg.repository.impl

import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.repository.MessageRepository
import us.zoom.zimmsg.repository.model.SearchMessagesBySenderFilter
import us.zoom.zmsg.ptapp.mgr.SearchMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * The data source is the ZoomMessenger class and its SearchMgr, and the functions
 * operate on their data.
 */
class MessageRepositoryImpl : MessageRepository {

    /**
     * Copies every filter field into the search proto; with only a sender set, times go as 0 and
     * page size as 20. Returns the SearchMgr's string result, or null without a SearchMgr.
     */
    override fun searchSentMessages(filter: SearchMessagesBySenderFilter): String? {
        return getSearchMgr()?.searchSentMessages(
            IMProtos.MessageSearchBySenderFilter.newBuilder()
                .setSenderJid(filter.senderJid)
                .setPageSize(filter.pageSize)
                .setStartTime(
                    filter.startTime
                )
                .setEndTime(filter.endTime)
                .setLastRecordTime(filter.lastRequestRecordingTime)
                .build()
        )
    }

    /**
     * Fetched on each call rather than cached, so it reflects the current messenger instance.
     */
    fun getZoomMessenger2(): ZoomMessenger? =
        MessengerModule.getInstance().zoomMessenger

    fun getSearchMgr(): SearchMgr? =
        MessengerModule.getInstance().searchMgr

    override fun addSessionForOutdatedMsgCheck(
        sessionId: String,
        outdatedMsgCheckSessionTypes: Int
    ) {
        getZoomMessenger2()?.addSessionForOutdatedMsgCheck(
            sessionId,
            outdatedMsgCheckSessionTypes
        )
    }

    override fun isDedicatedSentMessageEnabled(): Boolean {
        return getZoomMessenger2()?.isEnableDedicatedSentMessage ?: false
    }

    override fun removeSessionForOutdatedMsgCheck(
        sessionId: String,
        outdatedMsgCheckSessionTypes: Int
    ) {
        getZoomMessenger2()?.removeSessionForOutdatedMsgCheck(
            sessionId,
            outdatedMsgCheckSessionTypes
        )
    }

    /**
     * A null messenger, draft manager or sync result anywhere in the chain yields an empty list.
     */
    override fun getDrafts(): List<ZMsgProtos.DraftItemInfo> =
        getZoomMessenger2()?.draftMessageMgr?.getDraftsSync(null)?.draftItemList ?: emptyList()
}
