package us.zoom.internal.jni.bean;

/**
 * An interpreter set up on the web, filled by native code.
 */
public class WebInterpreterInfoNative {
    public int firstLanguage;
    public String firstLanguageID;
    public int secondLanguage;
    public String secondLanguageID;
    public String email;
}
