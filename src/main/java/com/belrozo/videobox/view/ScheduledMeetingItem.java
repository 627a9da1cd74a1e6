/*
 * Holds one row of the meeting list as plain serializable fields. Static factories build it from
 * either a meeting-info protobuf or a calendar event, and toMeetingInfo turns it back into a
 * protobuf. Each factory fills only the fields its source carries; the rest keep their Java
 * defaults, except mIsCanViewDetail, which starts true. fromMeetingItem copies every field, so an
 * edited copy leaves the source item unchanged. Setters change the start time, the recurrence-copy
 * state and the audio, video and invite flags after building.
 */
package com.belrozo.videobox.view;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.io.Serializable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.utils.DateTimeUtils;

/**
 * One entry of the meeting list: a scheduled meeting (from MeetingInfoProto) or a calendar event.
 * Repeat types: 0 none, 1 daily, 2 weekly, 3 every two weeks, 4 monthly, other yearly.
 */
public class ScheduledMeetingItem implements Serializable {
    /**
     * Proto-built items set all three numbers to the same meeting number. Calendar items take
     * meetingNo and mRealMeetingNo from the event's number and originalMeetingNo from its own
     * field.
     */
    private long meetingNo;
    private long mRealMeetingNo;
    private long originalMeetingNo;
    private String topic;
    private String password;
    private String personalLink;
    private String joinMeetingUrl;
    private String hostId;
    private String hostName;
    private String meetingMasterEventId;
    private String invitationEmailContentWithTime;
    private long startTime;
    private long repeatEndTime;
    private long mOccurenceTime;
    private long mRecCopyStartTime;
    /**
     * In minutes; fromCalendarEvent derives it from a millisecond difference.
     */
    private int duration;
    /**
     * Uses the codes in the class comment; 0 means no fixed schedule, which isNormalRecurring
     * checks.
     */
    private int repeatType;
    private int extendMeetingType;
    private int cmcSupportUserType;
    private boolean recurring;
    private boolean voipOff;
    private boolean hostVideoOff;
    private boolean shareOnlyMeeting;
    private boolean enableFace2FaceMeeting;
    private boolean disablePMIMeeting;
    private boolean hostByLabel;
    private boolean mIsAllDayEvent;
    /**
     * True by default; only the no-meeting calendar factory clears it.
     */
    private boolean mIsCanViewDetail = true;
    private boolean mIsEventDirectMeeting;
    /**
     * When set, getRealStartTime reports mRecCopyStartTime instead of startTime, and both are set
     * only through their setters.
     */
    private boolean mIsRecCopy;
    private boolean mIsFromGoogleCalendar;
    private boolean mIsSupportInvite;

    @NonNull
    public static ScheduledMeetingItem fromMeetingInfo(@NonNull MeetingInfoProtos.MeetingInfoProto info) {
        // Fields this proto path does not fill, such as the personal link, repeat type, duration
        // and master event id, stay at their defaults.
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.meetingNo = info.getMeetingNumber();
        item.mRealMeetingNo = info.getMeetingNumber();
        item.originalMeetingNo = info.getMeetingNumber();
        item.topic = info.getTopic();
        item.password = info.getPassword();
        item.joinMeetingUrl = info.getJoinMeetingUrl();
        item.hostId = info.getMeetingHostID();
        item.hostName = info.getMeetingHostName();
        item.startTime = info.getStartTime();
        item.extendMeetingType = info.getExtendMeetingType();
        // Only MeetingType.REPEAT counts as recurring; any other type reads as not recurring, and
        // toMeetingInfo writes it back as NONE.
        item.recurring = info.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT;
        item.voipOff = info.getVoipOff();
        item.hostVideoOff = info.getHostVideoOff();
        item.mIsSupportInvite = info.getIsSupportInvite();
        item.mIsEventDirectMeeting = info.getIsEventDirectMeeting();
        item.cmcSupportUserType = info.getCmcSupportUserType();
        return item;
    }

