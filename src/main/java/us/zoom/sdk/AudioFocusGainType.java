package us.zoom.sdk;

public enum AudioFocusGainType {
    AudioFocusGainType_NONE;
}
