/*
 * Builds and runs a meeting's recording menu sheet. initViews creates the MenuItemAdapter, and
 * loadItems clears it and has setRecordItem place the record entries once the meeting, the user,
 * the context, the status and the audio object are all present. setRecordItem picks entries by
 * role: hosts and co-hosts get start, pause or resume plus stop, while other attendees get a
 * request-host item or a record-to-host item. handleItemClick turns each tapped action code into
 * the matching recording call. refreshRecordItems rebuilds the entries and closes the sheet when
 * the meeting or user state is gone.
 */
package com.belrozo.videobox.conference.ui.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.toolbarpopbase.MenuItemAdapter;
import com.belrozo.videobox.dialog.ConfirmStopRecordDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.meeting.MeetingStateHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.MenuItemModel;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

/**
 * Abstract, so concrete sheets extend it; the adapter it fills and reads is inherited from the
 * base class.
 */
public abstract class ZmBaseNewRecordActionSheet extends ZmBaseRecordClientActionSheet {
    private List<LiveStreamChannelItem> liveStreamChannels;

    /**
     * Forwards only when the activity is a ZMActivity; any other activity leaves the tap with
     * nothing but the log line.
     */
    private void requestSmartRecording(@NonNull Activity activity) {
        Logger2.info("Smart recording", "onClickRequestSmartRecording");
        if (activity instanceof ZMActivity) {
            MeetingUtils2.requestSmartRecording((ZMActivity) activity);
        }
    }

    /**
     * The context comes from the chat helper's conf instance; a null context, or
     * isAllowParticipantStartCMR returning false, leaves the tap without effect.
     */
    private void startRecordingIfAllowed(@NonNull Activity activity) {
        IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
        if (confContext == null) {
            return;
        }
        if (confContext.isAllowParticipantStartCMR()) {
            toggleRecording(activity);
        }
    }

