/*
 * Exposes meeting encryption state to SDK callers. Getters read ZoomMeetingSDKEncryptionHelper
 * after a meeting-state check and return an empty string, zero or false instead when that check
 * fails; getEncryptionType is the only getter without the check. A conference listener registered
 * in the constructor relays the security-code change event to registered listeners on the main
 * thread.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingUnencryptedConnectionsBottomSheet;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKEncryptionHelper;
import us.zoom.sdk.EncryptionType;
import us.zoom.sdk.InMeetingEncryptionController;

public class InMeetingEncryptionControllerImpl implements InMeetingEncryptionController {

    private static final String TAG = "InMeetingEncryptionControllerImpl";

    /**
     * Read inside a posted Runnable, so the listeners notified are those registered when the
     * Runnable runs, not when the event arrived.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();

    public InMeetingEncryptionControllerImpl() {
        // confStatusListener is declared below, but field initialisers run before the constructor
        // body, so the listener registered here is never null.
        SDKConfUIEventHandler.getInstance().addListener(confStatusListener);
    }

    // Handlers
    private final SDKConfUIEventHandler.ISDKConfUIListener confStatusListener =
            new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

                @Override
                public boolean onConfStatusChanged2(int state, long reason) {
                    // Only code 194 is acted on; the loop over listeners is posted to the main
                    // handler, so listeners are called on the main thread rather than the thread
                    // delivering the event.
                    switch (state) {
                        case 194:
                            MainThreadPoster.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    final ZmMarker[] listeners = InMeetingEncryptionControllerImpl.this.listeners.getAll();
                                    for (ZmMarker l : listeners) {
                                        ((InMeetingEncryptionControllerListener) l).onE2EEMeetingSecurityCodeChanged();
                                    }
                                }
                            });
                    }
                    return true;
                }
            };

    @Override
    public void addListener(final InMeetingEncryptionControllerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public String getE2EEMeetingSecurityCode() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }
        return ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCode();
    }

    @Override
    public int getE2EEMeetingSecurityCodePassedSeconds() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }
        return ZoomMeetingSDKEncryptionHelper.getInstance().getE2EEMeetingSecurityCodePassedSeconds();
    }

    @Override
    public EncryptionType getEncryptionType() {
        // Native 1 maps to Enhanced, 2 to E2EE, and any other value, including 0, to NONE.
        switch (ZoomMeetingSDKEncryptionHelper.getInstance().getEncryptionType() ) {
            case 1:
                return EncryptionType.Enhanced;
            case 2:
                return EncryptionType.E2EE;
        }
        return EncryptionType.NONE;
    }

    @Override
    public int getUnencryptedExceptionCount() {
        if (isUnencryptedExceptionDataValid()) {
            // The count and the text below share the same validity check, so outside a meeting
            // they return 0 and an empty string together.
            return ZoomMeetingSDKEncryptionHelper.getInstance().getUnencryptedExceptionCount();
        }
        return 0;
    }

    @Override
    public String getUnencryptedExceptionInfo() {
        if (isUnencryptedExceptionDataValid()) {
            // The text comes from a static method on the unencrypted-connections bottom-sheet
            // class, not from the native helper.
            return ZmBaseInMeetingUnencryptedConnectionsBottomSheet.getUnencryptedExceptionString();
        }
        return "";
    }

    @Override
    public boolean isUnencryptedExceptionDataValid() {
        // Uses isInMeeting(true), while the security-code getters use isInMeeting(false).
        if (!MeetingStateHelper.isInMeeting(true)) {
            return false;
        }
        return ZoomMeetingSDKEncryptionHelper.getInstance().isUnencryptedExceptionDataValid();
    }

    @Override
    public void removeListener(InMeetingEncryptionControllerListener listener) {
        this.listeners.remove(listener);
    }

}
