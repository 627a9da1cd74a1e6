/*
 * Implements every search callback as a no-op, so a subclass overrides only the results it needs.
 */
package us.zoom.zmsg.msgapp.listener

import com.belrozo.videobox.ptapp.IMProtos

open class EmptyMessageSearchListener : MessageSearchListener {
  override fun onMessageSearchResult(reqId: String, result: IMProtos.MessageSearchResultList) {

  }

  override fun onMessageIdsResult(reqId: String, retCode: Boolean, type: Int, idList: List<String>) {

  }

  override fun onSessionIdsResult(reqId: String, retCode: Boolean, sessionIds: List<String>) {

  }
}
