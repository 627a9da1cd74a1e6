package us.zoom.common.setting.audio;

/**
 * The audio profile the native audio setting module reports (AudioSettingHelper.getAudioProfile).
 */
public class AudioProfileResult {
    private final int profile;

    public AudioProfileResult(int profile) {
        this.profile = profile;
    }

    public int getProfile() {
        return profile;
    }
}
