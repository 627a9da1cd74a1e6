package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView

/**
 * Phone PBX call list cover content view. This is the content view for list view cover.
 */
class PBXVoicemailListCoverContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PBXVoicemailContentView(context, attrs) {

    var listView: PhonePBXVoiceMailListView? = null

    var coverViewUIController: ListCoverView.UIController? = null

    /**
     * Called when the cover view is dismissed; the argument is true for a smooth dismiss,
     * in which case the video is kept.
     */
    val onCoverViewDismiss: (Boolean) -> Unit = { withMoveToListItem ->
        onDismiss(!withMoveToListItem)
    }

    override fun onCallbackRequested(pbxHistory: PbxCallHistoryItem) {
        val view = listView
        view?.callBack(pbxHistory.peerPhoneNumber, pbxHistory.displayName)
    }

    override fun onDeleteRequested(pbxHistory: PbxCallHistoryItem) {
        // Only deletable items are deleted, but the cover is dismissed either way.
        if(pbxHistory.allowDelete) {
            listView?.deleteVoicemail(pbxHistory.id)
        }
        coverViewUIController?.onDismissRequest()
    }

    override fun onPlaybackStarted(pbxHistory: PbxCallHistoryItem) {
        // Read status is updated only for missed calls that are not call records.
        if (!pbxHistory.fromCallRecord && pbxHistory.missedCall) {
            listView?.markReadState(pbxHistory.id, false)
        }
    }

    override fun onMoreRequested(pbxHistory: PbxCallHistoryItem) {
        listView?.showContextMenu(pbxHistory.id)
    }

    /**
     * Runs [startPlayback] after a short delay when the bound item allows it.
     */
    fun dismissAfterDelay() {
        val item: PbxCallHistoryItem? = pbxCallHistory
        if (item != null && item.canCall) {
            // Posted 400 ms later, and only when a bound item can be called.
            uiHandler.postDelayed({
                this@PBXVoicemailListCoverContentView.startPlayback()
            }, 400)
        }
    }

    override fun setDynamicHeight(type: ExpandPhase) {
        coverViewUIController?.setDynamicHeight(type)
    }

    override fun onDismiss(dismissVideo: Boolean) {
        // The parent cleanup runs while listView is still set. Clearing it afterwards stops the
        // cover holding the list once dismissed.
        super.onDismiss(dismissVideo)
        listView = null
    }
}
