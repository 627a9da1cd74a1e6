/*
 * Mutable holder that pairs an integration launcher and an intent wrapper with a request code and
 * an enabled flag. Each field is set and read on its own through plain setters and getters, with
 * no checks linking them.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.intent.IntegrationLauncher;

public class ConfIntentState {
    /**
     * Defaults before any setter runs: enabled is false, requestCode is 0, and both the launcher
     * and the wrapper are null.
     */
    private boolean enabled;
    private int requestCode;
    private IntegrationLauncher intent;
    private ZMConfIntentWrapper intentWrapper;

    public void setIntent(IntegrationLauncher intent) {
        this.intent = intent;
    }

    public IntegrationLauncher getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ZMConfIntentWrapper getIntentWrapper() {
        return intentWrapper;
    }

    public void setIntentWrapper(ZMConfIntentWrapper intentWrapper) {
        this.intentWrapper = intentWrapper;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
