/*
 * Receives the two boolean setting changes that AudioSettingCallback dispatches to its observers.
 */
package us.zoom.common.setting.audio;

public interface AudioSettingObserver {

    void onManualSpkEmbStatusChanged(boolean on);

    void onPersonalizedAudioIsolationEnableChanged(boolean enable);
}
