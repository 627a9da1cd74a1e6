/*
 * Answers the Giphy fragment's search callbacks by asking the messenger for Giphy data for the
 * current session. Both hot-list paths first call checkIfNeedUpdateHotGiphyInfo. A non-empty list
 * is delivered at once through Indicate_GetHotGiphyInfoResult, with 0, empty strings and the
 * session key. A null or empty list instead triggers getHotGiphyInfo with the session key and 30.
 * The session key always comes from the handler's host panel controller, so the handler's
 * viewHolder must be set up before any search runs.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import android.text.TextUtils
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.GiphyPreviewView
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment

class GiphySearchListener(
    private val fragment: GiphyFragment,
    private val handler: GiphyActionHandler
) : GiphyPreviewView.OnSearchListener {

    override fun requestHotGiphy() {
        //request
        val zoomMessenger: ZoomMessenger? = fragment.messengerInst.zoomMessenger
        if (zoomMessenger != null) {
            // Read only after a messenger exists; the same key either goes into the new request or
            // tags the delivered list.
            val sessionKey: String = handler.viewHolder.chain.panelController.sessionKey

            var hotInfoList: List<String>? = zoomMessenger.checkIfNeedUpdateHotGiphyInfo()
            if (hotInfoList == null || hotInfoList.isEmpty()) {
                zoomMessenger.getHotGiphyInfo(sessionKey, 30)
            } else {
                // The list goes to the handler's cached fragment rather than this listener's own,
                // and it is dropped if the handler has not cached one yet.
                val parentFragment = handler.giphyFragment
                if (parentFragment != null) {
                    parentFragment.Indicate_GetHotGiphyInfoResult(
                        0,
                        "",
                        hotInfoList,
                        "",
                        sessionKey
                    )
                }
            }
        }
    }

    override fun onSearch(searchStr: String?) {
        // With no messenger the method returns before any request, and the offset is not reset.
        val zoomMessenger: ZoomMessenger = fragment.getMessengerInst().getZoomMessenger() ?: return
        val sessionKey = handler.viewHolder.chain.panelController.sessionKey
        //request
        if (TextUtils.isEmpty(searchStr)) {
            //create request for hot giphy list here
            val hotInfoList = zoomMessenger.checkIfNeedUpdateHotGiphyInfo()
            // For example, a null or zero-length search that gets a two-item list back delivers
            // those two items at once without any request.
            if (hotInfoList == null || hotInfoList.isEmpty()) {
                zoomMessenger.getHotGiphyInfo(sessionKey, 30)
            } else {
                fragment.Indicate_GetHotGiphyInfoResult(
                        0,
                        "",
                        hotInfoList,
                        "",
                        sessionKey
                )
            }
        } else {
            //search giphy by keyword
            zoomMessenger.getGiphyInfoByStr(searchStr, sessionKey, 30)
        }
        // The offset is reset for both hot and keyword searches, right after the request or
        // delivery starts.
        fragment.setContentOffset(0)
    }
}
