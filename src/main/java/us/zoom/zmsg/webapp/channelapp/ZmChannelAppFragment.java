/*
 * Hosts a channel app page as a lazily loaded tab fragment and hands its lifecycle to a
 * ChannelAppLogic instance that is built with the fragment itself. getInstance builds a bare tab
 * instance. showAsActivity packs the open parameters into a bundle under the KEY_ constants and
 * launches the fragment inside a SimpleActivity. Creation, view building and teardown are
 * forwarded to the logic object. Loading the page's data waits for lazyLoadData, which runs the
 * logic's navigate step.
 */
package us.zoom.zmsg.webapp.channelapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.business.tab.TabPageCallback;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;

public class ZmChannelAppFragment extends ZMILazyLoadFragment implements TabPageCallback {
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_ROUTING_URL = "key_routing_url";
    public static final String KEY_SESSION_ID = "key_session_id";
    public static final String KEY_ACTION_ID = "key_action_id";
    public static final String KEY_OPEN_SRC = "key_open_src";
    public static final String KEY_IS_GROUP = "key_is_group";

    /**
     * Built when the fragment is constructed, with this fragment as its callback, so it already
     * exists when the first lifecycle call is forwarded to it.
     */
    private final ChannelAppLogic uniteZmMediaStreamLogic = new ChannelAppLogic(this);

    public ZmChannelAppFragment() {
        super();
    }

    /**
     * Sets only the module type argument, unlike showAsActivity, which also puts all the KEY_
     * values.
     */
    public static ZmChannelAppFragment getInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("module_type", 36);
        ZmChannelAppFragment tabCalendarLoginFragment = new ZmChannelAppFragment();
        tabCalendarLoginFragment.setArguments(bundle);
        return tabCalendarLoginFragment;
    }

    public static void showAsActivity(
            @NonNull ZMActivity activity,
            @NonNull OpenChannelAppParam openChannelAppParam) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_APP_ID, openChannelAppParam.getAppId());
        bundle.putString(KEY_ROUTING_URL, openChannelAppParam.getRoutingUrl());
        bundle.putString(KEY_SESSION_ID, openChannelAppParam.getSessionId());
        bundle.putString(KEY_ACTION_ID, openChannelAppParam.getActionId());
        bundle.putString(KEY_OPEN_SRC, openChannelAppParam.getOpenSrc());
        bundle.putBoolean(KEY_IS_GROUP, openChannelAppParam.isGroup());

        bundle.putInt("module_type", 36);
        SimpleActivity.show(activity, ZmChannelAppFragment.class.getName(), bundle, 0, 1, false, 1);
    }

    @Override
    public void lazyLoadData() {
        uniteZmMediaStreamLogic.executeBusinessForNavigate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uniteZmMediaStreamLogic.onCreate(savedInstanceState);
    }

    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view comes entirely from the logic object, and the fragment inflates no layout of
        // its own.
        return uniteZmMediaStreamLogic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The logic is torn down before the superclass call, while the fragment is still in its
        // destroy step.
        uniteZmMediaStreamLogic.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        uniteZmMediaStreamLogic.onDestroyView();
        super.onDestroyView();
    }
}
