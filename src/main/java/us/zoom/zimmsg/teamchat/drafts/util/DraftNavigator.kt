/*
 * Opens a chat so a saved or scheduled draft can be edited, routing to either the session's chat
 * screen or a thread's comments screen. The single companion entry point returns quietly on
 * missing input. When the messenger reports the session as blocked, it shows an alert instead of
 * navigating. Otherwise it looks up the session to learn whether it is a group. Both routes key on
 * the session id hosted on the calling activity and forward the scheduled draft id.
 */
package us.zoom.zimmsg.teamchat.drafts.util

import android.app.Activity
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation2.model.SessionRequestBuilder
import us.zoom.zimmsg.navigation2.model.SessionRequestOptions
import us.zoom.zimmsg.navigation2.request.IMChatNavRequest
import us.zoom.zimmsg.navigation2.request.IMCommentsChatNavRequest
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.SessionKey
import us.zoom.zmsg.navigation2.base.core.NavManager

class DraftNavigator {

    companion object {

        /**
         * sessionId and activity are required, threadId picks the route, and scheduledDraftId is
         * handed on as draftScheduleId unchanged, including when it is null.
         */
        fun openDraft(
            activity: Activity?,
            sessionId: String?,
            threadId: String?,
            scheduledDraftId: String?
        ) {
            if (sessionId == null) {
                return
            }

            if (activity == null) {
                return
            }

            // A missing messenger ends the call with no feedback, as does an unknown session id
            // below.
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            // A blocked session gets an alert with a single OK button that only dismisses it, and
            // no screen is opened.
            if (zoomMessenger.blockUserIsBlocked(sessionId)) {
                ZmDialog.ZmAlertDialogBuilder(activity)
                    .setMessage(activity.getString(R.string.zm_drafts_unable_to_edit_draft_tip_874693))
                    .setPositiveButton(activity.getString(R.string.zm_btn_ok), null)
                    .show()
                return
            }

            val session = zoomMessenger.getSessionById(sessionId) ?: return

            val isGroup = session.isGroup

            // A null or empty threadId, such as "", opens the session itself. Any other value,
            // such as "t1", opens that thread's comments with commID "t1" and msgGuid 0.
            if (StringUtils.isEmptyOrNull(threadId)) {
                // In both branches, an activity that is not a ZMActivity gets no navigation at
                // all.
                if (activity is ZMActivity) {
                    NavManager
                        .getService(IMChatNavRequest::class.java)
                        ?.setParam(
                            SessionRequestOptions(
                                key = SessionKey.buildKey(sessionId).setHost(
                                    Host.buildActivityHost(
                                        activity
                                    )
                                ),
                                isGroup = isGroup,
                                commID = null,
                                trackingID = null,
                                autoPopKeyboard = false,
                                isAnswer = false,
                                session = null,
                                isSharedSpace = false,
                                draftScheduleId = scheduledDraftId
                            )
                        )
                        ?.navigate(null)
                }
            } else {
                if (activity is ZMActivity) {
                    NavManager.getService(IMCommentsChatNavRequest::class.java)?.setParam(
                        SessionRequestBuilder(
                            key = SessionKey.buildKey(sessionId).setHost(
                                Host.buildActivityHost(
                                    activity
                                )
                            ),
                            commID = threadId,
                            trackingID = null,
                            msgGuid = 0,
                            isGroup = isGroup,
                            draftScheduleId = scheduledDraftId
                        )
                    )?.navigate(null)
                }
            }
        }
    }
}
