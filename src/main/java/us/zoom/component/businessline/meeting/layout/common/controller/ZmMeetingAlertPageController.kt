/*
 * Keeps an ordered list of meeting alert dialogs and publishes the most recently added one as the
 * page state. Each dialog event collected from the event bus is turned into a dialog object of one
 * fixed class for that event subtype. The event's action then decides whether that dialog is
 * added, removed, moved to the top or only told to dismiss. At most one dialog of each exact class
 * is kept in the list. Collection starts in onPrepare, and every change to the list is followed by
 * updateState, so the published state always reflects the list's last entry.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.business.dialog.ArchiveReminderDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.AskToStartVideoDialog
import us.zoom.component.businessline.meeting.business.dialog.AskToUnmuteAudioDialog
import us.zoom.component.businessline.meeting.business.dialog.ChangeNameDialog
import us.zoom.component.businessline.meeting.business.dialog.CloseOtherMeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.GDPRConfirmDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmCDPRDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmGuestParticipantLoginDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmLoginDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinConfirmPrivateMeetingDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinMeetingDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinMeetingFailedDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinNeedRegisterDialog
import us.zoom.component.businessline.meeting.business.dialog.JoinWebinarAsParticipantDialog
import us.zoom.component.businessline.meeting.business.dialog.MakeHostCohostDialog
import us.zoom.component.businessline.meeting.business.dialog.MeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.MuteAllDialog
import us.zoom.component.businessline.meeting.business.dialog.RemoveDialog
import us.zoom.component.businessline.meeting.business.dialog.RequestNamePwdDialog
import us.zoom.component.businessline.meeting.business.dialog.ShareOutAlertDialog
import us.zoom.component.businessline.meeting.business.dialog.StartVideoFailedDialog
import us.zoom.component.businessline.meeting.business.dialog.UnMuteAudioPrivacyWhenJoinMeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.UnsupportMeetingDialog
import us.zoom.component.businessline.meeting.business.dialog.UserConfirmRecoverMeeting
import us.zoom.component.businessline.meeting.business.dialog.UserConfirmStartArchiveDialog
import us.zoom.component.businessline.meeting.business.dialog.UserConfirmTosPrivacyDisclaimerDialog
import us.zoom.component.businessline.meeting.business.dialog.ZoomJoinDisclaimerDialog
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.layout.common.ui.AlertPageMainState
import us.zoom.component.businessline.meeting.layout.common.ui.PageMainState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

/**
 * Sits between the meeting event bus and a Compose alert page: the page reads state to render the
 * top dialog. Every dialog built here receives this controller as an argument, and dismissDialog
 * is the public way to take one off the list.
 */
