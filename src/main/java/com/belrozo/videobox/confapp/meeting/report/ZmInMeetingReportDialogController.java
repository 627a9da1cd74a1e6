package com.belrozo.videobox.confapp.meeting.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the users of the last sent report and tells which result the report screens show: whether
 * the reporter may remove none, the one or all of the reported users from the meeting.
 */
public class ZmInMeetingReportDialogController {

    public enum DialogType {
        removeNone,
        removeOne,
        removeAll
    }

    @NonNull
    private final List<ExpelAndReportUserInfo> reportedUsers = new ArrayList<>();

    public void setReportedUsers(@Nullable List<ExpelAndReportUserInfo> users) {
        reportedUsers.clear();
        if (users != null) {
            reportedUsers.addAll(users);
        }
    }

    @NonNull
    public List<ExpelAndReportUserInfo> getReportedUsers() {
        return reportedUsers;
    }

    /**
     * Only a host or co-host may remove users; without reported users there is nothing to remove.
     */
    @NonNull
    public DialogType parseDialogType() {
        if (reportedUsers.isEmpty() || !ConfHelper2.isHostOrCoHost()) {
            return DialogType.removeNone;
        }
        return reportedUsers.size() == 1 ? DialogType.removeOne : DialogType.removeAll;
    }
}
