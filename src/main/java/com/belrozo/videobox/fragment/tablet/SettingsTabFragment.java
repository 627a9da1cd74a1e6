package com.belrozo.videobox.fragment.tablet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment;
import com.belrozo.videobox.utils.FragmentRouteKeys;

/**
 * Tablet Settings tab: the settings list on the left; pages the settings screens route under
 * SETTINGS_ROUTE.
 */
public class SettingsTabFragment extends RoutedTabFragment {

    @NonNull
    @Override
    protected String getRouteKey() {
        return FragmentRouteKeys.SETTINGS_ROUTE;
    }

    @NonNull
    @Override
    protected Fragment createRootFragment() {
        return new ZmSettingsV2Fragment();
    }
}
