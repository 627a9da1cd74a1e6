/*
 * Tracks which screen the conference view model shows and turns conference events into live data
 * signals for the UI. Commands reach handleUICommand, which gives the base model the first chance.
 * It then sends integer statuses to onInConfStatusChanged and ConfStatusData to
 * onConfCmdStatusChanged, and those post to live data keyed by a ZmConfLiveDataType, a
 * LeaveLiveDataType or the command number. The confViewMode field is the shared state:
 * refreshViewMode recomputes it from the conference instance, setConfViewMode and switchViewMode
 * overwrite and publish it, and handleConfSilentModeChanged picks it from silent, direct-share and
 * connection flags. onConfFail maps a failure code to a leave request, a dialog or an error-coded
 * leave, and notMainMeetingUI survives recreation through saveMembers and restoreMembers.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOBeginJoinOrLeaveInfo;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.model.data.BeginJoinOrLeaveInfo;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ShareConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.ShareConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfPipViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModeListener;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallErrorInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.UIStatusInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * As a ConfViewModeListener it is told of view mode changes, but it passes on only the silent
 * mode, and only to the share model.
 */
public class ConfStatePipModel extends ConfStateModel implements ConfViewModeListener {
    /**
     * Bundle key shared by saveMembers and restoreMembers; a Bundle saved under any other key
     * reads back as false, because getBoolean is given false as its default.
     */
    private static String notMainMeetingUIKey = "isNotMainMeetingUIWhenConfSeesionReadyKey";
    /**
     * Starts at VERIFYING_MEETING_VIEW and is passed to computeViewState as the fallback, so a
     * state that cannot be classified keeps the previous mode.
     */
    protected ZmConfViewMode confViewMode = ZmConfViewMode.VERIFYING_MEETING_VIEW;
    /**
     * Has no effect in this class beyond being saved and restored; restoreMembers resets it to
     * false when no Bundle is given.
     */
    protected boolean notMainMeetingUI = false;

    public ConfStatePipModel(@NonNull ZmBaseConfViewModel zmBaseConfViewModel) {
        super(zmBaseConfViewModel);
    }

    @Override // com.belrozo.videobox.conference.viewmodel.model.ConfViewModeListener
    public void onConfViewModeChanged(ZmConfViewMode zmConfViewMode) {
        ZmBaseConfViewModel zmBaseConfViewModel = this.mConfViewModel;
        if (zmBaseConfViewModel == null) {
            ThrowUtils.throwNullPointer("onConfViewModeChanged");
            return;
        }
        if (zmConfViewMode == ZmConfViewMode.SILENT_VIEW) {
            // The model is looked up by the ShareConfViewModel class name but cast to
            // ShareConfPipViewModel, so the object registered under that key must be of the Pip
            // subtype or the cast throws.
            ShareConfPipViewModel shareConfPipViewModel = (ShareConfPipViewModel) zmBaseConfViewModel.getModel(ShareConfViewModel.class.getName());
            if (shareConfPipViewModel != null) {
                shareConfPipViewModel.onConfViewModeChanged(zmConfViewMode);
            }
        }
    }

    /**
     * Recomputes the mode from live conference state, with the stored mode as fallback, and stores
     * it. It returns the whole status (connecting, rejoin, mute flags, breakout info) for the
     * caller to render and, unlike the two setters below, publishes nothing.
     */
    public UIStatusInfo refreshViewMode() {
        UIStatusInfo computeViewState = computeViewState(this.confViewMode);
        this.confViewMode = computeViewState.getViewMode();
        return computeViewState;
    }

    /**
     * Stores the mode and publishes it on ON_CONF_VIEW_MODE_CHANGED. switchViewMode differs only
     * in publishing on SWITCH_CONF_VIEW_MODE, so an observer of one channel does not see values
     * sent on the other.
     */
    public void setConfViewMode(ZmConfViewMode zmConfViewMode) {
        this.confViewMode = zmConfViewMode;
        MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (liveData != null) {
            liveData.setValue(zmConfViewMode);
        }
    }

