/*
 * Callbacks for the results of message searches, message-id queries and session-id queries, each
 * tagged with the id of its request.
 */
package us.zoom.zmsg.msgapp.listener

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.interfaces.ZmMarker

interface MessageSearchListener : ZmMarker{
    fun onMessageSearchResult(reqId: String, result: IMProtos.MessageSearchResultList)
    fun onMessageIdsResult(reqId: String, retCode: Boolean, type: Int, idList: List<String>)
    fun onSessionIdsResult(reqId: String, retCode: Boolean, sessionIds: List<String>)
}
