/*
 * Decides whether the toolbar shows a raise-hand button and a reactions button. It branches first
 * on webinar versus regular meeting, then on attendee and GR status. Every check reads current
 * flags from the singletons on each call, so no result is cached.
 */
package com.belrozo.videobox.confapp.meeting.reaction

import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.utils.meeting.MeetingUtils2

class ZmReactionVisibilityHelper {
    
    companion object {
        private const val TAG = "ZmReactionVisibilityHelper"
    }

    /**
     * Webinar
     */
    private fun showReactionsInWebinar(): Boolean {
        // Attendees see reactions only when bullet emoji is allowed now, and in GR reactions are
        // hidden. Everyone else sees them when webinar reactions are on or when raise hand is not
        // separate from reactions.
        return if (isWebinarAttendee()) {
            isWebinarReactionsEnabled()
        } else if (isInGR()) {
            false
        } else {
            isWebinarReactionsEnabled() || !isRaiseHandSeparateFromReactionsEnabled()
        }
    }

    /**
     * Non-Webinar
     */
    private fun isReactionsNotSupportedForCurrentMeeting(): Boolean {
        return !ConfHelper2.isReactionSupported()
    }

    private fun showReactionsInMeeting(): Boolean {
        // Even when reactions are unsupported, the reactions button still shows whenever raise
        // hand is not separate from reactions.
        return if (isReactionsNotSupportedForCurrentMeeting()) {
            !isRaiseHandSeparateFromReactionsEnabled()
        } else {
            isVideoEmojiReactionEnabled() || !isRaiseHandSeparateFromReactionsEnabled()
        }
    }

    /**
     * Webinar Attendee
     */
    private fun allowAttendeeRaiseHandInWebinar(): Boolean {
        return MeetingUtils2.isAttendeeRaiseHandAllowed()
    }

    private fun isRaiseHandAvailableInWebinar(): Boolean {
        // For attendees with reactions off, raise hand shows whenever attendees may raise hands,
        // and with reactions on it also needs the separate setting. Example: an attendee with
        // reactions on and raise hand not separate gets false here, while showReactionsInWebinar
        // returns true.
        return when {
            isWebinarAttendee() -> {
                if (!isWebinarReactionsEnabled()) {
                    allowAttendeeRaiseHandInWebinar()
                } else {
                    allowAttendeeRaiseHandInWebinar() && isRaiseHandSeparateFromReactionsEnabled()
                }
            }
            isInGR() -> false
            else -> isRaiseHandSeparateFromReactionsEnabled()
        }
    }

    private fun isWebinarAttendee(): Boolean {
        return ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting
    }

    private fun isWebinarReactionsEnabled(): Boolean {
        return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow()
    }

    /**
     * Status Check
     */
    private fun isVideoEmojiReactionEnabled(): Boolean {
        return ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isVideoEmojiReactionEnabled()
    }

    private fun isRaiseHandSeparateFromReactionsEnabled(): Boolean {
        return ZmEmojiReactionMgr.getInstance().getVideoEmojiCtrl().isRaiseHandSeparateFromReactionsEnabled()
    }

    private fun isInGR(): Boolean {
        return GRMgr.getInstance().isInGR()
    }

    private fun isWebinar(): Boolean {
        return ConfHelper2.isWebinar()
    }

    /**
     * Show Visibility
     */
    fun showRaiseHandInToolbar(): Boolean {
        return if (isWebinar()) {
            isRaiseHandAvailableInWebinar()
        } else {
            // Outside webinars, raise hand has its own toolbar button only when it is separate
            // from reactions.
            isRaiseHandSeparateFromReactionsEnabled()
        }
    }

    fun showReactionsInToolbar(): Boolean {
        return if (isWebinar()) {
            showReactionsInWebinar()
        } else {
            showReactionsInMeeting()
        }
    }
}
