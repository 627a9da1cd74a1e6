/*
 * Sends monitoring events through MonitorLogService.eventTrack, each with a fresh attribute map
 * that buildMeetingAttributes fills from the current default conference context. The public
 * methods differ only in the integers they pass. Some take a caller value for the second or fourth
 * argument, and the audio trackers turn a small caller code into an event id through toEventId.
 * The caption methods add one attribute before sending. Calls need no order and share no state,
 * because each call reads the conference context again and builds its own map.
 */
package com.belrozo.videobox.utils;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MonitorLogService;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so nothing is kept between calls.
 */
public class MonitorEventTracker {

    public static void trackHostMuteAll() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        // Every eventTrack call in this class passes 0 as the first argument; the four integers
        // and the map are all that eventTrack receives.
        MonitorLogService.eventTrack(0, 1, 135, 130, attrMap);
    }

    public static void trackBoEvent() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 135, 149, attrMap);
    }

    public static void trackMobileEvent() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 139, 133, attrMap);
    }

    public static void trackMobileSettingEvent() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 139, 132, attrMap);
    }

    public static void trackDefaultEvent() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 7, 4000, attrMap);
    }

    public static void trackAnnotationEvent() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        // Unlike the overload below, this one passes 13 rather than 1 as the second argument and
        // always sends 111 as the fourth.
        MonitorLogService.eventTrack(0, 13, 91, 111, attrMap);
    }

    public static void trackAnnotationEvent(int eventType) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        // The caller's eventType is sent as the fourth argument as given, without going through
        // toEventId.
        MonitorLogService.eventTrack(0, 1, 91, eventType, attrMap);
    }

    /**
     * shareType takes the place of the constant 1 that most trackers pass as the second argument;
     * the fourth argument (110, 96 or 83) is the only other difference between this method and the
     * next two.
     */
    public static void trackAnnotationUnmuteClick(int shareType) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, shareType, 91, 110, attrMap);
    }

    public static void trackAnnotationLiveQuiz(int shareType) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, shareType, 91, 96, attrMap);
    }

    public static void trackAnnotationRinging(int shareType) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, shareType, 91, 83, attrMap);
    }

    public static void trackAllowParticipantsToUnmute() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 139, 131, attrMap);
    }

    public static void trackMobileAudioEvent() {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 139, 134, attrMap);
    }

    /**
     * The raw code is translated before sending; for example, 2 is sent as 142, and a code with no
     * case is sent as 4000.
     */
    public static void trackPtConnAudioEvent(int event) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 141, toEventId(event), attrMap);
    }

    /**
     * Uses the same translation as above and differs only in the third argument: 134 here, then
     * 136, 137 and 138 in the next three methods.
     */
    public static void trackQnaAudioEvent(int event) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 134, toEventId(event), attrMap);
    }

    public static void trackMessageAudioEvent(int event) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 136, toEventId(event), attrMap);
    }

    public static void trackPanelJoinAudioEvent(int event) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 137, toEventId(event), attrMap);
    }

    public static void trackSharingAudioEvent(int event) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        MonitorLogService.eventTrack(0, 1, 138, toEventId(event), attrMap);
    }

    /**
     * Captions turned on (138) or off (141), with the translation language in effect (-1 for
     * none) under attribute 67. Category 76 is the captions location the twin TrackingHelper
     * calls use.
     */
    public static void trackEvent138(int languageId) {
        trackCaptionEvent(138, languageId);
    }

    public static void trackEvent141(int languageId) {
        trackCaptionEvent(141, languageId);
    }

    /**
     * Starts from the shared meeting attributes and adds key 67. Because buildMeetingAttributes
     * returns a new map on every call, this extra key never appears in any other tracker's map.
     */
    private static void trackCaptionEvent(int event, int languageId) {
        Map<Integer, Object> attrMap = MonitorEventTracker.buildMeetingAttributes();
        // languageId is boxed to Integer, so the map holds String, Long and Integer values under
        // different keys.
        attrMap.put(67, languageId);
        MonitorLogService.eventTrack(0, 1, 76, event, attrMap);
    }

    /**
     * The host turned live transcription on (171) or off (172) from the meeting's menu; the captions location 76
     * as the caption events above, with the next free event ids.
     */
    public static void trackEnableLiveTranscript() {
        // The attribute map is passed inline because nothing is added to it.
        MonitorLogService.eventTrack(0, 1, 76, 171, MonitorEventTracker.buildMeetingAttributes());
    }

    public static void trackDisableLiveTranscript() {
        MonitorLogService.eventTrack(0, 1, 76, 172, MonitorEventTracker.buildMeetingAttributes());
    }

    // Common attributes describing the current meeting
    private static Map<Integer, Object> buildMeetingAttributes() {
        // A null context leaves the defaults below in place, so the map always has the same four
        // keys; with no context it holds 11 to "", 66 to "0", 32 to 0L and 63 to "0".
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean isEventMeeting = false;
        String meetingId = "";
        long meetingNumber = 0;
        boolean isWebinar = false;

        if (context != null) {
            meetingId = context.getMeetingId();
            // meetingId comes from the context itself, so it is filled in even when the meeting
            // item is null, while the other three values keep their defaults.
            if (context.getMeetingItem() != null) {
                isEventMeeting = context.getMeetingItem().getIsEventDirectMeeting();
                isWebinar = context.getMeetingItem().getIsWebinar();
                meetingNumber = context.getMeetingItem().getMeetingNumber();
            }
        }

        Map<Integer, Object> map = new HashMap<>();
        map.put(11, meetingId);
        // The two flags are stored as the strings "1" or "0", while the meeting number stays a
        // long and the id a string.
        map.put(66, isEventMeeting ? "1" : "0");
        map.put(32, meetingNumber);
        map.put(63, isWebinar ? "1" : "0");
        return map;
    }

    /**
     * Maps codes 0 to 33 onto event ids 135 to 170 in no simple order (0 to 138, 1 to 135, 16 to
     * 136). Code 10, negative codes and codes above 33 have no case and fall through to 4000, the
     * same id that trackDefaultEvent sends.
     */
    private static int toEventId(int event) {
        int _event;
        switch (event) {
            case 0:
                _event = 138;
                break;
            case 1:
                _event = 135;
                break;
            case 2:
                _event = 142;
                break;
            case 3:
                _event = 137;
                break;
            case 4:
                _event = 140;
                break;
            case 5:
                _event = 146;
                break;
            case 6:
                _event = 145;
                break;
            case 7:
                _event = 139;
                break;
            case 8:
                _event = 143;
                break;
            case 9:
                _event = 141;
                break;
            case 11:
                _event = 148;
                break;
            case 12:
                _event = 150;
                break;
            case 13:
                _event = 151;
                break;
            case 14:
                _event = 154;
                break;
            case 15:
                _event = 155;
                break;
            case 16:
                _event = 136;
                break;
            case 17:
                _event = 156;
                break;
            case 18:
                _event = 157;
                break;
            case 19:
                _event = 158;
                break;
            case 20:
                _event = 159;
                break;
            case 21:
                _event = 160;
                break;
            case 22:
                _event = 161;
                break;
            case 23:
                _event = 162;
                break;
            case 24:
                _event = 163;
                break;
            case 25:
                _event = 164;
                break;
            case 26:
                _event = 165;
                break;
            case 27:
                _event = 144;
                break;
            case 28:
                _event = 166;
                break;
            case 29:
                _event = 167;
                break;
            case 30:
                _event = 168;
                break;
            case 31:
                _event = 169;
                break;
            case 32:
                _event = 170;
                break;
            case 33:
                _event = 147;
                break;
            default:
                _event = 4000;
                break;
        }
        return _event;
    }

}