    /** A copy of another item, to be changed without touching the original. */
    @NonNull
    public static ScheduledMeetingItem fromMeetingItem(@NonNull ScheduledMeetingItem other) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.meetingNo = other.meetingNo;
        item.mRealMeetingNo = other.mRealMeetingNo;
        item.originalMeetingNo = other.originalMeetingNo;
        item.topic = other.topic;
        item.password = other.password;
        item.personalLink = other.personalLink;
        item.joinMeetingUrl = other.joinMeetingUrl;
        item.hostId = other.hostId;
        item.hostName = other.hostName;
        item.meetingMasterEventId = other.meetingMasterEventId;
        item.invitationEmailContentWithTime = other.invitationEmailContentWithTime;
        item.startTime = other.startTime;
        item.repeatEndTime = other.repeatEndTime;
        item.mOccurenceTime = other.mOccurenceTime;
        item.mRecCopyStartTime = other.mRecCopyStartTime;
        item.duration = other.duration;
        item.repeatType = other.repeatType;
        item.extendMeetingType = other.extendMeetingType;
        item.cmcSupportUserType = other.cmcSupportUserType;
        item.recurring = other.recurring;
        item.voipOff = other.voipOff;
        item.hostVideoOff = other.hostVideoOff;
        item.shareOnlyMeeting = other.shareOnlyMeeting;
        item.enableFace2FaceMeeting = other.enableFace2FaceMeeting;
        item.disablePMIMeeting = other.disablePMIMeeting;
        item.hostByLabel = other.hostByLabel;
        item.mIsAllDayEvent = other.mIsAllDayEvent;
        item.mIsCanViewDetail = other.mIsCanViewDetail;
        item.mIsEventDirectMeeting = other.mIsEventDirectMeeting;
        item.mIsRecCopy = other.mIsRecCopy;
        item.mIsFromGoogleCalendar = other.mIsFromGoogleCalendar;
        item.mIsSupportInvite = other.mIsSupportInvite;
        return item;
    }

    /** A calendar event carrying a meeting; isHost tells whether the current user can start it. */
    @NonNull
    public static ScheduledMeetingItem fromGoogCalendarEvent(@NonNull PTAppProtos.GoogCalendarEvent event, boolean isHost) {
        // The shared calendar fields are filled first, then the meeting-specific ones replace the
        // zero defaults.
        ScheduledMeetingItem item = fromCalendarEvent(event);
        item.meetingNo = event.getMeetNo();
        item.mRealMeetingNo = event.getMeetNo();
        item.originalMeetingNo = event.getOriginalMeetNo();
        item.personalLink = event.getPersonalLink();
        item.hostId = event.getMeetingHostId();
        item.hostByLabel = isHost;
        // Either a direct-meeting join URL or a view URL marks the event as a direct meeting. An
        // event with only a view URL is therefore direct but still joins through the personal link
        // chosen below.
        item.mIsEventDirectMeeting = !StringUtils.isEmptyOrNull(event.getStrEventDirectMeetingJoinUrl())
                || !StringUtils.isEmptyOrNull(event.getStrEventDirectMeetingViewUrl());
        item.joinMeetingUrl = !StringUtils.isEmptyOrNull(event.getStrEventDirectMeetingJoinUrl())
                ? event.getStrEventDirectMeetingJoinUrl() : event.getPersonalLink();
        return item;
    }

    /** A calendar event without a meeting: shown in the list, without details. */
    @NonNull
    public static ScheduledMeetingItem fromGoogCalendarEventForNotZoomMeeting(@NonNull PTAppProtos.GoogCalendarEvent event) {
        ScheduledMeetingItem item = fromCalendarEvent(event);
        item.mIsCanViewDetail = false;
        return item;
    }

    @NonNull
    private static ScheduledMeetingItem fromCalendarEvent(@NonNull PTAppProtos.GoogCalendarEvent event) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.meetingMasterEventId = event.getEventId();
        item.mIsAllDayEvent = event.getIsAllDayEvent();
        item.mIsFromGoogleCalendar = true;
        // Without a start time, startTime, mOccurenceTime and duration stay 0; the end time is
        // read only when a start time exists.
        if (!StringUtils.isEmptyOrNull(event.getStartTime())) {
            item.startTime = DateTimeUtils.parseDate(event.getStartTime());
            item.mOccurenceTime = item.startTime;
            if (!StringUtils.isEmptyOrNull(event.getEndTime())) {
                // Converts milliseconds to whole minutes, truncating. A 10:00 to 10:45 event gives
                // 2,700,000 / 60,000 = 45, and a 90-second event gives 1.
                item.duration = (int) ((DateTimeUtils.parseDate(event.getEndTime()) - item.startTime) / 60000L);
            }
        }
        return item;
    }

    @NonNull
    public static ZmMimeTypeUtils.EventRepeatType zoomRepeatTypeToNativeRepeatType(int repeatType) {
        // Only codes 1, 2 and 4 have a native equivalent. Code 0, code 3 (every two weeks) and the
        // yearly codes all become NONE, so 3 maps to NONE rather than WEEKLY.
        switch (repeatType) {
            case 1:
                return ZmMimeTypeUtils.EventRepeatType.DAILY;
            case 2:
                return ZmMimeTypeUtils.EventRepeatType.WEEKLY;
            case 4:
                return ZmMimeTypeUtils.EventRepeatType.MONTHLY;
            default:
                return ZmMimeTypeUtils.EventRepeatType.NONE;
        }
    }

    @NonNull
    public MeetingInfoProtos.MeetingInfoProto toMeetingInfo() {
        // Scalar fields are always written. The string fields below are guarded because generated
        // protobuf setters reject null, so an unset string is left at the proto default.
        MeetingInfoProtos.MeetingInfoProto.Builder builder = MeetingInfoProtos.MeetingInfoProto.newBuilder()
                .setMeetingNumber(meetingNo)
                .setStartTime(startTime)
                .setExtendMeetingType(extendMeetingType)
                .setType(recurring ? MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT
                        : MeetingInfoProtos.MeetingInfoProto.MeetingType.NONE)
                .setVoipOff(voipOff)
                .setHostVideoOff(hostVideoOff)
                .setIsSupportInvite(mIsSupportInvite)
                .setIsEventDirectMeeting(mIsEventDirectMeeting)
                .setCmcSupportUserType(cmcSupportUserType);
        if (topic != null) {
            builder.setTopic(topic);
        }
        if (password != null) {
            builder.setPassword(password);
        }
        if (joinMeetingUrl != null) {
            builder.setJoinMeetingUrl(joinMeetingUrl);
        }
        if (hostId != null) {
            builder.setMeetingHostID(hostId);
        }
        if (hostName != null) {
            builder.setMeetingHostName(hostName);
        }
        // The invitation text goes out as InviteEmailContent; fromMeetingInfo does not read that
        // field back.
        if (invitationEmailContentWithTime != null) {
            builder.setInviteEmailContent(invitationEmailContentWithTime);
        }
        return builder.build();
    }

    /** A face-to-face meeting cannot be started where the client does not support it. */
    public boolean canNotStartF2fMeeting() {
        // Reads the app singleton on every call, so the answer follows the client's current
        // support. It is false whenever face-to-face is off for this meeting.
        return enableFace2FaceMeeting && !ZmPTApp.getInstance().getCommonApp().isSupportFace2FaceMeeting();
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    /** The meeting's id as the conf app names its call (the active call id): its meeting number. */
    public String getId() {
        return String.valueOf(meetingNo);
    }

    public long getmRealMeetingNo() {
        return mRealMeetingNo;
    }

    public long getOriginalMeetingNo() {
        return originalMeetingNo;
    }

    public String getTopic() {
        return topic;
    }

    public String getPassword() {
        return password;
    }

    public String getPersonalLink() {
        return personalLink;
    }

    public String getJoinMeetingUrl() {
        return joinMeetingUrl;
    }

    @Nullable
    public String getmJoinUrlDomain() {
        // An empty or null URL gives null without parsing. Otherwise it returns the host part of
        // the parsed URL, which is itself null for a string with no authority.
        return StringUtils.isEmptyOrNull(joinMeetingUrl) ? null : Uri.parse(joinMeetingUrl).getHost();
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getMeetingMasterEventId() {
        return meetingMasterEventId;
    }

    public String getInvitationEmailContentWithTime() {
        return invitationEmailContentWithTime;
    }

    public void setInvitationEmailContentWithTime(String invitationEmailContentWithTime) {
        this.invitationEmailContentWithTime = invitationEmailContentWithTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The start of this occurrence: a recurrence copy starts at its own time. */
    public long getRealStartTime() {
        // A recurrence copy reports mRecCopyStartTime, which stays 0 until setmRecCopyStartTime is
        // called, so set the flag and the time together.
        return mIsRecCopy ? mRecCopyStartTime : startTime;
    }

    public long getRepeatEndTime() {
        return repeatEndTime;
    }

    public long getmOccurenceTime() {
        return mOccurenceTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public int getExtendMeetingType() {
        return extendMeetingType;
    }

    public int getCmcSupportUserType() {
        return cmcSupportUserType;
    }

    public boolean isRecurring() {
        return recurring;
    }

    /** Recurring on a fixed schedule (not a recurring meeting without fixed time). */
    public boolean isNormalRecurring() {
        // A recurring item with repeatType 0 is recurring but not normal-recurring; a
        // non-recurring item is never normal-recurring, whatever its repeatType.
        return recurring && repeatType != 0;
    }

    public boolean isVoipOff() {
        return voipOff;
    }

    public void setVoipOff(boolean voipOff) {
        this.voipOff = voipOff;
    }

    public boolean isHostVideoOff() {
        return hostVideoOff;
    }

    public void setHostVideoOff(boolean hostVideoOff) {
        this.hostVideoOff = hostVideoOff;
    }

    public boolean isShareOnlyMeeting() {
        return shareOnlyMeeting;
    }

    public boolean isEnableFace2FaceMeeting() {
        return enableFace2FaceMeeting;
    }

    public boolean isDisablePMIMeeting() {
        return disablePMIMeeting;
    }

    public boolean isHostByLabel() {
        return hostByLabel;
    }

    public boolean ismIsAllDayEvent() {
        return mIsAllDayEvent;
    }

    public boolean ismIsCanViewDetail() {
        return mIsCanViewDetail;
    }

    public boolean ismIsEventDirectMeeting() {
        return mIsEventDirectMeeting;
    }

    public void setmIsRecCopy(boolean mIsRecCopy) {
        this.mIsRecCopy = mIsRecCopy;
    }

    public void setmRecCopyStartTime(long mRecCopyStartTime) {
        this.mRecCopyStartTime = mRecCopyStartTime;
    }

    public void setmIsFromGoogleCalendar(boolean mIsFromGoogleCalendar) {
        this.mIsFromGoogleCalendar = mIsFromGoogleCalendar;
    }

    public void setmIsSupportInvite(boolean mIsSupportInvite) {
        this.mIsSupportInvite = mIsSupportInvite;
    }
}
