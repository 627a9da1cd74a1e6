// Stands in for the BlueParrott headset vendor's SDK (no served artifact). Without the vendor's
// library there is no headset implementation, so getBPHeadset finds none.
package com.rennotia.blueparrottsdk;

import android.content.Context;

public final class BPSdk {
    private BPSdk() {
    }

    public static void setRemoteLogging(boolean enabled) {
    }

    public static BPHeadset getBPHeadset(Context context) {
        return null;
    }
}
