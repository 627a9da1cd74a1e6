package com.belrozo.videobox.confapp.meeting.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.core.helper.Logger2;

/**
 * Entry of the report-participants flow: opens the report screen from the meeting (after the
 * host suspended the meeting's activities) or from the waiting room, and sends the report to the
 * meeting the reporter is in (or waiting for).
 */
public class ZmInMeetingReportMgr {
    private static final String TAG = "ZmInMeetingReportMgr";

    private static final ZmInMeetingReportMgr instance = new ZmInMeetingReportMgr();

    @NonNull
    private final ZmInMeetingReportDialogController dialogCtrl = new ZmInMeetingReportDialogController();

    private ZmInMeetingReportMgr() {
    }

    @NonNull
    public static ZmInMeetingReportMgr getInstance() {
        return instance;
    }

    @NonNull
    public ZmInMeetingReportDialogController getDialogCtrl() {
        return dialogCtrl;
    }

    public void startReport(@NonNull FragmentActivity activity) {
        ZmMeetingReportIssuesFragment.show(activity, false, false);
    }

    public void startReportFromWaitingRoom(@NonNull FragmentActivity activity, boolean isJBH) {
        ZmMeetingReportIssuesFragment.show(activity, true, isJBH);
    }

    /**
     * Sends the report to the meeting in progress, or, from the waiting room, to the meeting
     * pending join. The reported users are kept for the result screen.
     */
    public boolean sendReport(boolean fromWaitingRoom, int issueType, @Nullable String email,
                              @NonNull List<ExpelAndReportUserInfo> users, @NonNull String[] images) {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        ConfInstInfo confInstInfo = fromWaitingRoom ? meeting.getPendingConfInstInfo() : meeting.getCurrentConfInstInfo();
        long[] userIds = new long[users.size()];
        for (int i = 0; i < userIds.length; i++) {
            userIds[i] = users.get(i).nodeId;
        }
        boolean sent = meeting.getMeetingActions().reportIssue(confInstInfo, issueType,
                email == null ? "" : email, "", userIds, images);
        Logger2.i(TAG, "sendReport issueType=" + issueType + ", users=" + userIds.length + ", sent=" + sent);
        if (sent) {
            dialogCtrl.setReportedUsers(users);
        }
        return sent;
    }
}
