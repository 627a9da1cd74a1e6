// Stands in for the BlueParrott headset vendor's SDK (no served artifact): the listener its callers implement.
package com.rennotia.blueparrottsdk;

/**
 * Events of a BlueParrott headset: connection, button presses and SDK mode changes.
 */
public interface IBPHeadsetListener {
    void onButtonDown(int buttonId);

    void onButtonUp(int buttonId);

    void onConnect();

    void onConnectFailure(int errno);

    void onConnectProgress(int percentDone);

    void onDisconnect();

    void onDoubleTap(int buttonId);

    void onEnterpriseValuesRead();

    void onHeadsetLogChange(String text);

    void onLongPress(int buttonId);

    void onModeUpdate();

    void onModeUpdateFailure(int errno);

    void onProximityChange(int flags);

    void onTap(int buttonId);

    void onValuesRead();
}
