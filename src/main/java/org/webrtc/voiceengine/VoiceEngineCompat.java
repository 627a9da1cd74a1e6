/*
 * Reports device audio capabilities from Java: a process-wide Bluetooth SCO switch, hardware
 * echo-canceler availability through the platform's AcousticEchoCanceler, and a tablet check,
 * alongside two native methods.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.audiofx.AcousticEchoCanceler;

import us.zoom.libtools.utils.ZmAppUIUtils;

public class VoiceEngineCompat {
    /**
     * volatile so a write from one thread is seen by readers on others; SCO counts as supported
     * until blacklistBluetoothSco(true) is called.
     */
    private static volatile boolean bluetoothScoBlacklisted = false;

    public static void blacklistBluetoothSco(boolean blacklist) {
        bluetoothScoBlacklisted = blacklist;
    }

    public static boolean isBluetoothScoSupported() {
        return !bluetoothScoBlacklisted;
    }

    public static boolean isChipAECSupported(Context context) {
        return AcousticEchoCanceler.isAvailable();
    }

    public static boolean isTablet(Context context) {
        return ZmAppUIUtils.isTablet(context);
    }

    public static native void setIsInMeeting(boolean isInMeeting);

    public static native boolean shouldStartAECDetectMode();
}
