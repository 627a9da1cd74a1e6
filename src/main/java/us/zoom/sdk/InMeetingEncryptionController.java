/*
 * Reports the encryption type, the E2EE security code with its passed-seconds count, and
 * unencrypted exception data. Listeners added through addListener hear when the security code
 * changes.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingEncryptionController {
    void addListener(InMeetingEncryptionControllerListener listener);
    String getE2EEMeetingSecurityCode();
    int getE2EEMeetingSecurityCodePassedSeconds();
    EncryptionType getEncryptionType();
    int getUnencryptedExceptionCount();
    String getUnencryptedExceptionInfo();
    /**
     * Belongs with getUnencryptedExceptionCount and getUnencryptedExceptionInfo, which read the
     * same exception data.
     */
    boolean isUnencryptedExceptionDataValid();
    void removeListener(InMeetingEncryptionControllerListener listener);

    public interface InMeetingEncryptionControllerListener extends ZmMarker {
        void onE2EEMeetingSecurityCodeChanged();

    }
}
