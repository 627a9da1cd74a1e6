/*
 * Turns conference user callbacks into values on the view model's live-data channels for a
 * picture-in-picture view. onUserEvents copies a raw user-event batch into a ConfEventsInfo on
 * ON_USER_EVENTS. handleUserEvent takes a ConfEventsInfo, works out ids, title, muted, locked and
 * view-mode flags, and publishes a ConfViewState on ON_USER_UI_EVENTS. onUserStatusChanged and
 * onUsersStatusChanged first offer each command to the base class, then forward it to the live
 * data keyed by that command number. dispatchHostChange and notifyConfCmdIfMatch publish host-role
 * data and a matched-command signal.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfEventsInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.share.base.ShareBaseSingleton;

/**
 * Holds no fields of its own; every result is written into live data obtained from the base class,
 * and a lookup that returns null causes that value to be skipped.
 */
public class UserConfPipModel extends BaseConfModel {

    public UserConfPipModel(ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }


    /**
     * The value of getCount() picks the branch, and any value other than 0, 1 or 2 publishes
     * nothing. The data channel is checked before any work, so with no ON_USER_UI_EVENTS live data
     * the method returns without side effects.
     */
    public void handleUserEvent(ConfEventsInfo userEventsInfo) {
        Logger2.log(getTag(), "handleOnUserEvent userEventsInfo.getEventType() " + userEventsInfo.getCount());
        boolean isEncryptionPromptEnabled2FA = false;
        boolean hasLockedUser = false;
        CmmUser user = null;
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // The unencrypted-data prompt setting is read once here and reused in every branch to
        // decide whether the muted flag is raised.
        if (confContext != null && confContext.isUnencryptedDataPromptEnabled()) {
            isEncryptionPromptEnabled2FA = true;
        }
        List<ZmConfUserEventInfo> eventInfoList = userEventsInfo.getEvents();
        ConfViewState state = new ConfViewState(userEventsInfo.getType(), userEventsInfo.getCount());
        MutableState2<ConfViewState> data = (MutableState2<ConfViewState>) getMutableLiveData(
                ZmConfLiveDataType.ON_USER_UI_EVENTS);
        if (data == null) {
            return;
        }
        ArrayList<Long> safeCurrentIds = new ArrayList<>();
        // The three branches differ in how users are found: 0 and 2 use present users by id, while
        // 1 uses users who have left.
        switch (userEventsInfo.getCount()) {
            case 0: {
                // With an empty list this branch still picks a view mode and publishes, but leaves
                // the state inactive and sets no ids.
                if (!eventInfoList.isEmpty()) {
                    state.setActive(true);
                    IConfInst confInst = ConfInstMgr.getInstance().getConfInst(userEventsInfo.getType());
                    for (ZmConfUserEventInfo eventInfo : eventInfoList) {
                        safeCurrentIds.add(eventInfo.getUserId());
                        CmmUser user1 = confInst.getUserById(eventInfo.getUserId());
                        // An id with no present user writes the prompt setting straight into
                        // muted, which gives the same result the unencrypted check would give with
                        // the prompt on.
                        if (user1 == null) {
                            // user already gone: fall back to the prompt setting
                            state.setMuted(isEncryptionPromptEnabled2FA);
                        } else {
                            // Once muted is true this check is skipped, so a single unencrypted
                            // user keeps it raised for the rest of the loop.
                            if (!state.isMuted() && isEncryptionPromptEnabled2FA && user1.isUnencrypted()) {
                                state.setMuted(true);
                            }
                            // Only events with flag 0 can supply the title user, and every
                            // qualifying event overwrites the previous one. Example: users 5 and 7
                            // both with flag 0 and eligible make 7 the title source.
                            if (eventInfo.getFlag() == 0) {
                                if (!user1.isFailoverUser() && !user1.isViewOnlyUserCanTalk()) {
                                    user = user1;
                                }

                            }
                            if (user1.inSilentMode()) {
                                hasLockedUser = true;
                            }
                        }

                    }
                    state.setIds(safeCurrentIds);
                    // The title is set only when names may be shown and the screen name is
                    // non-empty, so otherwise it keeps its default.
                    if (user != null && ConfHelper2.canShowUserName()) {
                        String name = user.getScreenName();
                        if (!StringUtils.isEmptyOrNull(name)) {
                            state.setTitle(name);
                        }
                    }
                    // Locking needs a user in silent mode and the silent-mode feature turned on;
                    // either alone leaves locked unset.
                    if (hasLockedUser && ConfHelper2.isSilentModeEnabled()) {
                        state.setLocked(true);
                    }

                }

                // View modes are checked in priority order: the own silent mode wins over a
                // direct-share client, and the conference view is the fallback.
                if (ConfHelper2.isInSilentMode()) {
                    state.setViewMode(ZmConfViewMode.SILENT_VIEW);
                } else if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
                    state.setViewMode(ZmConfViewMode.PRESENT_ROOM_LAYER);
                } else {
                    state.setViewMode(ZmConfViewMode.CONF_VIEW);
                }
                CmmUser self = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
                // Showing is raised only in an end-to-end encrypted meeting when the own user is
                // present and reports auth status 3.
                if (confContext != null
                        && confContext.isE2EEncMeeting()
                        && self != null
                        && self.getUserAuthStatus() == 3) {
                    state.setShowing(true);
                }
                data.setValue(state);
                break;
            }
            case 1: {
                IConfInst confInst = ConfInstMgr.getInstance().getConfInst(userEventsInfo.getType());
                CmmUserList userList = confInst.getUserList();
                // A missing user list ends the call before publishing, so observers get no update
                // for this batch.
                if (userList == null) {
                    return;
                }
                for (ZmConfUserEventInfo eventInfo : eventInfoList) {
                    safeCurrentIds.add(eventInfo.getUserId());
                    CmmUser oldUser = userList.getLeftUserById(eventInfo.getUserId());
                    // Users that have left are looked up here; an id with no such record adds
                    // nothing to muted, title or locked but is still kept in the id list.
                    if (!state.isMuted() && isEncryptionPromptEnabled2FA && oldUser != null && oldUser.isUnencrypted()) {
                        state.setMuted(true);
                    }
                    // A failover user is skipped completely, including the silent-mode check, and
                    // unlike branch 0 no event flag is needed to become the title user.
                    if (oldUser != null && !oldUser.isFailoverUser()) {
                        if (!oldUser.isViewOnlyUserCanTalk()) {
                            user = oldUser;
                        }
                        if (oldUser.inSilentMode()) {
                            hasLockedUser = true;
                        }
                    }
                }
                state.setIds(safeCurrentIds);
                if (user != null && ConfHelper2.canShowUserName()) {
                    String name = user.getScreenName();
                    if (!StringUtils.isEmptyOrNull(name)) {
                        state.setTitle(name);
                    }
                }
                if (hasLockedUser && ConfHelper2.isSilentModeEnabled()) {
                    state.setLocked(true);
                }
                // Unlike branch 0, no view mode or showing flag is set here, and the state is
                // published even when the event list is empty.
                data.setValue(state);
                break;
            }
            case 2: {
                // An empty list publishes nothing in this branch.
                if (!eventInfoList.isEmpty()) {
                    IConfInst confInst = ConfInstMgr.getInstance().getConfInst(userEventsInfo.getType());
                    for (ZmConfUserEventInfo eventInfo : eventInfoList) {
                        safeCurrentIds.add(eventInfo.getUserId());
                        CmmUser user1 = confInst.getUserById(eventInfo.getUserId());
                        if (user1 == null) {
                            // user already gone: fall back to the prompt setting
                            state.setMuted(isEncryptionPromptEnabled2FA);
                        } else {
                            if (!state.isMuted() && isEncryptionPromptEnabled2FA && user1.isUnencrypted()) {
                                state.setMuted(true);
                            }
                            // In this branch locked is raised by a found user who is not in silent
                            // mode, and no title is picked.
                            if (!user1.inSilentMode()) {
                                hasLockedUser = true;
                            }
                        }

                    }
                    state.setIds(safeCurrentIds);
                    if (hasLockedUser && ConfHelper2.isSilentModeEnabled()) {
                        state.setLocked(true);
                    }
                    data.setValue(state);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Publishes TRUE on conf-command live data 197 only when the instance type and user id in the
     * command match, per ConfHelper2.isUserMatched.
     */
    public void notifyConfCmdIfMatch(ConfCmdData cmdData) {
        if (ConfHelper2.isUserMatched(cmdData.getInstType(), cmdData.getUserId())) {
            MutableState2<Object> cmdLiveData = (MutableState2<Object>) getConfCmdMutableLiveData(197);
            if (cmdLiveData != null) {
                cmdLiveData.setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    protected String getTag() {
        // Log tag for every Logger2 call in this model.
        return "ZmUserConfPipModel";
    }

    @Override
    public boolean onUserEvents(int instType, boolean isLargeGroup, int eventType, List<ZmConfUserEventInfo> userEvents) {
        Logger2.log(getTag(), "onUserEvents isLargeGroup=%b eventType=%d userEvents size=%d", isLargeGroup, eventType, userEvents.size());
        // The batch is copied into a new list so the published ConfEventsInfo does not share the
        // caller's list object; this always returns true, even when no live data exists.
        ArrayList<ZmConfUserEventInfo> safeCurrentEvents = new ArrayList<>(userEvents);

        MutableState2<ConfEventsInfo> liveData = (MutableState2<ConfEventsInfo>) getMutableLiveData(ZmConfLiveDataType.ON_USER_EVENTS);
        if (liveData != null) {
            liveData.setValue(new ConfEventsInfo(instType, isLargeGroup, eventType, safeCurrentEvents));
        }
        return true;
    }

    @Override
    public boolean onUserStatusChanged(int instType, int userCmd, long userId, int userAction) {
        // The base class gets the first chance; if it handles the command, none of the cases below
        // run.
        if (super.onUserStatusChanged(instType, userCmd, userId, userAction)) {
            return true;
        }
        Logger2.log(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d", instType, userCmd, userId, userAction);
        switch (userCmd) {
            // Commands 1 and 53 post their data but return false, so the caller sees them as
            // unhandled; other known commands return true.
            case 1: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(1);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                return false;
            }
            case 49: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(49);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            case 53: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(53);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                return false;
            }
            case 54: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(54);
                if (liveData != null) {
                    // Commands 54 and 123 use setValue while the other single-user commands use
                    // postValue.
                    liveData.setValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            case 87: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(87);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            case 92: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(92);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            case 93: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(93);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            case 98: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(98);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            // There is no break here, so command 117 posts to both the 117 and the 119 live data.
            case 117: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(117);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                // also notifies the 119 observers
            }
            case 119: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(119);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            case 123: {
                MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(123);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(instType, userId));
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onUsersStatusChanged(int instType, boolean isLargeGroup, int userCmd, List<Long> userIds) {
        if (super.onUsersStatusChanged(instType, isLargeGroup, userCmd, userIds)) {
            return true;
        }

        Logger2.log(getTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d", instType, isLargeGroup, userCmd, userIds.size());
        switch (userCmd) {
            // Commands 17 and 18 share the 18 live data, and the value is set only when it has
            // active observers; true is returned in either case.
            case 17:
            case 18: {
                MutableState2<UserInstTypeInfos> liveData = (MutableState2<UserInstTypeInfos>) getUserCmdMutableLiveData(18);
                if (liveData != null && liveData.hasActiveObservers()) {
                    liveData.setValue(new UserInstTypeInfos(instType, userIds));
                }
                return true;
            }

            default:
                return false;
        }
    }

    /**
     * Nothing is published unless the default conference instance is connected.
     */
    public void dispatchHostChange(ConfCmdData cmdData) {
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance()
                .getSceneInstUserSetting()
                .getMyself();
        // With no own user, both host and co-host are reported as false.
        boolean isMeHost = myself != null && myself.isHost();
        boolean isMeCoHost = myself != null && myself.isCoHost();
        HostChangeData data = new HostChangeData();
        data.setCmdUser(ConfHelper2.getCmdUser(cmdData));
        data.setCoHost(isMeCoHost);
        data.setHost(isMeHost);
        // hasOtherUsers needs both a flagged client count of at least 2 and the own user as host.
        // Example: count 2 with the user only co-host leaves it unset.
        if (ConfInstMgr.getInstance().getBaseDefaultConfInst().getClientUserCountWithFlags(ConfHelper2
                        .getUserCountFlags(true, false)) >= 2
                && isMeHost) {
            data.setHasOtherUsers(true);
        }
        MutableState2<HostChangeData> data1 = (MutableState2<HostChangeData>) getMutableLiveData(
                ZmConfLiveDataType.HOST_CHANGE);
        if (data1 != null) {
            data1.setValue(data);
        }
    }

}
