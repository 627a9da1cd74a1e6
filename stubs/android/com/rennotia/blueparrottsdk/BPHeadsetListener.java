// Stands in for the BlueParrott headset vendor's SDK (no served artifact): the listener its callers implement.
package com.rennotia.blueparrottsdk;

/**
 * An IBPHeadsetListener that ignores every event; subclasses override the ones they need.
 */
public abstract class BPHeadsetListener implements IBPHeadsetListener {
    @Override
    public void onButtonDown(int buttonId) {}

    @Override
    public void onButtonUp(int buttonId) {}

    @Override
    public void onConnect() {}

    @Override
    public void onConnectFailure(int errno) {}

    @Override
    public void onConnectProgress(int percentDone) {}

    @Override
    public void onDisconnect() {}

    @Override
    public void onDoubleTap(int buttonId) {}

    @Override
    public void onEnterpriseValuesRead() {}

    @Override
    public void onHeadsetLogChange(String text) {}

    @Override
    public void onLongPress(int buttonId) {}

    @Override
    public void onModeUpdate() {}

    @Override
    public void onModeUpdateFailure(int errno) {}

    @Override
    public void onProximityChange(int flags) {}

    @Override
    public void onTap(int buttonId) {}

    @Override
    public void onValuesRead() {}
}
