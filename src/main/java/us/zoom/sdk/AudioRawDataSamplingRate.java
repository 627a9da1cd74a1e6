package us.zoom.sdk;

public enum AudioRawDataSamplingRate {
    AudioRawdataSamplingRate_32K,
    AudioRawdataSamplingRate_48K;
}