    /**
     * Cycles the state for action 1125: not recording starts, recording and paused resumes,
     * recording and running pauses. Nothing happens unless the user exists, is not a breakout
     * moderator, and recordMgr exists and canStartCMR holds.
     */
    private void toggleRecording(@NonNull Activity activity) {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself != null && !myself.isBOModerator() && recordMgr != null && recordMgr.canStartCMR()) {
            boolean isRecordingInProgress = recordMgr.isRecordingInProgress();
            boolean isCMRPaused = recordMgr.isCMRPaused();
            if (!isRecordingInProgress) {
                // The info-barrier check comes before the start, so a blocked user sees the
                // message dialog and recording never starts.
                if (MeetingUtils2.isRecordDisabledByInfoBarrier(1)) {
                    ZMDialogFragment dialogFragment = SimpleMessageDialog.newInstance(R.string.zm_msg_record_disabled_by_infobarrier_240274, R.string.zm_title_record_disabled_by_infobarrier_240274);
                    dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
                    return;
                }
                MeetingUtils2.startRecording((ZMActivity) activity);
            } else if (isCMRPaused) {
                MeetingUtils2.resumeRecording();
            } else {
                MeetingUtils2.pauseRecording();
            }
        }
    }

    /**
     * Resets the permission request time first when the activity is a
     * ZmBaseConfPermissionActivity. The video effects page opens and the sheet closes only when
     * checkAndRequestPermission returns true for the camera. Returns false on every path.
     */
    private boolean launchVideoEffectsWithPermission() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZmBaseConfPermissionActivity) {
            ((ZmBaseConfPermissionActivity) activity).resetRequestPermissionTime();
        }
        if (ZmPermissionUIUtils.checkAndRequestPermission((Fragment) this, "android.permission.CAMERA", 2000)) {
            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
            dismiss();
        }
        return false;
    }

    /**
     * Returns true when the activity or adapter is missing, when obj is not a MenuItemModel, and
     * for actions 104, 138, 161 and 1125 as well as unknown codes. It returns false for action 51
     * and, through launchVideoEffectsWithPermission, for action 50. Example: tapping action 1125
     * while recording is paused goes to toggleRecording, which resumes.
     */
    @Override
    public boolean handleItemClick(Object obj) {
        FragmentActivity activity = getActivity();
        if (activity == null || this.adapter == null) {
            return true;
        }
        if (!(obj instanceof MenuItemModel)) {
            return true;
        }
        MenuItemModel menuItemModel = (MenuItemModel) obj;
        Logger2.info("more action sheet", "onClick: item : " + menuItemModel.getAction());
        switch (menuItemModel.getAction()) {
            case 50:
                return launchVideoEffectsWithPermission();
            case 51:
                return false;
            case 104:
                // With a ZMActivity, stop goes through a confirm dialog and the layout helper is
                // told. Otherwise the state is set to false and recording stops at once with no
                // confirmation.
                if (getActivity() instanceof ZMActivity) {
                    ConfirmStopRecordDialog.show((ZMActivity) getActivity());
                    ConfLayoutHelper.onStopRecordClicked((ZMActivity) getActivity());
                } else {
                    MeetingUtils2.updateRecordingState(false);
                    MeetingUtils2.stopRecording();
                }
                // Sent in both branches, whether or not the user later confirms.
                TrackingHelper.trackEvent(333, 144, 27);
                break;
            case 138:
                requestSmartRecording(activity);
                break;
            case 161:
                startRecordingIfAllowed(activity);
                break;
            case 1125:
                toggleRecording(activity);
                break;
        }
        return true;
    }

    @Override
    protected void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Each call makes a fresh adapter, so earlier entries are dropped; loadItems does nothing
        // while the adapter is null.
        this.adapter = new MenuItemAdapter<>(context);
        loadItems(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zm_scroll_more_action_sheet;
    }

    /**
     * Unlike loadItems, this neither clears the adapter nor checks the audio object. Each missing
     * precondition closes the sheet instead of leaving it stale.
     */
    protected void refreshRecordItems() {
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            dismiss();
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myself == null) {
            dismiss();
            return;
        }
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            dismiss();
        } else {
            setRecordItem(myself, defaultConfStatus);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    protected void loadItems(Context context) {
        if (this.adapter != null) {
            this.adapter.setData((List) null);
            if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
                CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
                if (myself != null) {
                    IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                    if (confContext != null) {
                        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
                        if (defaultConfStatus != null) {
                            if (ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj() != null) {
                                // This list stays empty; the shown entries come only from the
                                // updateAction calls inside setRecordItem.
                                ArrayList arrayList = new ArrayList();
                                setRecordItem(myself, defaultConfStatus);
                                this.adapter.addAll(arrayList);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds items only through updateAction, keyed by action code: 138 request, 161 record to host,
     * 1125 start, pause or resume, and 104 stop. A missing context, adapter, recordMgr or conf
     * context adds nothing.
     */
    private void setRecordItem(@NonNull CmmUser cmmUser, @NonNull IDefaultConfStatus iDefaultConfStatus) {
        Logger2.info("Smart Recording", "setRecordItem");
        Context context = getContext();
        if (context != null && this.adapter != null) {
            // While isInGR is true, no record item is offered.
            if (GRMgr.getInstance().isInGR()) {
                return;
            }
            boolean isHostCoHost = cmmUser.isHostCoHost();
            boolean isBOModerator = cmmUser.isBOModerator();
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
            if (recordMgr == null) {
                return;
            }
            IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
            if (confContext == null) {
                return;
            }
            // Attendee path: the user is neither host, co-host nor breakout moderator.
            if (!isHostCoHost && !isBOModerator) {
                if (iDefaultConfStatus.hasHostinMeeting() || ConfHelper2.isHostAvailable()) {
                    // If a host is only available but not in the meeting, or canRequestHostRecord
                    // is false, no item is added and the no-host path below is also skipped.
                    if (!iDefaultConfStatus.hasHostinMeeting() || !ConfHelper2.canRequestHostRecord()) {
                        return;
                    }
                    // STATE_HIDDEN drops the item, STATE_ENABLED keeps the primary text color, and
                    // any other state still shows the item but greys it with zm_text_disable.
                    int requestState = MeetingStateHelper.getRequestRecordState();
                    if (requestState == MeetingStateHelper.STATE_HIDDEN) {
                        return;
                    }
                    if (requestState == MeetingStateHelper.STATE_ENABLED) {
                        color = color;
                    } else {
                        color = context.getResources().getColor(R.color.zm_text_disable);
                    }
                    this.adapter.updateAction(138, new MenuItemModel(context.getString(R.string.zm_menu_request_host_record_608902), 138, false, null, color));
                    return;
                }
                // No host is in the meeting or available, so an attendee may control recording if
                // the meeting allows it.
                Logger2.info("Smart Recording", "no host");
                if (confContext.isAllowParticipantStartCMR()) {
                    // When the user cannot start or recording already runs, pause or resume
                    // appears only if canControlCMR holds; otherwise action 161 offers record to
                    // host.
                    if (!recordMgr.canStartCMR() || recordMgr.isRecordingInProgress()) {
                        if (recordMgr.canControlCMR()) {
                            updatePauseResumeItems(recordMgr.isCMRPaused(), context);
                        }
                    } else {
                        this.adapter.updateAction(161, new MenuItemModel(context.getString(R.string.zm_msg__record_to_host_account_769647), 161, false, null, color));
                    }
                }
            } else {
                // Host, co-host or breakout moderator path.
                Logger2.info("Smart Recording", "host bo case");
                if (!ConfSdkManager.getInstance().isRecordingHidden()) {
                    // A breakout moderator reaches this branch but gets no item here, as does
                    // anyone for whom canStartCMR is false.
                    if (cmmUser.isBOModerator() || !recordMgr.canStartCMR()) {
                        return;
                    }
                    boolean isRecordingInProgress = recordMgr.isRecordingInProgress();
                    boolean isCMRPaused = recordMgr.isCMRPaused();
                    if (!isRecordingInProgress) {
                        // Both smart recording flags must be on for the start item to carry the
                        // extra description line; otherwise the plain start item is used.
                        if (iDefaultConfStatus.isSmartRecordingEnabled() && iDefaultConfStatus.isSmartRecordingEntranceEnabled()) {
                            MenuItemModel menuItemModel = new MenuItemModel(context.getString(R.string.zm_msg_start_recording_378194), context.getString(R.string.zm_msg_smart_recording_desc_588772), 1125, true, R.drawable.zm_icon_toolbar_pop_start_record);
                            this.adapter.updateAction(1125, menuItemModel);
                        } else {
                            this.adapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_msg_start_recording_378194), 1125, true, R.drawable.zm_icon_toolbar_pop_start_record));
                        }
                    } else if (recordMgr.isMyRecordIndicatorAvailable()) {
                        updatePauseResumeItems(isCMRPaused, context);
                    }
                }
            }
        }
    }

    // Shows resume or pause on the record item and the stop item next to it
    private void updatePauseResumeItems(boolean z, Context context) {
        // z true means paused, giving a resume label. Otherwise the label is pause, whether or not
        // action 1125 is already in the list. The stop item 104 is set alongside it in every
        // branch.
        if (this.adapter != null) {
            if (z) {
                this.adapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_msg_resume_recording_378194), 1125, true, R.drawable.zm_icon_toolbar_pop_resume_record));
                this.adapter.updateAction(104, new MenuItemModel(context.getString(R.string.zm_msg_stop_recording_378194), 104, true, R.drawable.zm_icon_toolbar_pop_stop_record));
            } else if (this.adapter.getActionPosition(1125) != -1) {
                this.adapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_msg_pause_recording_378194), 1125, true, R.drawable.zm_icon_toolbar_pop_pause_record));
                this.adapter.updateAction(104, new MenuItemModel(context.getString(R.string.zm_msg_stop_recording_378194), 104, true, R.drawable.zm_icon_toolbar_pop_stop_record));
            } else {
                this.adapter.updateAction(1125, new MenuItemModel(context.getString(R.string.zm_msg_pause_recording_378194), 1125, true, R.drawable.zm_icon_toolbar_pop_pause_record));
                this.adapter.updateAction(104, new MenuItemModel(context.getString(R.string.zm_msg_stop_recording_378194), 104, true, R.drawable.zm_icon_toolbar_pop_stop_record));
            }
        }
    }

    @Override
    public int getReservedHeight() {
        return 0;
    }
}
