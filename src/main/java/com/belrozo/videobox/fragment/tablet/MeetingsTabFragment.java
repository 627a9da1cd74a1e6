package com.belrozo.videobox.fragment.tablet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.IMMyMeetingsFragment;

/**
 * Tablet Meetings tab: the meeting list on the left; pages the list routes under
 * TABLET_MEETINGS_FRAGMENT_ROUTE.
 */
public class MeetingsTabFragment extends RoutedTabFragment {

    public static final String TABLET_MEETINGS_FRAGMENT_ROUTE = "tablet_meetings_fragment_route";

    @NonNull
    @Override
    protected String getRouteKey() {
        return TABLET_MEETINGS_FRAGMENT_ROUTE;
    }

    @NonNull
    @Override
    protected Fragment createRootFragment() {
        return new IMMyMeetingsFragment();
    }
}
