/*
 * Mix of reads and a few actions on one instance's live status. It covers options and flags,
 * per-user checks keyed by a long user id, companion-mode leave requests and replies, and a
 * bandwidth-limit prompt flag that has both a setter and a getter.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.MyBandwidthLimitInfo;

/** Live status of one conference instance's meeting, read from the native conference app. */
public interface IConfStatus {
    int getCMAOptions();
    boolean hasCMAInProgress();
    void setShowBandwidthLimitAgain(boolean show);
    /**
     * The request names the user who is leaving. The response below carries an accept flag and the
     * confirming user.
     */
    boolean sendLeaveCompanionModeRequest(long leavingUserNodeId);
    boolean sendLeaveCompanionModeResponse(boolean accept, long confirmingUserNodeId);
    boolean isBandwidthLimitEnabled();
    MyBandwidthLimitInfo getMyBandwidthLimitInfo();
    boolean getShowBandwidthLimitAgain();
    boolean isMeetingArchivingFailed();
    boolean isShareDisabledByInfoBarrier();
    boolean isCCEditorAssigned();
    boolean isAvatarAllowed();
    boolean isInPracticeSession();
    int getAttendeeVideoLayoutMode();
    void setLiveLayoutMode(boolean shown);
    boolean isMyself(long userId);
    boolean canShowDialPad(long userId);
    boolean isPrivilegedUser(long userId);
    boolean isUserInGroup(long userId);
    boolean isUserMatched(long userId);
    boolean shouldSkipUser(long userId);
    boolean shouldNotifyAttendeeGone();
    /**
     * Each user is named by an instance type plus an id, so the two users compared may belong to
     * different conference instances.
     */
    boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2);
    boolean isMasterConfHost(long userId);
}
