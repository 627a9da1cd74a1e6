/*
 * Presents a voicemail player view inside a bottom sheet for chat and wires the base view's hooks
 * to call history, SIP calling and a ChatVoicemailMenu. show creates the sheet and the view, links
 * them, binds the item and then shows the sheet. Deleting removes the entry through
 * CallHistoryManager by id and closes the sheet only on success. The chat menu's delete entry
 * reuses the same path for whichever item is bound at tap time. Dismissing the view also closes
 * any open chat menu.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.extension.getActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.interfaces.DefaultDialogClickListener
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.coverview.ExpandPhase
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView

class PBXVoicemailChatCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PBXVoicemailContentView(context, attrs) {

    /**
     * Set only by show; if the view is created another way it stays null, and a successful delete
     * closes nothing.
     */
    private var dialog: ZMPrismBottomSheetDialog? = null

    companion object {
        /**
         * Delay before the media is paused after binding.
         */
        private const val DELAY_MS = 300L
        private const val TAG = "PBXVoicemailChatCoverView"

        @JvmStatic
        fun show(context: Context?, item: PbxCallHistoryItem?, listener: DialogInterface.OnDismissListener) {
            // A null context or item makes this a no-op, and the dismiss listener is never
            // attached.
            if (context == null || item == null) return
            val dailog = ZMPrismBottomSheetDialog(context)
            val coverView = PBXVoicemailChatCoverView(context)
            // The top margin is the status bar height plus the title bar height plus 8dp, so the
            // sheet stops below the title bar.
            dailog.setTopMargin(
                StatusBarUtils.getStatusBarHeight(context)
                        + context.resources.getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_pt_titlebar_height)
                        + UiUtils.dpToPx(8f)
            )
            // Linked before binding so that deleteVoicemail can dismiss the sheet.
            coverView.dialog = dailog
            dailog.setPeekHeightPending(true)
            dailog.setDragHandleEnabled(false)
            dailog.setContentView(coverView)
            dailog.setOnDismissListener(listener)
            // autoPlay is true for missed calls or when the media file is still downloading.
            coverView.bindView(item, item.missedCall || item.mediaFile?.isFileDownloading == true)
            dailog.show()
        }
    }

    private fun deleteVoicemail(item: PbxCallHistoryItem) {
        val id = item.id
        // A missing id only logs, leaving the entry and the sheet untouched.
        if (id.isNullOrEmpty()) {
            Logger2.e(TAG, "[deleteVoicemail] voicemail id is null.")
            return
        }
        val result = CallHistoryManager.getInstance().removeCallHistory(id)
        Logger2.e(TAG, "[deleteVoicemail] result: %s", result)
        if (result) {
            dialog?.dismiss()
        }
    }

    /**
     * deleteCallback reads pbxCallHistory when tapped, so it deletes the item bound at that moment
     * and does nothing if none is bound.
     */
    private val chatMenu = ChatVoicemailMenu(context).apply {
        deleteCallback = { pbxCallHistory?.let { deleteVoicemail(it) } }
    }

    private fun dismissChatMenu() {
        chatMenu.dismissMenu()
    }

    override fun onDeleteRequested(item: PbxCallHistoryItem) {
        // With the feature flag on, deletion is immediate; otherwise it waits for the user to
        // confirm the dialog.
        if (PbxFeatureOptions.isPbxFeature40()) {
            deleteVoicemail(item)
        } else {
            val ctx = this.context ?: return
            ConfirmAlertDialog.show(ctx,
                ctx.getString(us.zoom.videomeetings.R.string.zm_pbx_trash_title_delete_voice_mail_232709),
                ctx.getString(us.zoom.videomeetings.R.string.zm_sip_msg_delete_voicemail_169819),
                ctx.getString(us.zoom.videomeetings.R.string.zm_btn_delete),
                ctx.getString(us.zoom.videomeetings.R.string.zm_btn_cancel),
                object : DefaultDialogClickListener() {
                    override fun onPositiveClick() {
                        deleteVoicemail(item)
                    }
                })
        }
    }

    /**
     * Left empty, so expand phases do not resize this view.
     */
    override fun setDynamicHeight(phase: ExpandPhase) {
        // ignore
    }

    override fun onCallbackRequested(item: PbxCallHistoryItem) {
        val ctx = this.context
        val activity = ctx.getActivity()
        val callerNumber = item.peerPhoneNumber
        val displayName = item.displayName

        // With a host that is not a ZMActivity, no call is placed.
        if (activity is ZMActivity) {
            val buildCallParams = CmmSIPCallManager.getInstance().buildCallParams(callerNumber, displayName, item.location)
            CmmSIPCallManager.getInstance().callPeerFromActivity(activity, buildCallParams)
        }
    }

    override fun onPlaybackStarted(item: PbxCallHistoryItem) {
        val id = item.id
        if (id.isNullOrEmpty()) {
            Logger2.e(TAG, "[markVoiceMailAsRead] voicemail id is null.")
            return
        }
        // The voicemail is marked read as soon as playback starts.
        CallHistoryManager.getInstance().markVoicemailRead(id, false)
    }

    override fun onMoreRequested(item: PbxCallHistoryItem) {
        chatMenu.showMenu(item)
    }

    override fun bindView(item: PbxCallHistoryItem, autoPlay: Boolean) {
        super.bindView(item, autoPlay)
        // Without a media helper, only the base binding runs.
        val helper = mediaHelper ?: return
        // restore the saved position and pause shortly after binding
        if (!helper.isItemReady() && (helper.isOfflineItem() || item.mediaFile?.isFileExist == true)) {
            if (item.playPosition != 0) {
                helper.seekTo(item.playPosition)
            }
            if (item.isPlaying) {
                helper.playRequested = true
                postDelayed({ pauseMedia() }, DELAY_MS)
                return
            }
        }
        // For missed calls with a pending play request, playback is paused shortly after binding.
        if (helper.playRequested && item.missedCall) {
            postDelayed({ pauseMedia() }, DELAY_MS)
        }
    }

    override fun showToast(msg: String?) {
        // Null or empty messages show nothing; any other message brings up the same fixed alert.
        if (msg.isNullOrEmpty()) return
        PrismAlertDialogBuilder(context)
            .setMessage(us.zoom.videomeetings.R.string.zm_sip_voicemail_PII_failed_566183)
            .setPositiveButton(us.zoom.videomeetings.R.string.zm_lbl_confirm, listener = null)
            .show()
    }

    override fun onDismiss(dismissVideo: Boolean) {
        super.onDismiss(dismissVideo)
        // Closes the chat menu as well, so it does not stay open after the view is dismissed.
        dismissChatMenu()
    }

}
