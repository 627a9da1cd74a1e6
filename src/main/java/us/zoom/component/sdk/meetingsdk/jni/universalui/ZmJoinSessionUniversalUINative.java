/*
 * Maps the Toggleable interface onto two native calls. isEnabled returns what
 * canEnterBackstageBtnShowImpl reports, and toggle calls
 * addWaitingForHostSignButtonClickedEventImpl. Both return false or do nothing before
 * initialization.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.Toggleable;

public class ZmJoinSessionUniversalUINative implements Toggleable {

    private final static String TAG = "ZmJoinSessionUniversalUINative";

    @Override
    public boolean isEnabled() {
        return MeetingSDKMgr.INSTANCE.isInitialized() && canEnterBackstageBtnShowImpl();
    }

    @Override
    public void toggle() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        addWaitingForHostSignButtonClickedEventImpl();
    }

    private native boolean canEnterBackstageBtnShowImpl();

    private native void addWaitingForHostSignButtonClickedEventImpl();
}
