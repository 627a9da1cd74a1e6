/*
 * A lazily created singleton that passes two requests to the Clips business line: a boolean query
 * and an action that carries one serialized Boolean. Each call looks up the messenger from
 * BLCoreManager again and returns false when none is registered. Both requests go in AIDL mode
 * with an unspecified thread mode.
 */
package com.belrozo.videobox.util;

import us.zoom.component.blbase.blcore.BLCoreManager;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessenger;
import us.zoom.component.blbase.blcore.messenger.messages.clips.IZmClipsAwareMessage;
import us.zoom.libtools.utils.SerializationUtils;

public class ClipsIPCHelper {

    private static final String TAG = "ZClipsIPCHelper";

    private static ClipsIPCHelper instance;

    private ClipsIPCHelper() {

    }

    /**
     * Because the method is synchronized, the null check and the creation happen as one step, so
     * concurrent first calls share one instance.
     */
    public static synchronized ClipsIPCHelper getInstance() {
        if (instance == null) {
            instance = new ClipsIPCHelper();
        }
        return instance;
    }

    public boolean isInFront() {
        BlMessenger iMsg = BLCoreManager.INSTANCE.getMessengerForLine(
                IZmBusinessLine.Clips.ordinal()
        );
        if (iMsg != null) {
            return iMsg.queryBooleanResultInBL(
                    IZmBusinessLine.Clips.ordinal(),
                    "isInFront",
                    IZmClipsAwareMessage.QUERY_IS_IN_FRONT.ordinal(),
                    false,
                    null,
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal()
            );
        }
        // With no messenger for the Clips line, the query reports false instead of failing.
        return false;
    }

    public boolean stopWithCleanUp(boolean cleanUp) {
        BlMessenger iMsg = BLCoreManager.INSTANCE.getMessengerForLine(
                IZmBusinessLine.Clips.ordinal()
        );
        if (iMsg != null) {
            // The action's payload is a byte array, so the flag travels as a serialized Boolean.
            byte[] data = SerializationUtils.serializeToBytes(Boolean.valueOf(cleanUp));
            return iMsg.doActionInBL(
                    IZmBusinessLine.Clips.ordinal(),
                    "stopZClipsWithCleanUp",
                    IZmClipsAwareMessage.ACTION_STOP_ZCLIPS_WITH_CLEAN_UP.ordinal(),
                    data,
                    IZmBusinessLineIPCMode.AIDL.ordinal(),
                    IZmBusinessLineThreadMode.Unspecified.ordinal()
            );
        }
        // A missing messenger gives the same false as a false result from the action, so callers
        // cannot tell the two apart.
        return false;
    }
}
