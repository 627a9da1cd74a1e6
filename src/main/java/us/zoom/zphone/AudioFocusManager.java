/*
 * Routes audio-focus requests and releases through one process-wide instance, posting each onto
 * the main thread where a FocusController talks to AudioManager. A single
 * OnAudioFocusChangeListener built in the constructor turns each system focus change into gain or
 * loss and passes it to the registered FocusListener objects. The constructor installs
 * FocusRequestController, which asks for exclusive transient focus with an AudioFocusRequest;
 * LegacyFocusController does the same through the older stream-based AudioManager calls. Because
 * requestFocus and abandonFocus go through the same main-looper Handler, they run in the order
 * they were called, after the caller has returned.
 */
package us.zoom.zphone;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;

public class AudioFocusManager {
    private static final String TAG = "ZMAudioFocusManager";

    /**
     * Created by the first getInstance call and kept for the life of the process; getInstance does
     * no locking around the null check.
     */
    private static AudioFocusManager instance;
    private FocusController focusController;
    private OnAudioFocusChangeListener focusChangeListener;
    private ListenerRegistry listenerList = new ListenerRegistry();
    /**
     * Bound to the main looper by initHandler; stays null until the first requestFocus or
     * abandonFocus call, and stays null if no main looper exists.
     */
    private Handler handler;
    private void initHandler(){
        if(Looper.getMainLooper()!=null){
            handler = new Handler(Looper.getMainLooper());
        }
    }
    /**
     * Receives true for any of the four gain codes and false for any of the three loss codes
     * handled in the constructor's switch.
     */
    public interface FocusListener extends ZmMarker {
        void onFocusStateChanged(boolean isGain);
    }

