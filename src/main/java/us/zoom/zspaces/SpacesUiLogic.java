/*
 * Adapts the default unite UI for the Spaces screen. The top bar shows a back action only when the
 * main service reports a launch from settings under the key "WorkSpace", and shows no navigation
 * otherwise. The base reset runs only on tablets with a live activity. initUi registers an AIC UI
 * context that reports mode "workspaces" and initialises AicPtManager with the fragment's
 * activity.
 */
package us.zoom.zspaces;

import androidx.fragment.app.FragmentActivity;

import us.zoom.aicplus.pt.mgr.AicPtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.aic.AicUIContextAdapter;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.unite.logic.BaseUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.zspaces.view.ZmSpacesFragment;

public final class SpacesUiLogic extends DefaultUniteUi<ZmSpacesFragment> {

    private static final String LOG_TAG = "UniteSpacesUI";

    public SpacesUiLogic(ZmSpacesFragment fragment) {
        super(fragment);
    }

    public SpacesUiLogic(ZmSpacesFragment fragment, BaseUi.Builder<ZmSpacesFragment> builder) {
        super(fragment, builder);
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
        // The enable flag is ignored; the navigation action depends only on the launch source, and
        // nothing happens without a top bar.
        if (topBar == null) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.queryIsLaunchFromSettingsByKey("WorkSpace")) {
            topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_BACK);
        } else {
            topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_NONE);
        }
    }

    @Override
    public void reset() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null){
            Logger2.error(LOG_TAG, "activity is null");
            return;
        }
        // On phones reset is skipped entirely, so the current UI state is kept.
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            return ;
        }
        super.reset();
    }

    @Override
    protected void initUi() {
        super.initUi();
        IChatAicService chatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            // SpacesLogic.onDestroy unregisters this context.
            chatAicService.registerAicUIContext(new AicUIContextAdapter() {
                @Override
                public String getUiMode() {
                    return "workspaces";
                }
            });
        }
        // Runs even when the service is absent; getActivity can return null if the fragment is
        // detached.
        AicPtManager.getInstance().init(fragment.getActivity());
    }
}
