package us.zoom.zphone.server;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import us.zoom.libtools.ZmBaseApplication;

/** Describes the device's audio hardware to the phone service. */
public class SipAudioDeviceManager {
    private static SipAudioDeviceManager instance;

    public static synchronized SipAudioDeviceManager getInstance() {
        if (instance == null) {
            instance = new SipAudioDeviceManager();
        }
        return instance;
    }

    /** Manufacturer, model and the audio setting (the output sample rate, "" when unknown). */
    public String[] getAudioParams() {
        String sampleRate = null;
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                sampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            }
        }
        return new String[] {Build.MANUFACTURER, Build.MODEL, sampleRate == null ? "" : sampleRate};
    }
}
