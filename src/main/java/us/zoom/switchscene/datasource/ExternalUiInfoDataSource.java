package us.zoom.switchscene.datasource;

import androidx.fragment.app.FragmentActivity;

/** Whether an external UI (one drawn outside the scene pages) is enabled, and whether the meeting shows it. */
public class ExternalUiInfoDataSource {
    private FragmentActivity activity;
    private boolean externalUiEnabled;

    public ExternalUiInfoDataSource(FragmentActivity activity) {
        this.activity = activity;
    }

    public void initialize(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isExternalUiEnabled() {
        return externalUiEnabled;
    }

    public void setExternalUiEnabled(boolean enabled) {
        externalUiEnabled = enabled;
    }

    public void resetExternalUi() {
        externalUiEnabled = false;
    }

    public native boolean isExternalUiShown();
}
