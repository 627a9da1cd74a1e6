/*
 * Every public method passes the stored handle as the first argument of its private native
 * counterpart. Byte results become protos either through parseMeetingInfo or the same inline
 * pattern, where null, an empty array and a parse exception all give null. Boolean and int results
 * from native are passed back unchanged. createIcsFileFromMeeting sends data the other way,
 * serializing the given proto to bytes for native. getMeetingDetailForScheduler and deleteMeeting
 * return right away, and their outcome arrives later through PTUI's meeting listeners.
 */
package com.belrozo.videobox.ptapp;

/**
 * The PT native app's meeting list and scheduling helper, bound to one native object by handle.
 * Proto results travel as bytes; bytes that do not parse give null.
 */
public class MeetingHelper {

    /**
     * Fixed for the helper's lifetime and passed explicitly to every native call, which is how
     * native finds its object.
     */
    private final long mNativeHandle;

    public MeetingHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * The meeting is looked up by number, occurrence time and calendar event id. The result is
     * null when native returns nothing or bytes that don't parse.
     */
    public MeetingInfoProtos.MeetingInfoProto getMeetingItemDataByNumber(long meetingNumber, long occurrenceTime, String masterEventId) {
        return parseMeetingInfo(getMeetingItemDataByNumberImpl(mNativeHandle, meetingNumber, occurrenceTime, masterEventId));
    }

    /**
     * Sends the same lookup keys plus originalMeetingNumber, with the same null rule for empty or
     * unparsable bytes.
     */
    public MeetingInfoProtos.MeetingInfoProto getMeetingItemDataFromCalendar_synchronous(long meetingNumber, long occurrenceTime,
            String masterEventId, long originalMeetingNumber) {
        return parseMeetingInfo(getMeetingItemDataFromCalendarSyncImpl(mNativeHandle, meetingNumber, occurrenceTime, masterEventId,
                originalMeetingNumber));
    }

    /**
     * Pairs with getFilteredMeetingItemByIndex: the count bounds the indices a caller walks, since
     * no range check is made here.
     */
    public int getFilteredMeetingCount() {
        return getFilteredMeetingCountImpl(mNativeHandle);
    }

    public MeetingInfoProtos.MeetingInfoProto getFilteredMeetingItemByIndex(int index) {
        return parseMeetingInfo(getFilteredMeetingItemByIndexImpl(mNativeHandle, index));
    }

    public PTAppProtos.GoogCalendarEventList getCalendarEvents() {
        byte[] bytes = getCalendarEventsImpl(mNativeHandle);
        try {
            // An empty array is treated like null because protobuf parses zero bytes into a
            // default message, not a failure.
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.GoogCalendarEventList.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public MeetingInfoProtos.MeetingURLInfo parseMeetingURL(String url) {
        byte[] bytes = parseMeetingURLImpl(mNativeHandle, url);
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingURLInfo.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /** Asks for a meeting's details; the answer comes to PTUI's meeting listeners under requestId. */
    public boolean getMeetingDetailForScheduler(String meetingNumber, long occurrenceTime, String masterEventId, String requestId) {
        return getMeetingDetailForSchedulerImpl(mNativeHandle, meetingNumber, occurrenceTime, masterEventId, requestId);
    }

    public boolean createIcsFileFromMeeting(MeetingInfoProtos.MeetingInfoProto meeting, String[] fileNames, String timeZoneId,
            long occurrenceTime, String masterEventId) {
        // A null meeting throws NullPointerException at toByteArray before native is reached.
        return createIcsFileFromMeetingImpl(mNativeHandle, meeting.toByteArray(), fileNames, timeZoneId, occurrenceTime, masterEventId);
    }

    public boolean getAutoCallThisDeviceSettingsValue() {
        return getAutoCallThisDeviceSettingsValueImpl(mNativeHandle);
    }

    public void setAutoCallThisDeviceSettingsValue(boolean open) {
        setAutoCallThisDeviceSettingsValueImpl(mNativeHandle, open);
    }

    /**
     * Shared by the three methods that return a single meeting.
     */
    private static MeetingInfoProtos.MeetingInfoProto parseMeetingInfo(byte[] bytes) {
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each native method takes the handle explicitly instead of reading the field, so every call
     * carries it.
     */
    private native byte[] getMeetingItemDataByNumberImpl(long handle, long meetingNumber, long occurrenceTime, String masterEventId);

    private native byte[] getMeetingItemDataFromCalendarSyncImpl(long handle, long meetingNumber, long occurrenceTime,
            String masterEventId, long originalMeetingNumber);

    private native int getFilteredMeetingCountImpl(long handle);

    private native byte[] getFilteredMeetingItemByIndexImpl(long handle, int index);

    private native byte[] getCalendarEventsImpl(long handle);

    private native byte[] parseMeetingURLImpl(long handle, String url);

    private native boolean getMeetingDetailForSchedulerImpl(long handle, String meetingNumber, long occurrenceTime,
            String masterEventId, String requestId);

    private native boolean createIcsFileFromMeetingImpl(long handle, byte[] meeting, String[] fileNames, String timeZoneId,
            long occurrenceTime, String masterEventId);

    private native boolean getAutoCallThisDeviceSettingsValueImpl(long handle);

    private native void setAutoCallThisDeviceSettingsValueImpl(long handle, boolean open);

    /**
     * Deletes the scheduled meeting (the occurrence at occurrenceTime of the calendar event masterEventId, 0 and ""
     * for the whole meeting); the result comes to PTUI's meeting listeners (onDeleteMeetingResult).
     */
    public boolean deleteMeeting(long meetingNumber, long occurrenceTime, String masterEventId) {
        // The boolean is native's immediate answer; the deletion result arrives separately.
        return deleteMeetingImpl(mNativeHandle, meetingNumber, occurrenceTime, masterEventId);
    }

    private native boolean deleteMeetingImpl(long handle, long meetingNumber, long occurrenceTime, String masterEventId);
}
