package us.zoom.internal.jni.bean;

import us.zoom.sdk.ISignInterpretationLanguageInfo;

/**
 * One sign language, filled from native code.
 */
public class ISignInterpretationLanguageInfoImpl implements ISignInterpretationLanguageInfo {
    private String signLanguageID;

    public String getSignLanguageID() {
        return signLanguageID;
    }
}
