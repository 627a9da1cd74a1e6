/*
 * Tablet tab that hosts the frontline today screen as its root fragment. It listens for fragment
 * results under its route key from onCreate until onDestroy, and accepts results for that key
 * without acting on them.
 */
package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment;

public class TodayTabFragment extends TabletBaseFragment {
    /**
     * Request key used both to register and to clear the result listener, and checked in
     * handleTabletFragmentResult.
     */
    public static final String TABLET_TODAY_FRAGMENT_ROUTE = "tablet_today_fragment_route";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentResultListener(TABLET_TODAY_FRAGMENT_ROUTE);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, while the fragment is still in a usable state.
        clearFragmentResultListener(TABLET_TODAY_FRAGMENT_ROUTE);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addTabletRootFragment(ZmFrontLineTodayFragment.getInstance());
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (requestKey.equals(TABLET_TODAY_FRAGMENT_ROUTE)) {
            // Nothing is handled for this route.
        }
    }
}
