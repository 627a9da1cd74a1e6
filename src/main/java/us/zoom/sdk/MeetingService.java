/*
 * Declares the meeting entry points. A meeting is started or joined with a Context plus a params
 * object and an options object. The current meeting can be left, paused or resumed, and its URL,
 * ids, status, host role and lock state can be queried. Listeners registered through addListener
 * receive MeetingServiceListener callbacks. Phone and room-system features are reached through the
 * helper getters.
 */
package us.zoom.sdk;

import android.content.Context;

public interface MeetingService {
    void addListener(MeetingServiceListener listener);
    void configDSCP(int audioDscp, int videoDscp, boolean isDscpEnable);
    String getCurrentMeetingUrl();
    String getCurrentRtcMeetingID();
    long getCurrentRtcMeetingNumber();
    InviteRoomSystemHelper getInviteRoomSystemHelper();
    MeetingStatus getMeetingStatus();
    PhoneHelper getPhoneHelper();
    boolean handZoomWebUrl(String webUrl);
    boolean isCurrentMeetingHost();
    boolean isCurrentMeetingLocked();
    boolean isInviteRoomSystemSupported();
    int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options);
    void leaveCurrentMeeting(boolean end);
    void notifyVideoConfInstanceDestroyed();
    void pauseCurrentMeeting();
    void removeListener(MeetingServiceListener listener);
    void removeMeetingNotification(Context context);
    void resumeCurrentMeeting();
    void returnToMeeting(Context context);
    int startInstantMeeting(Context context, MeetingOptions options);
    int startMeetingWithParams(Context context, StartMeetingParams params, MeetingOptions options);
    boolean tryRetrieveMicrophone();
}
