/*
 * A single process-wide holder for the SDK host's whiteboard UI choices. Both hide flags start
 * false and the URL stays null until it is configured.
 */
package com.belrozo.annotate.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The SDK app's UI options for the new whiteboard: hidden feedback/share buttons and the feedback URL. */
public class SDKAnnoUIHelper {
    /**
     * Created eagerly when the class loads. The private constructor keeps it the only instance.
     */
    private static final SDKAnnoUIHelper instance = new SDKAnnoUIHelper();

    private boolean hideFeedbackButtonOnNewWhiteBoard = false;
    private boolean hideShareButtonOnNewWhiteBoard = false;
    @Nullable
    private String feedbackUrlOnNewWhiteBoard;

    private SDKAnnoUIHelper() {
    }

    @NonNull
    public static SDKAnnoUIHelper getInstance() {
        return instance;
    }

    public void setHideFeedbackButtonOnNewWhiteBoard(boolean hide) {
        hideFeedbackButtonOnNewWhiteBoard = hide;
    }

    public void setHideShareButtonOnNewWhiteBoard(boolean hide) {
        hideShareButtonOnNewWhiteBoard = hide;
    }

    public void configFeedbackUrlOnNewWhiteBoard(@Nullable String feedbackUrl) {
        // Passing null clears a previously configured URL.
        feedbackUrlOnNewWhiteBoard = feedbackUrl;
    }
}
