/*
 * Gathers static helpers that turn the breakout-room list and its configs into UI decisions and
 * display values. Most helpers read the cached list from ZmNewBOMgr, which reloads it from
 * BOControl when it is missing or has no rooms. They combine it with the user's role and with
 * whether the main meeting is view-only. When the list or its configs are absent, the helpers fall
 * back to false, 0, an empty string or null. Room-assignment checks also ask BOControl for the
 * assigned room id, and showJoinFailDialog maps a join error code to one of two dialogs.
 */
package us.zoom.feature.newbo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.utils.MeetingResUtils;

import java.util.Iterator;
import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.model.BOConfigs;
import us.zoom.feature.newbo.model.BOList;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.feature.newbo.model.BORoomItem;
import us.zoom.feature.newbo.model.BOUser2;
import us.zoom.feature.newbo.view.ZmNewBOJoinFailDialog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;

public class BOUtils {
    @Nullable
    public static List<ConfAppProtos.IBORoomProto> parseRoomList(@Nullable byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        try {
            return ConfAppProtos.BORoomsProto.parseFrom(bArr).getBoRoomsList();
        } catch (InvalidProtocolBufferException e) {
            ThrowUtils.rethrowRuntime(new RuntimeException(e));
            return null;
        }
    }

    @NonNull
    public static String getRoomName(long j) {
        BOList bOList = ZmNewBOMgr.getInstance().getBOList();
        if (bOList == null) {
            return "";
        }
        Logger2.log("getRoomNameById", "roomId==" + j);
        return StringUtils.safeString(bOList.getRoomName(j));
    }

