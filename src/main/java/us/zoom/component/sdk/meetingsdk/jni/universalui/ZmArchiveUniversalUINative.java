/*
 * Fetches disclaimer data from native as serialized bytes and parses it into a UuiDisclaimerInfo
 * message.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.api.universalui.DisclaimerProvider;
import us.zoom.core.helper.Logger2;

public class ZmArchiveUniversalUINative implements DisclaimerProvider {

    private final static String TAG = "ZmArchiveUniversalUINative";

    @Override
    public ConfAppProtos.UuiDisclaimerInfo getDisclaimerInfo() {
        byte[] data = getArchiveDisclaimerStrSectionInfoImpl();
        // No native data means no disclaimer, which is reported as null.
        if (data == null) return null;

        try {
            return ConfAppProtos.UuiDisclaimerInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // A parse failure is logged and falls through to return null, the same result as
            // missing data.
            Logger2.logError("getArchiveDisclaimerStrSectionInfo", "error");
        }
        return null;
    }

    private native byte[] getArchiveDisclaimerStrSectionInfoImpl();
}
