/*
 * Models meeting dialog requests as a closed set of event types, so a `when` over
 * ZmMeetingDialogEvent can be exhaustive without an else branch. Every case except Idle carries an
 * Action giving the operation, while the subclass picks the dialog and its data: strings and
 * flags, a dialog param object, a ConfAppProtos message or a SharePresenterAlert.
 */
package us.zoom.component.businessline.meeting.events

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.businessline.meeting.business.dialog.params.ChangeNameParam
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.business.dialog.params.GDPRConfirmParam
import us.zoom.component.businessline.meeting.business.dialog.params.JoinMeetingFailedParam
import us.zoom.component.businessline.meeting.business.dialog.params.MakeHostCohostParam
import us.zoom.component.businessline.meeting.business.dialog.params.MuteAllParam
import us.zoom.component.businessline.meeting.business.dialog.params.RemoveParam
import us.zoom.component.businessline.meeting.business.dialog.params.RequestNamePwdParam
import us.zoom.component.businessline.meeting.business.dialog.params.StartVideoFailedParam
import us.zoom.feature.shareout.data.SharePresenterAlert

sealed class ZmMeetingDialogEvent {

    /**
     * The only case without an Action; as an object it is one shared instance, so checks match it
     * by identity.
     */
    object Idle : ZmMeetingDialogEvent()

    /**
     * All cases below are plain classes, not data classes, so two events with equal fields are not
     * equal and have no generated copy or toString.
     */
    class Show(val action: Action) : ZmMeetingDialogEvent()

    class Hide(val action: Action) : ZmMeetingDialogEvent()

    class Dismiss(val action: Action) : ZmMeetingDialogEvent()

    class Update(val action: Action) : ZmMeetingDialogEvent()

    class Reset(val action: Action) : ZmMeetingDialogEvent()

    class Refresh(val action: Action) : ZmMeetingDialogEvent()

    class Archiving(
        val action: Action,
        val archivingContent: String,
        val isPhoneACR: Boolean
    ) : ZmMeetingDialogEvent()

    /**
     * The four Disclaimer cases hold the same DisclaimerPrivacyParam shape and differ only by
     * subclass, so the type alone tells a handler which disclaimer step is meant.
     */
    class DisclaimerNotice(
        val action: Action,
        val param: DisclaimerPrivacyParam
    ) : ZmMeetingDialogEvent()

    class DisclaimerPolicy(
        val action: Action, val param: DisclaimerPrivacyParam
    ) : ZmMeetingDialogEvent()

    class DisclaimerPrivacy(
        val action: Action, val param: DisclaimerPrivacyParam
    ) : ZmMeetingDialogEvent()

    class DisclaimerAccept(
        val action: Action, val param: DisclaimerPrivacyParam
    ) : ZmMeetingDialogEvent()

    class Approval(
        val action: Action, val needApproval: Boolean
    ) :
        ZmMeetingDialogEvent()

    /**
     * Notice and Alert share identical fields; only the subclass distinguishes them.
     */
    class Notice(
        val action: Action, val title: String, val description: String
    ) : ZmMeetingDialogEvent()


    class Alert(
        val action: Action, val title: String, val description: String
    ) : ZmMeetingDialogEvent()

    /**
     * Each ParamEvent case pairs an Action with one dialog param type; the payload type, not the
     * name prefix, identifies which data the event holds.
     */
    class VideoParamEvent(
        val action: Action,
        val param: JoinMeetingFailedParam
    ) : ZmMeetingDialogEvent()

    class AudioParamEvent(
        val action: Action,
        val param: ChangeNameParam
    ) : ZmMeetingDialogEvent()

    class ChatParamEvent(
        val action: Action,
        val param: MakeHostCohostParam
    ) : ZmMeetingDialogEvent()

    class ShareParamEvent(
        val action: Action,
        val param: MuteAllParam
    ) : ZmMeetingDialogEvent()

    class PollParamEvent(
        val action: Action,
        val param: RemoveParam
    ) : ZmMeetingDialogEvent()

    class ReactionParamEvent(
        val action: Action,
        val param: RequestNamePwdParam
    ) : ZmMeetingDialogEvent()

    class SurveyParamEvent(
        val action: Action,
        val param: StartVideoFailedParam
    ) : ZmMeetingDialogEvent()

    class HostChange(
        val action: Action,
        val hostName: String
    ) : ZmMeetingDialogEvent()

    class Close(val action: Action) : ZmMeetingDialogEvent()

    class GdprConfirm(
        val action: Action,
        val param: GDPRConfirmParam
    ) : ZmMeetingDialogEvent()

    /**
     * Carries the protobuf reminder message as received, with no conversion into a dialog param
     * type.
     */
    class RecordingReminder(
        val action: Action,
        val param: ConfAppProtos.RecordingReminderInfo
    ) : ZmMeetingDialogEvent()

    class ShareOutAlertEvent(
        val action: Action,
        val alert: SharePresenterAlert
    ) : ZmMeetingDialogEvent()

    /**
     * Four operations, with no HIDE value; closing is expressed through DISMISS or the Hide,
     * Dismiss and Close subclasses.
     */
    enum class Action {
        SHOW, DISMISS, UPDATE, SHOW_LATEST
    }
}
