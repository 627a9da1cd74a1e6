/*
 * Answers the prompts the native meeting layer raises before joining, namely display name, meeting
 * name and password, and webinar registration, by forwarding them to the meeting helper singleton.
 * Null strings are turned into empty strings before each call.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.InMeetingEventHandler;

public class InMeetingEventHandlerImpl implements InMeetingEventHandler {
    @Override
    public void cancel() {
        // Cancel is sent as an empty name with the cancel flag set; inputName uses the same call
        // with the flag cleared.
        ZoomMeetingSDKMeetingHelper.getInstance().inputName("", true);
    }

    @Override
    public boolean endOtherMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().endOtherMeeting();
    }

    @Override
    public void inputName(String s) {
        if (s == null) {
            s = "";
        }
        ZoomMeetingSDKMeetingHelper.getInstance().inputName(s, false);
    }

    @Override
    public void setMeetingNamePassword(String meetingName, String password, boolean remeberMyNameAndEmail) {
        if (meetingName == null) {
            meetingName = "";
        }
        if (password == null) {
            password = "";
        }
        // An empty meeting name turns the submission into a cancel. For example, passing null or
        // "" as the name with any password sends cancel=true.
        boolean cancel = StringUtils.isEmptyOrNull(meetingName);
        ZoomMeetingSDKMeetingHelper.getInstance().setMeetingNamePassword(meetingName, password, remeberMyNameAndEmail, cancel);
    }

    @Override
    public void setRegisterWebinarInfo(String firstName, String lastName, boolean remeberMyNameAndEmail) {
        if (firstName == null) {
            firstName = "";
        }

        if (lastName == null) {
            lastName = "";
        }

        ZoomMeetingSDKMeetingHelper.getInstance().setRegisterWebinarInfo(firstName, lastName, remeberMyNameAndEmail);
    }
}
