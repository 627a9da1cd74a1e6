/*
 * Base for tablet tabs that keep a root list in the left pane and show pages asked for by fragment
 * results under the subclass's route key. onCreate registers that key on the child fragment
 * manager, onDestroy clears it, and onActivityCreated puts the root list on the left.
 * handleTabletFragmentResult reads the route action from the bundle. OPEN shows or updates a
 * right-pane page, CLOSE pops it, and ADD_TO_LEFT replaces the root list. Tab actions go to the
 * root content fragment, and back presses close the right pane first.
 */
package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.utils.FragmentRouteKeys;

import us.zoom.business.tab.TabActionData;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.business.tab.ZMTabAction;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;

/**
 * A tablet tab with a root list on the left; the pages routed under its route key (open, close, add to
 * left) are handled as the phone tab handles its route.
 */
public abstract class RoutedTabFragment extends TabletBaseFragment implements TabPageCallback {

    /** The fragment-result key the tab's screens route their pages under. */
    @NonNull
    protected abstract String getRouteKey();

    /** The list shown on the left when the tab is created. */
    @NonNull
    protected abstract Fragment createRootFragment();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is tied to this fragment's lifecycle, so results arrive only while it is at
        // least started.
        setFragmentResultListener(getRouteKey());
    }

    @Override
    public void onDestroy() {
        clearFragmentResultListener(getRouteKey());
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addTabletRootFragment(createRootFragment());
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // Results under any other key are ignored.
        if (!requestKey.equals(getRouteKey())) {
            return;
        }
        String action = result.getString(FragmentRouteKeys.ROUTE_ACTION);
        if (FragmentRouteKeys.OPEN.equals(action)) {
            Fragment rightFragment = getChildFragmentManager().findFragmentById(R.id.rightFragmentContainer);
            String className = result.getString(FragmentRouteKeys.ROUTE_CLASSNAME);
            // When the open page has the requested class and can take a bundle, it gets the new
            // bundle in place. No new page is pushed.
            if (rightFragment instanceof TabletRouteReceiver && rightFragment.getClass().getName().equals(className)) {
                ((TabletRouteReceiver) rightFragment).onRouteBundle(result);
            } else if (rightFragment != null) {
                // Another page is already open, so the replacement is marked to open without the
                // slide animation.
                result.putString(FragmentRouteKeys.ROUTE_ANIMATION, FragmentRouteKeys.ANIMATION_NONE);
                showFragment(result);
            } else {
                // The right pane is empty here. With the animation key removed, showFragment falls
                // back to its slide-in animation.
                result.remove(FragmentRouteKeys.ROUTE_ANIMATION);
                showFragment(result);
            }
        } else if (FragmentRouteKeys.CLOSE.equals(action)) {
            backStack();
            // Lays out the panes again at once, so the left pane goes back to full width after the
            // pop.
            updateUI();
        } else if (FragmentRouteKeys.ADD_TO_LEFT.equals(action)) {
            String className = result.getString(FragmentRouteKeys.ROUTE_CLASSNAME);
            if (StringUtils.isEmptyOrNull(className)) {
                return;
            }
            try {
                // Needs a public no-argument constructor. Any failure, including a class that is
                // not a Fragment, is only logged, and the left pane stays unchanged.
                Fragment fragment = (Fragment) Class.forName(className).newInstance();
                // The whole route bundle, action keys included, becomes the new fragment's
                // arguments.
                fragment.setArguments(result);
                addTabletRootFragment(fragment);
            } catch (Exception e) {
                Logger2.error(getClass().getSimpleName(), e, "onFragmentResult open fragment failed.");
            }
        }
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable TabActionData tabActionData) {
        Fragment fragment = getChildFragment();
        // Returns false unless there is an action, the view exists and the root content fragment
        // itself handles tab actions.
        if (action == null || getView() == null || !(fragment instanceof TabPageCallback)) {
            return false;
        }
        return ((TabPageCallback) fragment).onZMTabHandleTabAction(action, tabActionData);
    }

    @Override
    public boolean onZMTabBackPressed() {
        // True only when a right-pane page was closed. False leaves back to the caller.
        return onBackPressed();
    }
}
