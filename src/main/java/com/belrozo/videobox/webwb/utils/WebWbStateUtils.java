package com.belrozo.videobox.webwb.utils;

import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.features.webwhiteboard.utils.WebDataSaver;
import us.zoom.core.helper.Logger2;

/** The web whiteboard state kept for the meeting by WebWbManager's canvas helper. */
public class WebWbStateUtils {
    private static final String TAG = "WebWbStateUtils";

    private WebWbStateUtils() {
    }

    /**
     * Clears the last doc id and the shown, ready and wait-for-old-whiteboard flags. Does nothing
     * while the manager is not initialized.
     */
    public static void reset() {
        WebDataSaver canvasHelper = WebWbManager.getInstance().getCanvasHelper();
        if (canvasHelper == null) {
            return;
        }
        Logger2.info(TAG, "reset");
        canvasHelper.setPayload(null);
        canvasHelper.setStarted(false);
        canvasHelper.setReady(false);
        canvasHelper.setWaitForStartOldWb(false);
    }
}
