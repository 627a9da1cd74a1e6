package us.zoom.zmsg.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import us.google.protobuf.InvalidProtocolBufferException;

import java.io.Serializable;

import kotlin.Pair;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.zmsg.util.MeetingCardUtils;

/**
 * A scheduled meeting of a chat card, passed in a Bundle (key "schedule_meeting_bean") to the
 * member list. The meeting info is kept in its wire form so the bean stays serializable.
 * toString() is the recurring tip: the date range and time of a recurring meeting, empty for a
 * one-off meeting.
 */
public class ScheduleMeetingBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @NonNull
    private final byte[] meetingInfo;
    @Nullable
    private final String sessionId;

    public ScheduleMeetingBean(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo) {
        this(meetingInfo, null);
    }

    public ScheduleMeetingBean(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo, @Nullable String sessionId) {
        this.meetingInfo = meetingInfo == null ? new byte[0] : meetingInfo.toByteArray();
        this.sessionId = sessionId;
    }

    /** The meeting as it was passed in; the default instance when none was. */
    @NonNull
    public IMProtos.ScheduleMeetingInfo getMeetingInfo() {
        return readMeetingInfo();
    }

    @NonNull
    private IMProtos.ScheduleMeetingInfo readMeetingInfo() {
        try {
            return IMProtos.ScheduleMeetingInfo.parseFrom(meetingInfo);
        } catch (InvalidProtocolBufferException e) {
            return IMProtos.ScheduleMeetingInfo.getDefaultInstance();
        }
    }

    @NonNull
    @Override
    public String toString() {
        if (meetingInfo.length == 0) {
            return "";
        }
        IMProtos.ScheduleMeetingInfo info = readMeetingInfo();
        Context context = ZmBaseApplication.getInstance();
        if (context == null || info.getRecurringType() == MeetingCardUtils.RECURRING_NONE) {
            return "";
        }
        Pair<String, String> range = MeetingCardUtils.formatMeetingTimeRange(info, context, false);
        return range.getFirst() + ", " + range.getSecond();
    }
}
