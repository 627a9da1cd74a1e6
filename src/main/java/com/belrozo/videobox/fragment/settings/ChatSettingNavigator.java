package com.belrozo.videobox.fragment.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.zimmsg.navigation2.model.NullKeyBundleParam;
import us.zoom.zimmsg.navigation2.request.TeamChatNavigationRequest;
import us.zoom.zmsg.navigation2.Host;
import us.zoom.zmsg.navigation2.NullKey;
import us.zoom.zmsg.navigation2.base.core.NavManager;

/**
 * Opens the team chat settings page from another settings page, through the same navigation
 * service as the Settings list's "Team Chat" entry (TeamChatSettingMenu).
 */
public class ChatSettingNavigator {

    /**
     * Opens the page from the fragment's activity; nothing without an activity or without the
     * navigation service. The fragment manager is not needed for the activity route.
     */
    public static void show(@NonNull Fragment fragment, @Nullable FragmentManager fragmentManager) {
        if (fragment.getActivity() == null) {
            return;
        }
        TeamChatNavigationRequest request = NavManager.getService(TeamChatNavigationRequest.class);
        if (request == null) {
            return;
        }
        request.setParam(new NullKeyBundleParam(
                new NullKey().setHost(Host.buildActivityHost(fragment.getActivity())))).navigate(null);
    }
}