class ZmMeetingAlertPageController(
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appCtx: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingAlertPageController"
    }

    override fun getAppContext(): Context = appCtx

    /**
     * Starts with a default AlertPageMainState; every later value is rebuilt from the dialog list
     * by updateState.
     */
    private val _state = MutableStateFlow(AlertPageMainState())
    /**
     * Read-only view of _state for the page; only this controller assigns new values.
     */
    val state: StateFlow<AlertPageMainState>
        get() = _state

    private val _events = MutableSharedFlow<PageMainState>()
    val events: SharedFlow<PageMainState>
        get() = _events

    /**
     * Ordered with the oldest dialog first and the one to display last, holding at most one
     * instance per concrete dialog class.
     */
    private val dialogs = mutableListOf<MeetingDialog>()

    override fun onPrepare() {
        super.onPrepare()
        // The subscription is made here rather than at construction, so no dialog events are
        // handled until the controller is prepared.
        listenToDialogEvents()
    }

    /**
     * Empties the whole list in one step and republishes, so the page state ends with a null
     * dialog.
     */
    private fun clearDialogs() {
        dialogs.clear()
        updateState()
    }

    private fun listenToDialogEvents() {
        // Each event subtype builds a new dialog instance of one fixed class, even when the action
        // only looks up or removes an existing one. That instance is kept only by SHOW and
        // SHOW_LATEST; the other actions use it just for its class.
        eventBus.collectDialogEvents(backgroundScope) { event ->
            when (event) {
                is ZmMeetingDialogEvent.Idle -> {
                    // Idle ignores any action and drops every dialog, not just those of one class.
                    clearDialogs()
                }

                is ZmMeetingDialogEvent.ChatParamEvent -> {
                    handleDialogAction(MakeHostCohostDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.ReactionParamEvent -> {
                    handleDialogAction(RequestNamePwdDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.AudioParamEvent -> {
                    handleDialogAction(ChangeNameDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.PollParamEvent -> {
                    handleDialogAction(RemoveDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.ShareParamEvent -> {
                    handleDialogAction(MuteAllDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.VideoParamEvent -> {
                    handleDialogAction(JoinMeetingFailedDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.DisclaimerPrivacy -> {
                    handleDialogAction(JoinMeetingDisclaimerDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.RecordingReminder -> {
                    handleDialogAction(ZoomJoinDisclaimerDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.DisclaimerAccept -> {
                    handleDialogAction(UserConfirmTosPrivacyDisclaimerDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.HostChange -> {
                    handleDialogAction(UnMuteAudioPrivacyWhenJoinMeetingDialog(this,
                        event.hostName), event.action)
                }

                is ZmMeetingDialogEvent.Alert -> {
                    handleDialogAction(UserConfirmStartArchiveDialog(this,
                        event.title,
                        event.description), event.action)
                }

                is ZmMeetingDialogEvent.Notice -> {
                    handleDialogAction(UserConfirmRecoverMeeting(this,
                        event.title,
                        event.description), event.action)
                }

                is ZmMeetingDialogEvent.Archiving -> {
                    handleDialogAction(ArchiveReminderDisclaimerDialog(this,
                        event.archivingContent, event.isPhoneACR
                    ), event.action)
                }

                is ZmMeetingDialogEvent.DisclaimerNotice -> {
                    handleDialogAction(
                        JoinWebinarAsParticipantDialog(
                            this, event.param
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Approval -> {
                    handleDialogAction(
                        JoinNeedRegisterDialog(
                            this, event.needApproval
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Refresh -> {
                    // These parameterless dialogs carry no event data, so only their class matters
                    // when an existing dialog is looked up.
                    handleDialogAction(
                        JoinConfirmLoginDialog(
                            this
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.GdprConfirm -> {
                    handleDialogAction(
                        GDPRConfirmDialog(
                            this, event.param
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.DisclaimerPolicy -> {
                    handleDialogAction(
                        JoinConfirmPrivateMeetingDisclaimerDialog(
                            this, event.param
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Reset -> {
                    handleDialogAction(
                        JoinConfirmGuestParticipantLoginDialog(
                            this
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Hide -> {
                    handleDialogAction(
                        JoinConfirmCDPRDialog(
                            this
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Close -> {
                    handleDialogAction(
                        UnsupportMeetingDialog(
                            this
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Show -> {
                    handleDialogAction(
                        AskToUnmuteAudioDialog(
                            this
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.Dismiss -> {
                    handleDialogAction(
                        AskToStartVideoDialog(
                            this
                        ), event.action
                    )
                }

                is ZmMeetingDialogEvent.SurveyParamEvent -> {
                    handleDialogAction(StartVideoFailedDialog(this, event.param), event.action)
                }

                is ZmMeetingDialogEvent.Update -> {
                    handleDialogAction(CloseOtherMeetingDialog(
                        this
                    ), event.action)
                }

                is ZmMeetingDialogEvent.ShareOutAlertEvent -> {
                    // Any event subtype not matched above falls to the empty else branch and is
                    // ignored, leaving the list and state untouched.
                    handleDialogAction(ShareOutAlertDialog(event.alert, this), event.action)
                }

                else -> {}
            }
        }
    }

    /**
     * With an empty list, lastOrNull gives null, so the state holds no dialog. For example, with
     * [A, B] the page shows B.
     */
    private fun updateState() {
        _state.value = AlertPageMainState(dialog = dialogs.lastOrNull())
    }

    /**
     * Removes by equality with the given instance, not by class, and republishes even when the
     * instance was not in the list.
     */
    fun dismissDialog(dialog: MeetingDialog) {
        dialogs.remove(dialog)
        updateState()
    }

    private fun handleDialogAction(
        dialog: MeetingDialog,
        action: ZmMeetingDialogEvent.Action
    ) {
        // The lookup uses the new dialog's class, so an existing dialog of the same class is found
        // regardless of its parameters.
        val existDialog = findDialogByClass(dialog::class)
        when (action) {
            ZmMeetingDialogEvent.Action.SHOW -> {
                // SHOW ignores the request when a dialog of that class is already listed, so the
                // older instance and its parameters stay. For example, with [A, B], showing
                // another A leaves the list and the visible B unchanged.
                if (existDialog == null) {
                    dialogs.add(dialog)
                    updateState()
                }
            }

            ZmMeetingDialogEvent.Action.DISMISS -> {
                // DISMISS removes the listed instance rather than the one just built. With [A, B],
                // dismissing B leaves [A] and the page shows A. Nothing is published when no such
                // dialog exists.
                if (existDialog != null) {
                    dialogs.remove(existDialog)
                    updateState()
                }
            }

            ZmMeetingDialogEvent.Action.UPDATE -> {
                // UPDATE only calls onDismiss on an existing dialog. The list and state are not
                // changed here, and the newly built dialog is discarded.
                existDialog?.onDismiss()
            }

            ZmMeetingDialogEvent.Action.SHOW_LATEST -> {
                // SHOW_LATEST replaces any same-class dialog and appends the new one, moving it to
                // the top. With [A, B], showing a new A' gives [B, A'] and the page shows A'.
                if (existDialog != null) {
                    dialogs.remove(existDialog)
                }
                dialogs.add(dialog)
                updateState()
            }
        }
    }

    private fun <T : Any> findDialogByClass(clazz: KClass<T>): MeetingDialog? {
        // Compares exact runtime classes, so a subclass instance does not match its parent class.
        // Returns the first match, or null if there is none.
        return dialogs.find{ it::class == clazz }
    }
}
