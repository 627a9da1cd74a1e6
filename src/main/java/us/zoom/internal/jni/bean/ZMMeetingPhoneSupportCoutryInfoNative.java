package us.zoom.internal.jni.bean;

/**
 * One country supported for phone call-out, filled from native code.
 */
public class ZMMeetingPhoneSupportCoutryInfoNative {
    public String countryId;
    public String countryName;
    public String dtrCountryCode;
}
