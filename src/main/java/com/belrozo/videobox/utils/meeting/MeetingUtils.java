package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

public class MeetingUtils {

    public static boolean isSummaryStarted() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted();
    }

    public static boolean isLobbyStarted() {
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isLobbyStart();
    }

    /** The scheduled meeting with this number, or null when the meeting list does not have it. */
    public static ScheduledMeetingItem getMeetingItemByNumber(long meetingNumber) {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return null;
        }
        MeetingInfoProtos.MeetingInfoProto info = helper.getMeetingItemDataByNumber(meetingNumber, 0, "");
        return info == null ? null : ScheduledMeetingItem.fromMeetingInfo(info);
    }

    /** Id of the signed-in user, or null without a user profile. */
    public static String getMyUserId() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile == null ? null : profile.getUserID();
    }
}
