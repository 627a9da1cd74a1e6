package us.zoom.internal.jni.bean;

import us.zoom.sdk.MeetingParameter;

/**
 * The meeting parameters native code reports, turned into the SDK's MeetingParameter.
 */
public class MeetingParameterInternal {
    public MeetingParameter convert() {
        return new MeetingParameter();
    }
}
