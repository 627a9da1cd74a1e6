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
import us.zoom.zimmsg.chatlist.MMChatsListFragment;
import us.zoom.zphone.zpbx.fragment.tablet.TabletRouteReceiver;

/**
 * Tablet Chats tab: the chat list on the left; pages the chat screens route under
 * CHATS_ROUTE (open, close, add to left) are handled as the phone tab handles its route.
 */
public class ChatsTabFragment extends TabletBaseFragment implements TabPageCallback {

    private static final String TAG = "ChatsTabFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentResultListener(FragmentRouteKeys.CHATS_ROUTE);
    }

    @Override
    public void onDestroy() {
        clearFragmentResultListener(FragmentRouteKeys.CHATS_ROUTE);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addTabletRootFragment(new MMChatsListFragment());
    }

    @Override
    public void handleTabletFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (!requestKey.equals(FragmentRouteKeys.CHATS_ROUTE)) {
            return;
        }
        String action = result.getString(FragmentRouteKeys.ROUTE_ACTION);
        if (FragmentRouteKeys.OPEN.equals(action)) {
            Fragment rightFragment = getChildFragmentManager().findFragmentById(R.id.rightFragmentContainer);
            String className = result.getString(FragmentRouteKeys.ROUTE_CLASSNAME);
            if (rightFragment instanceof TabletRouteReceiver && rightFragment.getClass().getName().equals(className)) {
                ((TabletRouteReceiver) rightFragment).onRouteBundle(result);
            } else if (rightFragment != null) {
                result.putString(FragmentRouteKeys.ROUTE_ANIMATION, FragmentRouteKeys.ANIMATION_NONE);
                showFragment(result);
            } else {
                result.remove(FragmentRouteKeys.ROUTE_ANIMATION);
                showFragment(result);
            }
        } else if (FragmentRouteKeys.CLOSE.equals(action)) {
            backStack();
            updateUI();
        } else if (FragmentRouteKeys.ADD_TO_LEFT.equals(action)) {
            String className = result.getString(FragmentRouteKeys.ROUTE_CLASSNAME);
            if (StringUtils.isEmptyOrNull(className)) {
                return;
            }
            try {
                Fragment fragment = (Fragment) Class.forName(className).newInstance();
                fragment.setArguments(result);
                addTabletRootFragment(fragment);
            } catch (Exception e) {
                Logger2.error(TAG, e, "onFragmentResult open fragment failed.");
            }
        }
    }

    @Override
    public boolean onZMTabHandleTabAction(@Nullable ZMTabAction action, @Nullable TabActionData tabActionData) {
        Fragment fragment = getChildFragment();
        if (action == null || getView() == null || !(fragment instanceof TabPageCallback)) {
            return false;
        }
        return ((TabPageCallback) fragment).onZMTabHandleTabAction(action, tabActionData);
    }

    @Override
    public boolean onZMTabBackPressed() {
        return onBackPressed();
    }
}
