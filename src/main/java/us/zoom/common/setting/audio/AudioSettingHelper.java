/*
 * Java front for a native audio-settings engine. Most public calls first check that the app config
 * is loaded and initialized and that initialize5 has run, then forward to a native Impl method;
 * otherwise they return false or null or do nothing. initialize5 must come first; it also starts
 * AudioSettingCallback, and uninitialize2 stops both. The other half builds a speaker, mic and
 * guid description of the current audio route from AudioManager devices, and getAudioDeviceGuid
 * hands that guid to the native side through setAndroidPseDeviceGuid.
 */
package us.zoom.common.setting.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import audioroute.device.HeadsetUtil;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class AudioSettingHelper {
    private final static String TAG = "AudioSettingHelper";
    /**
     * Created lazily on the first getInstance call and never cleared.
     */
    private static AudioSettingHelper instance;

    /**
     * Set by initialize5 and cleared by uninitialize2. isAvailable requires it, so no native Impl
     * call runs before initialize5.
     */
    private boolean initialized = false;

    private AudioSettingHelper() {}

    public static AudioSettingHelper getInstance() {
        if (instance == null) {
            instance = new AudioSettingHelper();
        }
        return instance;
    }

    private boolean isAvailable() {
        // Checked first because the return statement below dereferences the config item; all three
        // conditions must hold for any gated call.
        if (AppConfigHolder.getInstance().getConfigItem() == null) {
            return false;
        }
        return AppConfigHolder.getInstance().isLoaded() && AppConfigHolder.getInstance().getConfigItem().isInitialized() && initialized;
    }

    public boolean activateVoicePrint() {
        if (!isAvailable()) {
            return false;
        }
        return activateVoicePrintImpl();
    }

    public boolean deletePersonalizedAudioSignature() {
        if (!isAvailable()) {
            return false;
        }
        return deletePersonlizeAudioSignatureImpl();
    }

    public void setAudioProfile1() {
        if (!isAvailable()) {
            return;
        }
        setAudioProfileImpl(1);
    }

    public void setAudioProfile2() {
        if (!isAvailable()) {
            return;
        }
        setAudioProfileImpl(2);
    }

    public void setAudioProfile4() {
        if (!isAvailable()) {
            return;
        }
        setAudioProfileImpl(4);
    }

    /**
     * Returns null, not an empty result, when the helper is unavailable, so callers must check for
     * it.
     */
    public AudioProfileResult getAudioProfile() {
        if (!isAvailable()) {
            return null;
        }
        return getAudioProfileImpl();
    }

    public void initialize5() {
        // Native init runs only while the flag is clear, but the callback is initialized again on
        // every call.
        if (!initialized) {
            nativeInit(ZmBaseApplication.getAppContext());
            initialized = true;
        }
        AudioSettingCallback.getInstance().initialize();
    }

    public boolean isCurrentHardwareSupportPse() {
        if (!isAvailable()) {
            return false;
        }
        return isCurrentHardwareSupportPSEImpl();
    }

    public boolean isPersonalizedAudioIsolationEnabled() {
        if (!isAvailable()) {
            return false;
        }
        return isPersonalizedAudioIsolationEnabledImpl();
    }

    public boolean isPersonalizedVoiceIsolationEnabledInMeeting() {
        if (!isAvailable()) {
            return false;
        }
        return isPersonalizedVoiceIsolationEnabledInMeetingImpl();
    }

    public boolean stopRecord() {
        if (!isAvailable()) {
            return false;
        }
        return stopRecordImpl();
    }

    public void uninitialize2() {
        // nativeUninit and the flag reset happen only while isAvailable holds, so with the config
        // not loaded the flag stays set; the callback is uninitialized either way.
        if (isAvailable()) {
            initialized = false;
            nativeUninit();
        }
        AudioSettingCallback.getInstance().uninitialize();
    }

    public boolean isVoicePrintDataExist(boolean maybeProfileIssue) {
        if (!isAvailable()) {
            return false;
        }
        return isVoicePrintDataExistImpl(maybeProfileIssue);
    }

    public boolean isRecordAvailable() {
        if (!isAvailable()) {
            return false;
        }
        return isRecordAvailableImpl();
    }

    public boolean startRecord(@Nullable Context context) {
        // The permission check comes before the availability check. In debug builds a missing
        // permission throws instead of returning false.
        if (!AudioPermissionUtils.hasRecordAudioPermission(context)) {
            if (AppConfigHolder.getInstance().isDebug()) {
                ThrowUtils.rethrowRuntime(new RuntimeException("the method stopRecord called but RECORD_AUDIO haven't granted"));
            }
            return false;
        }
        if (!isAvailable()) {
            return false;
        }
        return startRecordImpl();
    }

    public String sanitizeName(@Nullable String oriName) {
        // Null or empty input yields null, not an empty string.
        if (StringUtils.isEmptyOrNull(oriName)) {
            return null;
        } else {
            // Removes every $, %, @, & and space, then caps the result at 120 characters; for
            // example "Phone A+15+off" becomes "PhoneA+15+off".
            String sanitized = oriName.replaceAll("[$%@& ]", "");
            if (sanitized.length() > 120) {
                sanitized = sanitized.substring(0,120);
            }
            return sanitized;
        }
    }

    /**
     * Returns the first device of the requested direction whose type fits audioSource (0 speaker,
     * 1 earpiece, 2 wired, 3 bluetooth), or null; any other audioSource matches nothing. It relies
     * on AudioManager.getDevices, so getDeviceSelection calls it only when ZmOsUtils.isAtLeastM()
     * holds.
     */
    public AudioDeviceInfo getAudioDeviceInfo(Context context, boolean isInput, int audioSource) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return null;
        }
        // Read once because telephony devices count as speaker or earpiece matches only while the
        // mode is in-call or in-communication.
        int mode = audioManager.getMode();
        AudioDeviceInfo info = null;
        AudioDeviceInfo[] infos = audioManager.getDevices(isInput
                ? AudioManager.GET_DEVICES_INPUTS : AudioManager.GET_DEVICES_OUTPUTS);
        StringBuilder sb = new StringBuilder();
        sb.append(isInput ? "Input:" : "Output:").append("\r\n");
        for (AudioDeviceInfo device : infos) {
            boolean isMatched = false;
            int type = device.getType();
            if (audioSource == 2) { // wired
                isMatched = (type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        type == AudioDeviceInfo.TYPE_USB_DEVICE ||
                        type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                        type == AudioDeviceInfo.TYPE_BUS ||
                        type == AudioDeviceInfo.TYPE_USB_ACCESSORY ||
                        type == AudioDeviceInfo.TYPE_HDMI ||
                        type == AudioDeviceInfo.TYPE_HDMI_EARC ||
                        type == AudioDeviceInfo.TYPE_HDMI_ARC ||
                        type == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                        type == AudioDeviceInfo.TYPE_LINE_DIGITAL ||
                        type == AudioDeviceInfo.TYPE_AUX_LINE ||
                        type == AudioDeviceInfo.TYPE_DOCK ||
                        type == AudioDeviceInfo.TYPE_DOCK_ANALOG ||
                        type == AudioDeviceInfo.TYPE_IP);
            }else if (audioSource == 3) { // bluetooth
                isMatched = (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                             type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                             type == AudioDeviceInfo.TYPE_BLE_HEADSET ||
                             type == AudioDeviceInfo.TYPE_BLE_SPEAKER ||
                             type == AudioDeviceInfo.TYPE_BLE_BROADCAST ||
                             type == AudioDeviceInfo.TYPE_HEARING_AID);
            }else if (audioSource == 1) { // ear phone
                // The built-in mic matches both source 0 and source 1, so for input lookups both
                // routes can resolve to the same device.
                isMatched = (type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE ||
                        type == AudioDeviceInfo.TYPE_BUILTIN_MIC ||
                        (type == AudioDeviceInfo.TYPE_TELEPHONY &&
                        (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION)));
            }else if (audioSource == 0) { // speaker phone
                isMatched = (type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER ||
                             type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE ||
                             type == AudioDeviceInfo.TYPE_BUILTIN_MIC ||
                             (type == AudioDeviceInfo.TYPE_TELEPHONY &&
                             (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION)));
            }
            // The search stops at the first match. Only the devices skipped before it go into the
            // log buffer, and devices after it are never examined.
            if (isMatched) {
                info = device;
                break;
            }else {
                sb.append(device.getId()).append(",").append(device.getProductName()).append(",").append(device.getType()).append(",")
                        .append(device.isSource()).append(",").append(device.isSink()).append("\r\n");
            }
        }
        Logger2.info(TAG, "[getAudioDeviceInfo]%s", sb.toString());
        if (info != null) {
            Logger2.info(TAG, "[getAudioDeviceInfo]selected:%s,%d", info.getProductName(), info.getType());
        }
        return info;
    }

    public void setPersonalizedVoiceIsolationEnabledInMeeting(boolean enable) {
        if (!isAvailable()) {
            return;
        }
        setPersonalizedVoiceIsolationEnabledInMeetingImpl(enable);
    }

    public String getAudioDeviceGuid(Context context, int audioSource) {
        String[] devices = getDeviceSelection(context, audioSource);
        // getDeviceSelection returns three entries, so the guid is always handed to
        // setAndroidPseDeviceGuid and returned. That call's boolean result is ignored, so the guid
        // comes back even when the native side is unavailable.
        if (devices.length == 3) {
            setAndroidPseDeviceGuid(devices[2]);
            return devices[2];
        } else
            return null;
    }

    public boolean setAndroidPseDeviceGuid(String deviceGuid) {
        if (!isAvailable()) {
            return false;
        }
        // An empty guid is refused after the availability check and returns false without a native
        // call.
        if (StringUtils.isEmptyOrNull(deviceGuid)) {
            return false;
        }
        return setAndroidPSEDeviceGUIDImpl(deviceGuid);
    }

    /**
     * Builds {speaker, mic, guid} for route idx, using the same 0 to 3 codes as
     * getAudioDeviceInfo. The guid is the matched input device's product name and type, or a
     * fallback, followed by "+on" or "+off" for the speakerphone and then sanitized. Example:
     * route 0 with a built-in mic named "Phone A" (type 15) and the speakerphone off gives "Phone
     * A+15", then "Phone A+15+off", then "PhoneA+15+off".
     */
    public String[] getDeviceSelection(Context context, int idx) {
        String speaker;
        String mic;
        String guid;
        switch(idx) {
            case 0: // speaker phone
                speaker = ZmDeviceUtils.getDeviceDefaultName() + ".AUDIO_SOURCE_SPEAKER_PHONE";
                mic = ZmDeviceUtils.getDeviceDefaultName();
                if (ZmOsUtils.isAtLeastM()) {
                    AudioDeviceInfo info = getAudioDeviceInfo(context, true, idx);
                    if (info != null) {
                        guid = info.getProductName().toString() + "+" + info.getType();
                    }else {
                        guid = "None";
                    }
                }else {
                    guid = "None";
                }
                // Without a matched device the guid becomes the default device name plus
                // "+builtin+0".
                if (StringUtils.isEmptyOrNull(guid) || "None".equals(guid)) {
                    guid = mic + "+builtin+" + idx;
                }
                break;
            case 1: // ear phone
                speaker = ZmDeviceUtils.getDeviceDefaultName() + ".AUDIO_SOURCE_EAR_PHONE";
                mic = ZmDeviceUtils.getDeviceDefaultName();
                if (ZmOsUtils.isAtLeastM()) {
                    AudioDeviceInfo info = getAudioDeviceInfo(context, true, idx);
                    if (info != null) {
                        guid = info.getProductName().toString() + "+" + info.getType();
                    }else {
                        guid = "None";
                    }
                }else {
                    guid = "None";
                }
                // Unlike case 0, a "None" guid is kept here, so an earpiece route with no matched
                // input ends as "None+off" or "None+on".
                if (StringUtils.isEmptyOrNull(guid)) {
                    guid = mic + "+builtin+" + idx;
                }
                break;
            // The speaker name comes from the output device and the mic and guid from the input
            // device. Below M the names come from a fixed wired label, or from the headset name
            // for bluetooth.
            case 3: // bluetooth
            case 2: { // wired
                if (ZmOsUtils.isAtLeastM()) {
                    AudioDeviceInfo info = getAudioDeviceInfo(context, false, idx);
                    if (info != null) {
                        speaker = info.getProductName().toString();
                    } else {
                        speaker = "None";
                    }
                } else {
                    if (idx == 2) {
                        speaker = "AUDIO_SOURCE_WIRED";
                    } else {
                        speaker = HeadsetUtil.getInstance().getHeadsetName();
                    }
                }
                if (TextUtils.isEmpty(speaker)) {
                    speaker = ZmDeviceUtils.getDeviceDefaultName();
                }
                if (ZmOsUtils.isAtLeastM()) {
                    AudioDeviceInfo info = getAudioDeviceInfo(context, true, idx);
                    if (info != null) {
                        mic = info.getProductName().toString();
                        guid = mic + "+" + info.getType();
                    } else {
                        // With no matched input the guid stays "None", so the final guid is
                        // "None+on" or "None+off".
                        mic = "None";
                        guid = "None";
                    }
                } else {
                    if (idx == 2) {
                        mic = "AUDIO_SOURCE_WIRED";
                    } else {
                        mic = HeadsetUtil.getInstance().getHeadsetName();
                    }
                    // Below M there is no device type, so the guid is the label plus "+wired_bt+"
                    // and the route code, e.g. "AUDIO_SOURCE_WIRED+wired_bt+2".
                    guid = mic + "+wired_bt+" + idx;
                }
                if (TextUtils.isEmpty(speaker)) {
                    speaker = ZmDeviceUtils.getDeviceDefaultName();
                }
            }
            break;
            // Unknown codes get placeholders; e.g. idx 7 gives the guid "None+builtin+7" before
            // the speakerphone suffix.
            default:
                speaker = "None";
                mic = "None";
                guid = "None+builtin+" + idx;
                break;
        }
        String guid_prefix = "None";
        // Guards against a null or empty guid so that the suffix is never appended to nothing.
        if (!StringUtils.isEmptyOrNull(guid)) {
            guid_prefix = guid;
        }
        guid = guid_prefix + "+" + getSpeakerphoneState(context);
        // Sanitizing last means the 120-character cap also applies to the speakerphone suffix.
        guid = sanitizeName(guid);
        Logger2.info(TAG, "speaker:%s,mic:%s,guid:%s", speaker, mic, guid);
        return new String[] {speaker, mic, guid};
    }

    private static String getSpeakerphoneState(Context context) {
        String state = "off";
        AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager reads as "off", so the guid still gets a suffix.
        if (mAudioManager != null && mAudioManager.isSpeakerphoneOn()) {
            state = "on";
        }
        return state;
    }

    // native
    private native void nativeInit(Context context);
    private native void nativeUninit();
    /**
     * Every Impl method below is reached only through a public wrapper that checks isAvailable
     * first.
     */
    private native boolean activateVoicePrintImpl();
    private native boolean deletePersonlizeAudioSignatureImpl();
    private native void setAudioProfileImpl(int profile);
    private native AudioProfileResult getAudioProfileImpl();
    private native boolean isCurrentHardwareSupportPSEImpl();
    private native boolean isPersonalizedAudioIsolationEnabledImpl();
    private native boolean isPersonalizedVoiceIsolationEnabledInMeetingImpl();
    private native void setPersonalizedVoiceIsolationEnabledInMeetingImpl(boolean enable);
    private native boolean isVoicePrintDataExistImpl(boolean maybeProfileIssue);
    private native boolean stopRecordImpl();
    private native boolean startRecordImpl();
    private native boolean isRecordAvailableImpl();
    private native boolean setAndroidPSEDeviceGUIDImpl(String deviceGuid);
}
