package us.zoom.zimmsg.filecontent.repository

import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.view.mm.MMSearchFilterParams

/** Sends the team chat's file searches to the messenger's file content manager. */
class MMFileSearchRepository {

    /**
     * Starts a file search for [keyword] with the page's filters; [sessionId] and [senderJid],
     * when given, narrow it instead of the filters' session and sender. [continued] marks a
     * follow-up page (then [searchAfter] is the previous page's cursor). Returns the request id,
     * or null when the search could not be sent.
     */
    fun searchFiles(
        keyword: String,
        sortType: Int,
        ownerOnly: Boolean,
        continued: Boolean,
        filter: MMSearchFilterParams,
        pageSize: Int,
        searchAfter: String,
        sessionId: String?,
        senderJid: String?
    ): String? {
        val fileContentMgr = MessengerModule.getInstance().fileContentMgr ?: return null
        return fileContentMgr.searchFiles(
            keyword, sortType, ownerOnly,
            sessionId ?: filter.searchInSelectedSessionId,
            senderJid ?: filter.sentBySelectedJid,
            filter.fileType, filter.startTime, filter.endTime, pageSize,
            if (continued) searchAfter else ""
        )
    }
}