    /**
     * handleConfSilentModeChanged uses this setter, so its mode changes reach only
     * SWITCH_CONF_VIEW_MODE observers.
     */
    public void switchViewMode(ZmConfViewMode zmConfViewMode) {
        this.confViewMode = zmConfViewMode;
        MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.SWITCH_CONF_VIEW_MODE);
        if (liveData != null) {
            liveData.setValue(zmConfViewMode);
        }
    }

    @Override // com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
    protected String getTag() {
        return "ZmConfStatePipModel";
    }

    /**
     * Returns true when the command is consumed. LAUNCH_CONF_PARAM_READY always returns true.
     * CONF_STATUS_CHANGED returns onInConfStatusChanged's result for an Integer payload and true
     * for any other payload. CONF_CMD_STATUS_CHANGED returns onConfCmdStatusChanged's result for
     * ConfStatusData and false otherwise. Both begin-join/leave commands return false even after
     * being forwarded.
     */
    @Override // com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
    public <T> boolean handleUICommand(ConfUICommand<T> confUICommand, T data) {
        MutableState2 liveData;
        if (super.handleUICommand(confUICommand, data)) {
            return true;
        }
        // Logged at debug level for every command the base class did not consume.
        ZmConfUICmdType cmdType = confUICommand.getCmdInfo().getType();
        Logger2.debug(getTag(), "handleUICommand type=%s", cmdType.name());
        if (cmdType == ZmConfUICmdType.LAUNCH_CONF_PARAM_READY) {
            // Posts false on UPDATE_UI_STATUS once launch parameters are ready.
            MutableState2 liveData2 = getMutableLiveData(ZmConfLiveDataType.UPDATE_UI_STATUS);
            if (liveData2 != null) {
                liveData2.setValue(Boolean.FALSE);
            }
            return true;
        }
        if (cmdType == ZmConfUICmdType.CONF_STATUS_CHANGED) {
            // For example, a status of 13 returns true after handleConfReady runs, while a status
            // of 5 returns false.
            if (data instanceof Integer) {
                return onInConfStatusChanged(((Integer) data).intValue());
            }
            return true;
        }
        if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfStatusData) {
                return onConfCmdStatusChanged((ConfStatusData) data);
            }
        } else {
            ZmConfUICmdType zmConfUICmdType = ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE;
            if (cmdType == zmConfUICmdType) {
                // The payload is cast without a type check, so the sender must pass a
                // BeginJoinOrLeaveInfo with this command; the view model must also be a
                // ZmConfPipViewModel or nothing is posted.
                if ((this.mConfViewModel instanceof ZmConfPipViewModel) && (liveData = getMutableLiveData(zmConfUICmdType)) != null) {
                    liveData.setValue((BeginJoinOrLeaveInfo) data);
                }
            } else {
                ZmConfUICmdType zmConfUICmdType2 = ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_NEW_BO;
                // The same pattern applies to new breakout rooms, with a
                // ZmNewBOBeginJoinOrLeaveInfo payload cast unchecked; returning false leaves the
                // command open to other handlers.
                if (cmdType == zmConfUICmdType2 && (this.mConfViewModel instanceof ZmConfPipViewModel)) {
                    MutableState2 liveData3 = getMutableLiveData(zmConfUICmdType2);
                    if (liveData3 != null) {
                        liveData3.setValue((ZmNewBOBeginJoinOrLeaveInfo) data);
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override // com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
    public void restoreMembers(@Nullable Bundle bundle) {
        if (bundle != null) {
            this.notMainMeetingUI = bundle.getBoolean(notMainMeetingUIKey, false);
        } else {
            this.notMainMeetingUI = false;
        }
    }

    @Override // com.belrozo.videobox.conference.viewmodel.model.BaseConfModel
    public void saveMembers(@Nullable Bundle bundle) {
        if (bundle != null) {
            bundle.putBoolean(notMainMeetingUIKey, this.notMainMeetingUI);
        }
    }

    // Works out the view mode and the connecting/rejoin state from the current conference state.
    private UIStatusInfo computeViewState(@NonNull ZmConfViewMode zmConfViewMode) {
        // Fields not set below keep UIStatusInfo's defaults; for instance, the mute flags are
        // filled in only on the connected path with a known local user.
        UIStatusInfo uIStatusInfo = new UIStatusInfo();
        // In the connected branch the first matching test wins, in this order: call connecting,
        // silent mode, direct-share client, then the normal view. Example: connected, not call
        // connecting, silent and also a direct-share client gives SILENT_VIEW.
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            uIStatusInfo.setShowConnecting(false);
            uIStatusInfo.setShowRejoin(false);
            if (ConfStatusManager.getInstance().isCallConnecting()) {
                uIStatusInfo.setViewMode(ZmConfViewMode.CALL_CONNECTING_VIEW);
            } else if (ConfHelper2.isInSilentMode()) {
                uIStatusInfo.setViewMode(ZmConfViewMode.SILENT_VIEW);
            } else if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
                uIStatusInfo.setViewMode(ZmConfViewMode.PRESENT_ROOM_LAYER);
            } else {
                // Audio mute comes from the user's audio status when present. Video is marked
                // muted whenever the shared storage reports that the local video has not started.
                // Without a local user the caller's mode is kept.
                CmmUser myself = ConfInstMgr.getInstance().getUserList().getMyself();
                if (myself != null) {
                    ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
                    if (audioStatusObj != null) {
                        uIStatusInfo.setAudioMuted(audioStatusObj.getIsMuted());
                    }
                    uIStatusInfo.setVideoMuted(!ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted());
                    uIStatusInfo.setViewMode(ZmConfViewMode.CONF_VIEW);
                } else {
                    uIStatusInfo.setViewMode(zmConfViewMode);
                }
            }
        } else {
            // When not connected, the connecting indicator is on by default; launch reasons 7 and
            // 8, and a call launched for reason 1, turn it off below.
            uIStatusInfo.setShowConnecting(true);
            // Silent mode takes priority here as well, before any launch reason is read.
            if (ConfHelper2.isInSilentMode()) {
                uIStatusInfo.setViewMode(ZmConfViewMode.SILENT_VIEW);
            } else {
                IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                IConfContext confContext = ConfInstMgr.getInstance().getConfContext();
                // If either context is missing, nothing else is inferred and the caller's mode is
                // returned with connecting still shown.
                if (defaultConfContext != null && confContext != null) {
                    boolean isDirectStart = defaultConfContext.isDirectStart();
                    int launchReason = defaultConfContext.getLaunchReason();
                    String tag = getTag();
                    Object[] objArr = new Object[2];
                    objArr[0] = Boolean.valueOf(isDirectStart);
                    objArr[1] = Integer.valueOf(launchReason);
                    Logger2.info(tag, "isDirectStart=%b, launchReason=%d", objArr);
                    // Launch reasons 7 and 8 swap the connecting indicator for a rejoin prompt,
                    // each with its own title and message string resources.
                    if (launchReason == 7) {
                        uIStatusInfo.setShowConnecting(false);
                        uIStatusInfo.setShowRejoin(true);
                        uIStatusInfo.setRejoinTitleId(R.string.zm_webinar_msg_host_change_you_to_panelist);
                        uIStatusInfo.setRejoinMessageId(R.string.zm_webinar_msg_connecting_as_panelist);
                    } else if (launchReason == 8) {
                        uIStatusInfo.setShowConnecting(false);
                        uIStatusInfo.setShowRejoin(true);
                        uIStatusInfo.setRejoinTitleId(R.string.zm_webinar_msg_host_change_you_to_attendee);
                        uIStatusInfo.setRejoinMessageId(R.string.zm_webinar_msg_connecting_as_attendee);
                    } else if (launchReason == 10) {
                        UIStatusInfo.BoUIStatusInfo boUIStatusInfo = new UIStatusInfo.BoUIStatusInfo();
                        boUIStatusInfo.setEnabled(true);
                        boUIStatusInfo.setRoomCount(defaultConfContext.getBOJoinReason());
                        uIStatusInfo.setBoInfo(boUIStatusInfo);
                    } else if (launchReason == 11) {
                        UIStatusInfo.BoUIStatusInfo boUIStatusInfo2 = new UIStatusInfo.BoUIStatusInfo();
                        boUIStatusInfo2.setEnabled(false);
                        boUIStatusInfo2.setRoomCount(0);
                        uIStatusInfo.setBoInfo(boUIStatusInfo2);
                    }
                    // The mode is chosen separately from the rejoin and breakout steps above, so
                    // reason 7, for example, still gets its mode from the else-if chain below. For
                    // reasons 2, 3 and 4 without a direct start, this branch shows verifying
                    // before the conference state is initialised. After that, a non-call at status
                    // 3 to 5 verifies, status 8 or 9 waits to join, and anything else gets the
                    // conference view; a call at status 4 therefore ends at CONF_VIEW.
                    if (!isDirectStart && (launchReason == 2 || launchReason == 4 || launchReason == 3)) {
                        if (ConfInstMgr.getInstance().getConfState().isInitialized()) {
                            int confStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
                            // The default context is fetched again here; a null result skips the
                            // verifying test and leads straight to the status 8 and 9 check.
                            IDefaultConfContext currentConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
                            if (currentConfContext != null && !currentConfContext.isCall()
                                    && (confStatus == 3 || confStatus == 4 || confStatus == 5)) {
                                uIStatusInfo.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                            } else if (confStatus == 8 || confStatus == 9) {
                                uIStatusInfo.setViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
                            } else {
                                uIStatusInfo.setViewMode(ZmConfViewMode.CONF_VIEW);
                            }
                        } else {
                            uIStatusInfo.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                        }
                    } else if (ConfInstMgr.getInstance().getConfState().isInitialized()) {
                        int confStatus2 = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
                        Logger2.info(getTag(), "confStatus=%d", Integer.valueOf(confStatus2));
                        IDefaultConfContext currentConfContext2 = ConfInstMgr.getInstance().getDefaultConfContext();
                        if (currentConfContext2 == null || !currentConfContext2.isCall() || launchReason != 1) {
                            if (confStatus2 == 8 || confStatus2 == 9) {
                                uIStatusInfo.setViewMode(ZmConfViewMode.WAITING_JOIN_VIEW);
                            } else if (launchReason == 1) {
                                if (defaultConfContext.getConfNumber() <= 0) {
                                    uIStatusInfo.setViewMode(ZmConfViewMode.CONF_VIEW);
                                } else {
                                    uIStatusInfo.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                                }
                            } else if (ConfStatusManager.getInstance().isConfViewReady()) {
                                uIStatusInfo.setViewMode(ZmConfViewMode.CONF_VIEW);
                            } else {
                                uIStatusInfo.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                            }
                        } else {
                            uIStatusInfo.setViewMode(ZmConfViewMode.CALL_CONNECTING_VIEW);
                            uIStatusInfo.setShowConnecting(false);
                        }
                    } else {
                        // Before the conference state is initialised, this path always verifies,
                        // whatever the launch reason.
                        uIStatusInfo.setViewMode(ZmConfViewMode.VERIFYING_MEETING_VIEW);
                    }
                } else {
                    uIStatusInfo.setViewMode(zmConfViewMode);
                }
            }
        }
        return uIStatusInfo;
    }

    /**
     * Runs when the in-conference status reaches 13. In companion mode with a known meeting item,
     * it first asks PTAppDelegation to move the meeting using that item's number, password and
     * token. CONF_READY then receives true whether or not the move happened.
     */
    private void handleConfReady() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && CompanionModeMultiInstHelper.isInCompanionMode()) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = defaultConfContext.getMeetingItem();
            if (meetingItem != null) {
                PTAppDelegation.getInstance().moveMeeting(true, meetingItem.getMeetingNumber(), meetingItem.getPassword(), meetingItem.getMeetingToken());
            }
        }
        MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.CONF_READY);
        if (liveData != null) {
            liveData.setValue(Boolean.TRUE);
        }
    }

    /**
     * Applies a view mode after a silent-mode change and returns false only when no mode was
     * applied. Silent view is used in silent mode for a meeting that is not end-to-end encrypted,
     * and for an encrypted one only at status 14 or 15. Otherwise a direct-share client gets
     * PRESENT_ROOM_LAYER, and a connected client that is not call connecting gets CONF_VIEW plus a
     * conference view refresh.
     */
    public boolean handleConfSilentModeChanged() {
        boolean isE2EEncMeeting;
        boolean inSilentMode = ConfHelper2.isInSilentMode();
        boolean isDirectShareClient = ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient();
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            isE2EEncMeeting = defaultConfContext.isE2EEncMeeting();
        } else {
            isE2EEncMeeting = false;
        }
        int confStatus = ConfInstMgr.getInstance().getDefaultConfInst().getConfStatus();
        Logger2.debug(getTag(), "handleCmdConfSilentModeChanged: inSilentMode:" + inSilentMode + ", isDirectShareClient:" + isDirectShareClient + ", isE2EEncMeeting:" + isE2EEncMeeting + ", confStatus:" + confStatus, new Object[0]);
        ZmBaseConfViewModel zmBaseConfViewModel = this.mConfViewModel;
        // Without a view model nothing changes, not even the silent-mode refresh at the end, and
        // false is returned.
        if (zmBaseConfViewModel == null) {
            return false;
        }
        // Stays true on the silent path and both mode-switch paths; only the final fallback clears
        // it.
        boolean handled = true;
        // Example: an encrypted meeting in silent mode at status 13 fails the silent test and
        // falls through to the direct-share and connection checks.
        if ((!isE2EEncMeeting || ((confStatus != 14 && confStatus != 15) || !inSilentMode)) && (isE2EEncMeeting || !inSilentMode)) {
            if (isDirectShareClient) {
                ZmConfViewMode zmConfViewMode = ZmConfViewMode.PRESENT_ROOM_LAYER;
                this.confViewMode = zmConfViewMode;
                switchViewMode(zmConfViewMode);
            } else if (!ConfStatusManager.getInstance().isCallConnecting() && ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
                ZmConfViewMode zmConfViewMode2 = ZmConfViewMode.CONF_VIEW;
                this.confViewMode = zmConfViewMode2;
                switchViewMode(zmConfViewMode2);
                ConfActionModel confActionModel2 = (ConfActionModel) zmBaseConfViewModel.getModel(ConfActionModel.class.getName());
                if (confActionModel2 != null) {
                    confActionModel2.refreshConfView();
                }
            } else {
                handled = false;
            }
        } else {
            ZmConfViewMode zmConfViewMode3 = ZmConfViewMode.SILENT_VIEW;
            this.confViewMode = zmConfViewMode3;
            switchViewMode(zmConfViewMode3);
        }
        // ConfActionModel's silent-mode state is refreshed whichever branch ran, including when
        // handled is false.
        ConfActionModel confActionModel3 = (ConfActionModel) zmBaseConfViewModel.getModel(ConfActionModel.class.getName());
        if (confActionModel3 != null) {
            confActionModel3.refreshSilentModeState();
        }
        return handled;
    }

    /**
     * Turns a failure code into one UI action; the checks run in order and the first match
     * returns. In SDK mode, code 10 reports leave reason 6, and code 23 or 1139 reports reason 29,
     * each followed by a leave request. Outside those cases, the remaining checks follow in order:
     * the no-error-message flag in ConfParams, code 16, code 62, code 23, and then a default error
     * leave.
     */
    public void onConfFail(long ret) {
        MemLogEx.memlog("2Fno69UtQw4", 1006, 1, "onConfFail, ret=", ret);
        Logger2.info(getTag(), "onConfFail, ret=%d", Long.valueOf(ret));
        LeaveCallInfo leaveCallInfo = new LeaveCallInfo();
        // Fetched up front because several branches post to it; on those branches a null channel
        // still ends the method without any other action.
        MutableState2 liveData = getMutableLiveData(LeaveLiveDataType.LEAVE_CALL_WITH_INFO);
        VideoBoxApplication.getNonNullSelfInstance();
        if (SdkModeChecker.isSDKMode()) {
            if (ret == 10) {
                ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(6), true);
                leaveCallInfo.setLeaveCall(true);
                if (liveData != null) {
                    liveData.setValue(leaveCallInfo);
                    return;
                }
                return;
            }
            if (ret == 23 || ret == 1139) {
                ConfInstMgr.getInstance().getDefaultConfInst().notifyConfLeaveReason(String.valueOf(29), true);
                leaveCallInfo.setLeaveCall(true);
                if (liveData != null) {
                    liveData.setValue(leaveCallInfo);
                    return;
                }
                return;
            }
        }
        ZmBaseConfViewModel zmBaseConfViewModel = this.mConfViewModel;
        // Stays null when there is no view model or no ArchiveStateModel, which skips the
        // no-error-message branch.
        ConfParams confParams = null;
        if (zmBaseConfViewModel != null) {
            ArchiveStateModel archiveStateModel = (ArchiveStateModel) zmBaseConfViewModel.getModel(ArchiveStateModel.class.getName());
            if (archiveStateModel != null) {
                confParams = archiveStateModel.getConfParams();
            } else {
                ThrowUtils.throwNullPointer("onConfFail");
            }
        }
        if (confParams != null && confParams.isMbNoMeetingErrorMsg()) {
            IDefaultConfInst confInst = ConfInstMgr.getInstance().getDefaultConfInst();
            // The long code is narrowed to int for MeetingHelper2.getLeaveReason, and the extra
            // argument is true only for code 1.
            int errorCode = (int) ret;
            confInst.notifyConfLeaveReason(String.valueOf(MeetingHelper2.getLeaveReason(errorCode)), true, errorCode == 1);
            leaveCallInfo.setLeaveCall(true);
            if (liveData != null) {
                liveData.setValue(leaveCallInfo);
                return;
            }
            return;
        }
        // Code 16 posts true on CONF_CANNOT_START_TOKENEXPIRE, and code 62 posts true on the
        // single-shot SHOW_REAL_NAME_CONFIRM_DIALOG channel; neither posts a leave.
        if (ret == 16) {
            MutableState2 liveData2 = getMutableLiveData(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE);
            if (liveData2 != null) {
                liveData2.setValue(Boolean.TRUE);
                return;
            }
            return;
        }
        if (ret == 62) {
            MutableState2 singleLiveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG);
            if (singleLiveData != null) {
                singleLiveData.setValue(Boolean.TRUE);
                return;
            }
            return;
        }
        int errorCode2 = (int) ret;
        // Code 23 reaches this point only outside SDK mode. While authenticating, it only sets a
        // flag asking PTAppDelegation to check the switch call later and posts nothing. Otherwise
        // it posts the error leave with false as the second argument, while the default below
        // passes true.
        if (23 == errorCode2) {
            if (PTAppDelegation.getInstance().isAuthenticating()) {
                Logger2.info(getTag(), "onConfFail isAuthenticating = true");
                PTAppDelegation.getInstance().setNeedCheckSwitchCall(true);
                return;
            } else {
                Logger2.info(getTag(), "onConfFail isAuthenticating = false");
                notifyLeaveWithError(new LeaveCallErrorInfo(errorCode2, false));
                return;
            }
        }
        notifyLeaveWithError(new LeaveCallErrorInfo(errorCode2, true));
    }

    /**
     * Posts the given info unchanged on LEAVE_WITH_ERROR_CODE; both error paths of onConfFail end
     * here.
     */
    public void notifyLeaveWithError(LeaveCallErrorInfo leaveCallErrorInfo) {
        MutableState2 liveData = getMutableLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE);
        if (liveData != null) {
            liveData.setValue(leaveCallErrorInfo);
        }
    }

    /**
     * Posts to the live data keyed by the same command number and returns true for the six numbers
     * handled, false for any other. Command 2 posts the raw value as a Long. Commands 25 and 262
     * post whether the value is non-zero, while 153 posts the inverse, so value 0 gives true and
     * value 3 gives false. Command 45 enters silent mode only for value 1. Command 253 ignores the
     * value and posts the current send-sharing state.
     */
    private boolean onConfCmdStatusChanged(@NonNull ConfStatusData confStatusData) {
        Logger2.info(getTag(), "onConfStatusChanged2, result=%s", confStatusData.toString());
        int cmd = confStatusData.getCmd();
        if (cmd != 2) {
            // Shared by the 25, 45, 153 and 262 branches; it starts false and becomes true only
            // when that branch's own value test matches.
            boolean enabled = false;
            if (cmd != 25) {
                if (cmd != 45) {
                    if (cmd != 153) {
                        if (cmd == 253) {
                            boolean sendSharing = CommonMeetingWebWbUtils.isSendSharing();
                            Logger2.info(getTag(), "CMD_CONF_SHARE_EXTERNAL_LIMIT_STATUS_CHANGED %s,sendSharing=%b", confStatusData.toString(), Boolean.valueOf(sendSharing));
                            MutableState2 confCmdLiveData = getConfCmdMutableLiveData(253);
                            if (confCmdLiveData != null) {
                                // This is the only branch here that uses postValue rather than
                                // setValue.
                                confCmdLiveData.postValue(Boolean.valueOf(sendSharing));
                            }
                            return true;
                        }
                        if (cmd == 262) {
                            MutableState2 confCmdLiveData2 = getConfCmdMutableLiveData(262);
                            if (confCmdLiveData2 != null) {
                                if (confStatusData.getValue() != 0) {
                                    enabled = true;
                                }
                                confCmdLiveData2.setValue(Boolean.valueOf(enabled));
                            }
                            return true;
                        }
                        return false;
                    } else {
                        MutableState2 confCmdLiveData3 = getConfCmdMutableLiveData(153);
                        if (confCmdLiveData3 != null) {
                            if (confStatusData.getValue() == 0) {
                                enabled = true;
                            }
                            confCmdLiveData3.setValue(Boolean.valueOf(enabled));
                        }
                        return true;
                    }
                } else {
                    if (confStatusData.getValue() == 1) {
                        enabled = true;
                    }
                    // Any value other than 1 still signals CONF_SILENT_MODE_CHANGED, just without
                    // the steps for entering silent mode.
                    onSilentModeChanged(enabled);
                    return true;
                }
            } else {
                MutableState2 confCmdLiveData4 = getConfCmdMutableLiveData(25);
                if (confCmdLiveData4 != null) {
                    if (confStatusData.getValue() != 0) {
                        enabled = true;
                    }
                    confCmdLiveData4.setValue(Boolean.valueOf(enabled));
                }
                return true;
            }
        } else {
            MutableState2 confCmdLiveData5 = getConfCmdMutableLiveData(2);
            if (confCmdLiveData5 != null) {
                confCmdLiveData5.setValue(Long.valueOf(confStatusData.getValue()));
            }
            return true;
        }
    }

    /**
     * Returns true for statuses 13, 14 and 23 and false for every other status. Status 13 runs
     * handleConfReady. Status 14 enters silent mode only for an end-to-end encrypted meeting whose
     * context reports silent mode. Status 23 is consumed with no action.
     */
    protected boolean onInConfStatusChanged(int status) {
        Logger2.info(getTag(), "onInConfStatusChanged, status=%d", Integer.valueOf(status));
        if (status != 13) {
            if (status != 14) {
                if (status == 23) {
                    return true;
                }
                return false;
            }
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext != null && defaultConfContext.isE2EEncMeeting() && defaultConfContext.inSilentMode()) {
                onSilentModeChanged(true);
            }
        } else {
            handleConfReady();
        }
        return true;
    }

    /**
     * On entering silent mode, clears the current messenger session's in-meeting messages, posts
     * on CONF_ENTER_SILENT_MODE whether an external limit disables sharing, and notifies
     * MeetingChatUtils. CONF_SILENT_MODE_CHANGED then gets true whether entering or not, so its
     * observers must read the actual state themselves.
     */
    private void onSilentModeChanged(boolean enterSilentMode) {
        if (enterSilentMode) {
            ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
            // The clear call runs only when a messenger exists and its session id is neither null
            // nor empty.
            if (zoomMessenger != null && !StringUtils.isEmptyOrNull(zoomMessenger.getSeesionID())) {
                zoomMessenger.clearAllMessagesOfSessionInMeeting(zoomMessenger.getSeesionID());
            }
            MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.CONF_ENTER_SILENT_MODE);
            if (liveData != null) {
                liveData.setValue(SharePresenterMgrFacade.INSTANCE.getDi().getPermissionUseCase().isShareDisabledByExternalLimit());
            }
            MeetingChatUtils.onEnterSilentMode();
        }
        MutableState2 liveData2 = getMutableLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED);
        if (liveData2 != null) {
            liveData2.setValue(Boolean.TRUE);
        }
    }
}
