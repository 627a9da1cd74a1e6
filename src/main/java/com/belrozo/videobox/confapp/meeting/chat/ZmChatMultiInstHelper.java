/*
 * Answers chat questions by asking ConfInstMgr for the current conference instance afresh on every
 * call, so nothing is cached and every answer follows a switch of instance. Settings read from the
 * instance's conf context or status object fall back to false or 0 when that object is null. The
 * user lookups and the few calls made straight on the instance return whatever the instance gives.
 * getUserByConfUserId builds on getOnlineUserByConfUserId and adds the left users as a second
 * source.
 */
package com.belrozo.videobox.confapp.meeting.chat;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.List;

/** Chat queries answered by the conference instance the user is currently in. */
public class ZmChatMultiInstHelper {

    private static final ZmChatMultiInstHelper instance = new ZmChatMultiInstHelper();

    public static ZmChatMultiInstHelper getInstance() {
        return instance;
    }

    /**
     * All the instance methods below reach the conference instance through here, so a change of
     * current instance shows up in all of them at once.
     */
    public IConfInst getConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    public int getConfInstType() {
        return getConfInst().getConfinstType();
    }

    public CmmUserList getUserList() {
        return getConfInst().getUserList();
    }

    public CmmUser getMyself() {
        return getConfInst().getMyself();
    }

    public CmmUser getUserById(long userId) {
        return getConfInst().getUserById(userId);
    }

    /**
     * Searches online users only, and gives null when the instance has no user list.
     */
    public CmmUser getOnlineUserByConfUserId(String confUserId) {
        CmmUserList list = getUserList();
        return list == null ? null : list.getUserByConfUserID(confUserId);
    }

    /** An online user first, else one who has left the meeting. */
    public CmmUser getUserByConfUserId(String confUserId) {
        // The early return covers three cases: an online match, no user list to search, or a null
        // id, which would otherwise throw at confUserId.equals below.
        CmmUser user = getOnlineUserByConfUserId(confUserId);
        CmmUserList list = getUserList();
        if (user != null || list == null || confUserId == null) {
            return user;
        }
        // Left users are scanned in list order and the first whose conf user id matches wins; null
        // entries are skipped, so an id listed twice returns the earlier entry.
        List<CmmUser> leftUsers = list.getLeftUsers();
        if (leftUsers != null) {
            for (CmmUser left : leftUsers) {
                if (left != null && confUserId.equals(left.getConfUserID())) {
                    return left;
                }
            }
        }
        // Reached when the id is neither online nor among the left users.
        return null;
    }

    public String getUserScreenName(String confUserId) {
        CmmUser user = getUserByConfUserId(confUserId);
        // Null when no user matches, online or left, so it inherits both lookup sources of
        // getUserByConfUserId.
        return user == null ? null : user.getScreenName();
    }

    public boolean isHostCoHostBOModerator() {
        CmmUser myself = getMyself();
        // False when myself is unknown; true when myself is host or co-host, or when isBOModerator
        // holds.
        return myself != null && (myself.isHostCoHost() || myself.isBOModerator());
    }

    private CmmConfContext getConfContext() {
        return getConfInst().getConfContext();
    }

    private CmmConfStatus getConfStatus() {
        return getConfInst().getConfStatusObj();
    }

    /**
     * 0 comes back both when the status object is missing and when it reports 0, so a result of 0
     * does not tell whether the status existed.
     */
    public int getAttendeeChatPriviledge() {
        CmmConfStatus status = getConfStatus();
        return status == null ? 0 : status.getAttendeeChatPriviledge();
    }

    /**
     * Same null fallback to 0 as the attendee privilege, read from the same status object.
     */
    public int getPanelistChatPrivilege() {
        CmmConfStatus status = getConfStatus();
        return status == null ? 0 : status.getPanelistChatPrivilege();
    }

    public boolean isInSilentMode() {
        CmmConfContext context = getConfContext();
        return context != null && context.inSilentMode();
    }

    public boolean isPrivateChatOFF() {
        CmmConfContext context = getConfContext();
        return context != null && context.isPrivateChatOFF();
    }

    public boolean isChatOff() {
        CmmConfContext context = getConfContext();
        return context != null && context.isChatOff();
    }

    public boolean isDisplayWebinarChatSettingEnabled() {
        CmmConfContext context = getConfContext();
        return context != null && context.isDisplayWebinarChatSettingEnabled();
    }

    public int getAttendeeDefaultChatTo() {
        CmmConfContext context = getConfContext();
        return context == null ? 0 : context.getAttendeeDefaultChatTo();
    }

    /**
     * Unlike the context-based flags around it, this and isAllowAttendeeOrWaitingRoomerChat ask
     * the instance itself, with no null fallback.
     */
    public boolean isMyDlpEnabled() {
        return getConfInst().isMyDlpEnabled();
    }

    public boolean isAllowAttendeeOrWaitingRoomerChat() {
        return getConfInst().isAllowAttendeeOrWaitingRoomerChat();
    }

    public boolean isPersistMeetingChatEnabled() {
        CmmConfContext context = getConfContext();
        return context != null && context.isPersistMeetingChatEnabled();
    }

    public boolean isChatDisabled() {
        CmmConfContext context = getConfContext();
        return context != null && context.isChatDisabled();
    }

    public boolean isFileInfoBarrier() {
        CmmConfContext context = getConfContext();
        return context != null && context.isFileInfoBarrier();
    }

    public boolean isChatDlpEnable() {
        CmmConfContext context = getConfContext();
        return context != null && context.isChatDlpEnable();
    }

    public boolean isChatDisabledByDlp() {
        CmmConfContext context = getConfContext();
        return context != null && context.isChatDisabledByDlp();
    }

    public boolean isWaitingRoomChatEnabled() {
        CmmConfContext context = getConfContext();
        return context != null && context.isWaitingRoomChatEnabled();
    }

    public boolean isSupportChatSharePoint() {
        CmmConfContext context = getConfContext();
        return context != null && context.isSupportChatSharePoint();
    }

    public boolean isSupportChatOneDrive() {
        CmmConfContext context = getConfContext();
        return context != null && context.isSupportChatOneDrive();
    }

    public boolean isSupportChatGoogleDrive() {
        CmmConfContext context = getConfContext();
        return context != null && context.isSupportChatGoogleDrive();
    }

    public boolean isSupportChatBox() {
        CmmConfContext context = getConfContext();
        return context != null && context.isSupportChatBox();
    }

    /** Chat messages of the current meeting the user has not read yet. */
    public int getUnreadCount() {
        return getConfInst().getUnreadChatMessageCount();
    }
}
