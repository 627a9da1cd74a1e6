package us.zoom.internal.jni.bean;

/**
 * One interpretation language, filled from native code.
 */
public class InterpretationLanguageDetailNative {
    public String languageId;
    public String displayName;
}
