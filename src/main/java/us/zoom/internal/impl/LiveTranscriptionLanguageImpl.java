/*
 * Wraps a live transcription language ID and looks up its display name through the caption helper
 * singleton.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.sdk.InMeetingLiveTranscriptionController;

public class LiveTranscriptionLanguageImpl implements InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage {
    int languageId;
    public LiveTranscriptionLanguageImpl (int languageId) {
        this.languageId = languageId;
    }
    @Override
    public int getLTTLanguageID() {
        return languageId;
    }

    @Override
    public String getLTTLanguageName() {
        // -1 is reported as "Off" without asking the native helper.
        if (languageId == -1) {
            return "Off";
        }
       return  ZoomMeetingSDKCloseCaptionHelper.getInstance().getLanguageName(languageId);
    }
}
