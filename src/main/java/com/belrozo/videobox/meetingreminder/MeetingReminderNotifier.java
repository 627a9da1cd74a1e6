/*
 * Turns an offline meeting reminder push into payload entries and, for a web-signed-in user, asks
 * the meeting helper for the meeting's schedule details. handleOfflineMeeting first tags the
 * payload as a meeting reminder, then copies five fields from the JSON object into it and logs
 * them. Only after that does it check the sign service and the login state before requesting
 * details, so the payload is filled whether or not anyone is signed in.
 */
package com.belrozo.videobox.meetingreminder;

import android.content.Context;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;

public final class MeetingReminderNotifier {

    private static final String TAG = "ZmMeetingReminderNotificationCore";

    /**
     * newPayload is written in place and must accept put. JSON fields that are absent are stored
     * as empty strings rather than left out.
     */
    public static void handleOfflineMeeting(Context context, JSONObject json, final Map<String, String> newPayload) {
        try {
            newPayload.put(MeetingReminderKeys.KEY_TYPE, ";");
            //离线日程提醒
            String masterEventId = json.has(MeetingReminderKeys.KEY_MASTER_EVENT_ID) ? json.getString(MeetingReminderKeys.KEY_MASTER_EVENT_ID) : "";
            String meetingNumber = json.has(MeetingReminderKeys.KEY_MEETING_NUMBER) ? json.getString(MeetingReminderKeys.KEY_MEETING_NUMBER) : "";
            String originMeetingNumber = json.has(MeetingReminderKeys.KEY_ORIGIN_MEETING_NUMBER) ? json.getString(MeetingReminderKeys.KEY_ORIGIN_MEETING_NUMBER) : "";
            String action = json.has(MeetingReminderKeys.KEY_ACTION) ? json.getString(MeetingReminderKeys.KEY_ACTION) : "";
            String occurrenceTime = json.has(MeetingReminderKeys.KEY_OCCURRENCE_TIME) ? json.getString(MeetingReminderKeys.KEY_OCCURRENCE_TIME) : "";
            ZMFirebaseMessagingService.PushLogger.log(TAG, ",offline meetingMasterEventId==" + masterEventId
                + ",meetingNumber==" + meetingNumber
                + ",originMeetingNumber==" + originMeetingNumber
                + ",action==" + action
                + ",occurrenceTime==" + occurrenceTime);
            newPayload.put(MeetingReminderKeys.KEY_ACTION, action);
            newPayload.put(MeetingReminderKeys.KEY_OCCURRENCE_TIME, occurrenceTime);
            newPayload.put(MeetingReminderKeys.KEY_ORIGIN_MEETING_NUMBER, originMeetingNumber);
            newPayload.put(MeetingReminderKeys.KEY_MEETING_NUMBER, meetingNumber);
            newPayload.put(MeetingReminderKeys.KEY_MASTER_EVENT_ID, masterEventId);

            //check if is logined, only works in login exists
            IZmSignService signService = ServiceBridge.getInstance().getService(IZmSignService.class);
            if (signService != null) {
                boolean isWebLogin = signService.getLoginApp().isWebSignedOn();
                Logger2.error(TAG, "offline isWebLogin==" + isWebLogin);
                if (isWebLogin) {
                    MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
                    if (helper != null) {
                        // The original number wins unless it is empty or parses to zero. For
                        // example, originMeetingNumber "0" with meetingNumber "123" gives "123",
                        // while an original of "456" gives "456". A non-empty original number must
                        // be a decimal long.
                        String number = StringUtils.isEmptyOrNull(originMeetingNumber) || Long.parseLong(originMeetingNumber) == 0 ?
                            meetingNumber : originMeetingNumber;
                        // An absent occurrence time becomes 0. A present one must parse as a long.
                        long occurrenceTimeLong = StringUtils.isEmptyOrNull(occurrenceTime) ? 0 : Long.parseLong(occurrenceTime);
                        helper.getMeetingDetailForScheduler(number, occurrenceTimeLong, masterEventId, "");
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "offline parse json error =>", e.getMessage());
        }
    }

    /**
     * Keys shared by the JSON input and the payload. KEY_TYPE is used only as a payload key.
     */
    public interface MeetingReminderKeys {
        //离线日程提醒type
        String KEY_TYPE = "meetingReminder";
        //masterEventId
        String KEY_MASTER_EVENT_ID = "meetingMasterEventId";
        //会议号
        String KEY_MEETING_NUMBER = "meetingNumber";
        String KEY_ORIGIN_MEETING_NUMBER = "originMeetingNumber";
        //动作
        String KEY_ACTION = "action";
        //发生时间
        String KEY_OCCURRENCE_TIME = "occurrenceTime";
    }
}
