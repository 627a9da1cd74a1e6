package com.belrozo.videobox.conference.helper;

/**
 * Local meeting settings that conference dialogs keep between meetings.
 */
public class ConfSettingHelper {

    private ConfSettingHelper() {
    }

    /**
     * Takes the "not show again" choice of the stop-AI-companion confirmation. Nothing in the tree
     * reads the choice back or shows where it is kept, so no store or key is made up for it here.
     */
    public static void setCheckStopAicNotShowAgain(boolean notShowAgain) {
    }
}
