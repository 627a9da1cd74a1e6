/*
 * Wraps the external UI data source. It reports the external UI as visible only when it is both
 * enabled and shown, and forwards the enable and reset calls.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.switchscene.datasource.ExternalUiInfoDataSource;

public class ExternalUiInfoRepository {

    private static final String TAG = "ExternalUiInfoRepository";

    private final ExternalUiInfoDataSource externalUiInfoDataSource;

    public ExternalUiInfoRepository(ExternalUiInfoDataSource eUiInfoDataSource) {
        this.externalUiInfoDataSource = eUiInfoDataSource;
    }

    public void initialize(@NonNull FragmentActivity activity) {
        externalUiInfoDataSource.initialize(activity);
    }

    public boolean isExternalUiVisible() {
        // Both flags must be true; enabling the UI does not make this return true while the UI is
        // not shown.
        return externalUiInfoDataSource.isExternalUiEnabled() && externalUiInfoDataSource.isExternalUiShown();
    }

    /**
     * Sets only the enabled flag, whatever the parameter is called; the shown flag stays with the
     * data source.
     */
    public void setExternalUiEnabled(boolean visible) {
        externalUiInfoDataSource.setExternalUiEnabled(visible);
    }

    public void resetExternalUi() {
        externalUiInfoDataSource.resetExternalUi();
    }
}
