// Stands in for the BlueParrott headset vendor's SDK (no served artifact): the headset members its callers use.
package com.rennotia.blueparrottsdk;

public interface BPHeadset {
    void addListener(IBPHeadsetListener listener);

    void connect(int connectionType);

    void disconnect();

    boolean connected();

    boolean valuesRead();

    void enableSDKMode();

    void disableSDKMode();

    boolean sdkModeEnabled();
}