    @NonNull
    public static String getCurrentRoomName() {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return "";
        }
        long currentRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        Logger2.log("getCurrentNewBORoomName", "currentId==" + currentRoomId);
        return StringUtils.safeString(boList.getRoomName(currentRoomId));
    }

    public static long getBOAssignedRoomId() {
        return BOControl.getInstance().getBORoomCount();
    }

    public static long getSelectedRoomId() {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return 0L;
        }
        BOConfigs configs = boList.getConfigs();
        if (configs == null) {
            return 0L;
        }
        if (!configs.isCountdownAfterClosing()) {
            return 0L;
        }
        return configs.getSecondsForCountdown();
    }

    /**
     * True only when an assigned room exists and the user is not already in it. For example,
     * assigned 5 and current 3 gives true, assigned 5 and current 5 gives false, and assigned 0
     * always gives false.
     */
    private static boolean isJoinAssignedRoom() {
        long assignedRoomId = BOControl.getInstance().getAssignedRoomId();
        long currentRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        Logger2.log("joinAssignedRoom", " assignedId==" + assignedRoomId + " currentRoomId==" + currentRoomId);
        if (assignedRoomId == 0 || assignedRoomId == currentRoomId) {
            return false;
        }
        return true;
    }

    public static boolean canManageBO() {
        // Hosts and co-hosts pass before the list is even loaded. Other users depend on the
        // allow-return-to-main-session flag in the configs.
        if (ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()) {
            return true;
        }
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return false;
        }
        BOConfigs configs = boList.getConfigs();
        if (configs == null) {
            return false;
        }
        return configs.isAllowReturnMainSessionAtAnyTime();
    }

    public static boolean canOpenRoomSelectPanel() {
        BOConfigs configs;
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        // Unlike canManageBO, a host without a loaded list or configs is refused here, because
        // this check runs before the role check.
        if (boList == null || (configs = boList.getConfigs()) == null) {
            return false;
        }
        if (ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()) {
            return true;
        }
        boolean isMainConfViewOnlyMeeting = ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting();
        // In a view-only main meeting the user counts as an attendee and needs the attendee-choose
        // flag. Everyone else needs the panelist-choose flag.
        if (isMainConfViewOnlyMeeting && configs.isAllowAttendeeChooseRoom()) {
            Logger2.log("isCanOpenSelectRoomPanelInNewBO", " isAttendee && zmBOConfigs.isbAllowAttendeeChooseRoom()");
            return true;
        } else if (isMainConfViewOnlyMeeting || !configs.isAllowPanelistChooseRoom()) {
            return false;
        } else {
            Logger2.log("isCanOpenSelectRoomPanelInNewBO", " !isAttendee && zmBOConfigs.isbAllowPanelistChooseRoom()");
            return true;
        }
    }

    public static boolean canShowBOJoinButton() {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            Logger2.log("isCanShowBOJoinBtnByConfig", " zmBOList == null");
            return false;
        }
        BOConfigs configs = boList.getConfigs();
        if (configs == null) {
            Logger2.log("isCanShowBOJoinBtnByConfig", " zmBOConfigs == null");
            return false;
        }
        boolean isMainConfViewOnlyMeeting = ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting();
        // In a view-only main meeting, the button is hidden outright when the configs exclude
        // attendees.
        if (isMainConfViewOnlyMeeting && !configs.isContainAttendee()) {
            Logger2.log("isCanShowBOJoinBtnByConfig", " zmBOConfigs.isbContainAttendee() ==false");
            return false;
        }
        boolean isInNewBO = ZmNewBOEventSink.getsInstance().isInNewBO();
        Logger2.log("isCanShowBOJoinBtnByConfig", " isInBO==" + isInNewBO + " zmBOList.getRoomCount()==" + boList.getRoomCount());
        // The role-based choose-room permissions count only when the user is outside a breakout
        // room or there is more than one room. Inside a single-room session, the decision falls
        // through to the assignment checks below.
        if (!isInNewBO || boList.getRoomCount() > 1) {
            if (ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()) {
                return true;
            }
            if (isMainConfViewOnlyMeeting && configs.isAllowAttendeeChooseRoom()) {
                return true;
            }
            if (!isMainConfViewOnlyMeeting && configs.isAllowPanelistChooseRoom()) {
                return true;
            }
        }
        // Outside a breakout room, the button depends on the user being assigned somewhere. Inside
        // one, it depends on there being a different assigned room to move to.
        if (!isInNewBO) {
            return isMyselfAssigned(boList.getRooms());
        }
        return isJoinAssignedRoom();
    }

    public static boolean isBOMoveAllowed() {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return false;
        }
        BOConfigs configs = boList.getConfigs();
        if (configs == null) {
            return false;
        }
        return configs.isEnableTimer();
    }

    public static boolean canBroadcastBO() {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return false;
        }
        BOConfigs configs = boList.getConfigs();
        if (configs == null) {
            return false;
        }
        return configs.isNotifyMeWhenTimeUp();
    }

    /**
     * Searches the rooms for a user entry with the local user's unique join index and the assigned
     * flag. A join index of 0 is treated as unknown and gives false at once.
     */
    private static boolean isMyselfAssigned(@Nullable List<BORoom> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        if (myself == null) {
            return false;
        }
        long uniqueJoinIndex = myself.getUniqueJoinIndex();
        if (uniqueJoinIndex == 0) {
            return false;
        }
        Logger2.log("isMyselfAssigned", " myselfUniqJoinIndex==" + uniqueJoinIndex);
        Iterator<BORoom> it = list.iterator();
        boolean z = false;
        // Null rooms and null users are skipped. Each room's users list is used without a null
        // check, so getUsers must return a list.
        while (it.hasNext()) {
            BORoom next = it.next();
            if (next != null) {
                Logger2.log("isMyselfAssigned", " boRoom==" + next.toString());
                List<BOUser2> users = next.getUsers();
                if (!users.isEmpty()) {
                    Iterator<BOUser2> it2 = users.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        BOUser2 next2 = it2.next();
                        if (next2 != null) {
                            Logger2.log("isMyselfAssigned", " zmBOUser==" + next2.toString());
                            if (next2.getUniqueJoinIndex() == uniqueJoinIndex && next2.isAssigned()) {
                                z = true;
                                // The inner break ends the user scan at the first match, and the
                                // check at the outer level then ends the room scan.
                                break;
                            }
                        }
                    }
                    if (z) {
                        break;
                    }
                } else {
                    continue;
                }
            }
        }
        // Only counts as assigned when the control also reports an assigned room
        if (BOControl.getInstance().getAssignedRoomId() == 0) {
            z = false;
        }
        Logger2.log("isMyselfAssigned", " isAssigned==" + z);
        return z;
    }

    public static long getDefaultRoomId() {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return 0L;
        }
        BOConfigs configs = boList.getConfigs();
        if (configs == null) {
            return 0L;
        }
        return configs.getMinutesForTimer();
    }

    @Nullable
    public static BORoom findRoomById(long j) {
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return null;
        }
        for (BORoom bORoom : boList.getRooms()) {
            if (bORoom.getId() == j) {
                return bORoom;
            }
        }
        return null;
    }

    public static long getAssignedRoomIdFromControl() {
        return BOControl.getInstance().getBOId();
    }

    /**
     * The room the user is already assigned to is never reported as full. For any other room, the
     * answer is the list-wide participant-limit flag, not a count for that room.
     */
    public static boolean isRoomFull(@NonNull BORoomItem bORoomItem) {
        Logger2.log(BOUtils.class.getName(), " isRoomFull selectRoom==" + bORoomItem.toString());
        long assignedRoomId = BOControl.getInstance().getAssignedRoomId();
        Logger2.log(BOUtils.class.getName(), " isRoomFull assignedId==" + assignedRoomId + " selectRoom.getRoomId()==" + bORoomItem.getRoomId());
        // For example, assigned 7 and selected 7 gives false before the list is consulted.
        if (assignedRoomId == bORoomItem.getRoomId()) {
            return false;
        }
        BOList boList = ZmNewBOMgr.getInstance().getBOList();
        if (boList == null) {
            return false;
        }
        return boList.isReachParticipantLimits();
    }

    public static void showJoinFailDialog(int i, long j, @NonNull FragmentManager fragmentManager, @NonNull String str) {
        // Codes 18 and 13 show the room-full message, filled with the name of room j and shown
        // under tag str. Any other code goes to ZmNewBOJoinFailDialog together with the code
        // itself.
        if (i != 18 && i != 13) {
            ZmNewBOJoinFailDialog.show(fragmentManager, i);
        } else {
            SimpleMessageDialog.newInstance(StringUtils.safeString(MeetingResUtils.getFormattedString(R.string.zm_new_bo_room_full_alert_msg_526866, StringUtils.safeString(getRoomName(j)))), MeetingResUtils.getString(R.string.zm_new_bo_room_full_526866)).show(fragmentManager, str);
        }
    }
}
