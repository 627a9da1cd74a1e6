/*
 * Process-wide hub that starts and stops the native side through nativeInit and nativeUninit and
 * fans two boolean setting changes out to registered AudioSettingObserver instances. Observers can
 * be added or removed at any time, and each change is passed to the registered observers in turn.
 */
package us.zoom.common.setting.audio;

import java.util.concurrent.CopyOnWriteArraySet;

public class AudioSettingCallback {

    private final String TAG = "AudioSettingCallback";
    private static AudioSettingCallback instance;
    private boolean initialized = false;
    /**
     * Iteration runs over a snapshot, so observers added or removed during a dispatch do not
     * disturb it; adding the same observer twice keeps one entry.
     */
    private final CopyOnWriteArraySet<AudioSettingObserver> observers = new CopyOnWriteArraySet<>();

    private AudioSettingCallback() {
    }

    public static AudioSettingCallback getInstance() {
        if (instance == null) {
            instance = new AudioSettingCallback();
        }
        return instance;
    }

    protected void OnManualSpkEmbStatusChanged(boolean on) {
        try {
            for (AudioSettingObserver observer : observers) {
                // The set accepts null, so a null passed to observe is skipped here.
                if (observer == null) {
                    continue;
                }
                observer.onManualSpkEmbStatusChanged(on);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected void OnPersonalizedAudioIsolationEnableChanged(boolean enable) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer == null) {
                    continue;
                }
                observer.onPersonalizedAudioIsolationEnableChanged(enable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void initialize() {
        nativeInit();
        initialized = true;
    }

    public void observe(AudioSettingObserver observer) {
        observers.add(observer);
    }

    public void unObserve(AudioSettingObserver observer) {
        observers.remove(observer);
    }

    public void uninitialize() {
        nativeUninit();
        initialized = false;
    }

    private native void nativeInit();

    private native void nativeUninit();
}
