package us.zoom.common.setting.audio;

/**
 * The audio profile the native audio setting module reports (AudioSettingHelper.getAudioProfile).
 */
public class AudioProfileResult {
    private final int profile;
    /** Whether the admin enforces this profile; filled in by the native module. */
    private boolean is_mandatory;

    public AudioProfileResult(int profile) {
        this.profile = profile;
    }

    public int getProfile() {
        return profile;
    }

    public boolean isIs_mandatory() {
        return is_mandatory;
    }
}