    private AudioFocusManager() {
        focusChangeListener = new OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Logger2.e(TAG, "[onAudioFocusChange],%d",focusChange);
                // Focus codes not listed here reach no listener and are only logged.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        notifyListeners(true);
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        notifyListeners(false);
                        break;
                }
            }
        };
        // The same listener object is handed to the controller, so the controller's requests
        // report changes back through this switch.
        focusController = new FocusRequestController(focusChangeListener);
    }

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    public void removeListener(FocusListener listener) {
        //remove listener and add to end
        ZmMarker[] itFirst = listenerList.getAll();
        for (int i = 0; i < itFirst.length; i++) {
            if (itFirst[i] == listener) {
                addListener(listener);
            }
        }
        listenerList.add(listener);
    }

    public void addListener(FocusListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Works on the array from getAll and casts every entry to FocusListener, so the registry must
     * hold only FocusListener objects or the cast throws.
     */
    private void notifyListeners(boolean isGain) {
        ZmMarker[] it = listenerList.getAll();
        for (ZmMarker listener : it) {
            ((FocusListener) listener).onFocusStateChanged(isGain);
        }
    }

    /**
     * Returns at once with no result; streamType is captured for the posted task, and the
     * controller's boolean outcome is discarded.
     */
    public void requestFocus(int streamType) {
        Logger2.e(TAG, "[requestFocus]streamType:%d",streamType);
        if (handler == null) {
            initHandler();
        }
        // With no main looper the request is dropped without any callback.
        if(handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (focusController != null) {
                        focusController.requestFocus(streamType);
                    }
                }
            });
        }
    }

    /**
     * Posted on the same Handler as requestFocus, so an abandon called after a request runs after
     * it.
     */
    public void abandonFocus() {
        Logger2.e(TAG, "[abandonFocus]");
        if (handler == null) {
            initHandler();
        }
        if(handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (focusController != null) {
                        focusController.abandonFocus();
                    }
                }
            });
        }
    }

    /**
     * Both methods return true on success; what counts as success differs between the two
     * implementations.
     */
    interface FocusController {
        boolean requestFocus(int streamType);

        boolean abandonFocus();
    }

    private static class FocusRequestController implements FocusController {
        /**
         * Kept so abandonFocus can pass the exact object that was requested; each requestFocus
         * call replaces it.
         */
        private AudioFocusRequest focusRequest;
        private OnAudioFocusChangeListener focusListener;
        /**
         * Fetched from the application context on the first requestFocus call and reused
         * afterward.
         */
        private AudioManager audioManager;

        public FocusRequestController(OnAudioFocusChangeListener focusListener) {
            this.focusListener = focusListener;
        }

        @Override
        public boolean requestFocus(int streamType) {
            if (audioManager == null) {
                if (ZmBaseApplication.getAppContext() != null) {
                    audioManager = (AudioManager) ZmBaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
                }
            }
            // Usage comes from toAudioUsage, so the system sees the caller's stream as a usage;
            // content type is always music.
            final AudioAttributes.Builder playbackAttributesBuilder = new AudioAttributes.Builder()
                    .setUsage(toAudioUsage(streamType))
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);

            // API 29 and above: capture by other apps is refused and haptic channels are muted.
            if (Build.VERSION.SDK_INT >= 29) {
                playbackAttributesBuilder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_NONE);
                playbackAttributesBuilder.setHapticChannelsMuted(true);
            }

            AudioFocusRequest.Builder requestBuilder = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                    .setAudioAttributes(playbackAttributesBuilder.build());

            requestBuilder.setOnAudioFocusChangeListener(focusListener);
            focusRequest = requestBuilder.build();
            int result = audioManager.requestAudioFocus(focusRequest);
            Logger2.e(TAG, "[requestFocus],result:%d",result);
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a failed or delayed reply returns
            // false.
            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        @Override
        public boolean abandonFocus() {
            // Stays -1 when no request is stored, which then falls through to false.
            int result = -1;
            if (audioManager != null) {
                if (focusRequest != null) {
                    result = audioManager.abandonAudioFocusRequest(focusRequest);
                }
                Logger2.e(TAG, "[abandonFocus],result:%d",result);
                // Cleared whatever the result, so a second abandon without a new request returns
                // false.
                focusRequest = null;
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * For example STREAM_VOICE_CALL gives USAGE_VOICE_COMMUNICATION and STREAM_RING gives
         * USAGE_NOTIFICATION_RINGTONE; any stream type not listed, such as STREAM_SYSTEM, gives
         * USAGE_UNKNOWN.
         */
        private int toAudioUsage(int streamType) {
            switch (streamType) {
                case AudioManager.STREAM_VOICE_CALL:
                    return AudioAttributes.USAGE_VOICE_COMMUNICATION;
                case AudioManager.STREAM_DTMF:
                    return AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING;
                case AudioManager.STREAM_RING:
                    return AudioAttributes.USAGE_NOTIFICATION_RINGTONE;
                case AudioManager.STREAM_MUSIC:
                    return AudioAttributes.USAGE_MEDIA;
                case AudioManager.STREAM_ALARM:
                    return AudioAttributes.USAGE_ALARM;
                case AudioManager.STREAM_NOTIFICATION:
                    return AudioAttributes.USAGE_NOTIFICATION;
                case AudioManager.STREAM_ACCESSIBILITY:
                    return AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY;
                default:
                    return AudioAttributes.USAGE_UNKNOWN;
            }
        }
    }

    /**
     * The system identifies this kind of request by the listener object, so abandonFocus must pass
     * the same focusListener.
     */
    private static class LegacyFocusController implements FocusController {
        private OnAudioFocusChangeListener focusListener;
        private AudioManager audioManager;

        public LegacyFocusController(OnAudioFocusChangeListener focusListener) {
            this.focusListener = focusListener;
        }

        @Override
        public boolean requestFocus(int streamType) {
            if (audioManager == null) {
                if (ZmBaseApplication.getAppContext() != null) {
                    audioManager = (AudioManager) ZmBaseApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
                }
            }
            // Without an application context no AudioManager can be obtained, and the request
            // fails.
            if (audioManager == null) {
                return false;
            }
            final int result = audioManager.requestAudioFocus(focusListener, streamType,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
            Logger2.e(TAG, "[requestFocus],result:%d",result);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean abandonFocus() {
            if (audioManager != null) {
                int result = audioManager.abandonAudioFocus(focusListener);
                Logger2.e(TAG, "[abandonFocus],result:%d",result);
                // Only FAILED or DELAYED counts as failure; when no AudioManager was obtained the
                // method returns true.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED
                        || result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                    return false;
                }
            }
            return true;
        }
    }

}
