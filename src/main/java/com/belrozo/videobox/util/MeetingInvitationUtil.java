package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

/** The invitation text of a scheduled meeting, as its invitation email and .ics file carry it. */
public class MeetingInvitationUtil {

    /**
     * The meeting's invitation: the one the meeting list keeps for it, else one made of its topic, join link, number
     * and passcode; withTime puts the meeting's start time first (when it has one).
     */
    @NonNull
    public static String getInvitationContent(@NonNull Context context, @NonNull ScheduledMeetingItem item, boolean withTime) {
        String content = null;
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper != null) {
            MeetingInfoProtos.MeetingInfoProto info = helper.getMeetingItemDataByNumber(item.getMeetingNo(), 0, "");
            if (info != null) {
                content = info.getInviteEmailContent();
            }
        }
        if (StringUtils.isEmptyOrNull(content)) {
            content = context.getString(R.string.zm_msg_meeting_invitation_content_e, safe(item.getTopic()),
                    safe(item.getJoinMeetingUrl()), String.valueOf(item.getMeetingNo()), safe(item.getPassword()));
        }
        if (withTime && item.getStartTime() > 0) {
            content = context.getString(R.string.zm_msg_meeting_invitation_time_e,
                    DateTimeUtils.formatDateTimeCapAmPm(context, item.getStartTime())) + "\n\n" + content;
        }
        return content;
    }

    @NonNull
    private static String safe(String s) {
        return s == null ? "" : s;
    }
}
