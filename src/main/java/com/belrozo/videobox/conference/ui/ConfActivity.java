package com.belrozo.videobox.conference.ui;

/** The activity that shows a meeting's conference screen. */
public class ConfActivity extends ZmBaseConfPermissionActivity {

    /** Closes the conference screen; withoutAnimation drops the exit transition. */
    public void finish(boolean withoutAnimation) {
        finish();
        if (withoutAnimation) {
            overridePendingTransition(0, 0);
        }
    }
}
