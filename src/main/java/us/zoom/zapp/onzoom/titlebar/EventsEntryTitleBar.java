/*
 * Title bar for the events entry screen, built on the in-person bar. It has its own layout, an AIC
 * plus button, and a prism top bar whose back removes ZMEventsEntryFragment through navigation.
 * setup sets button visibility before the parent binds listeners, then registers a config callback
 * that keeps the AIC plus button in step with AicPtManager. detachFragment unregisters that
 * callback and the AIC UI context.
 */
package us.zoom.zapp.onzoom.titlebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.aicplus.pt.mgr.AicPtManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.NavigationPage;
import us.zoom.module.api.PageAction;
import us.zoom.module.api.bridge.aic.AicConfigCallback;
import us.zoom.module.api.bridge.aic.IChatAicService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.entrance.ZMEventsEntryFragment;

public final class EventsEntryTitleBar extends InPersonTitleBar {
    @Override
    protected EventsEntryViewModel viewModelFor(@NonNull Fragment fragment) {
        return obtainViewModel(fragment, EventsEntryViewModel.class);
    }

    @Nullable
    @Override
    public View createView() {
        if (fragment == null) {
            return null;
        }

        View root = null;
        final Context ctx = fragment.getContext();
        if (ctx != null) {
            root = LayoutInflater.from(ctx).inflate(R.layout.zm_zoom_event_entrance_title_layout, null);
        }
        // Only the QR, AIC plus and top bar views are looked up here. The other in-person view
        // fields are not set by this layout, so the steps that use them find null and skip.
        if (root != null) {
            qrCodeButton = root.findViewById(R.id.ze_btn_qrcode);
            aicPlusButton = root.findViewById(R.id.ze_btn_aic_plus);
            topBar = root.findViewById(R.id.panelTitleBar);
        }
        return root;
    }

    @Override
    public void detachFragment() {
        super.detachFragment();
        IChatAicService chatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            // Drops the UI context that an AIC plus click registers, along with the callback
            // registered in setup.
            chatAicService.unregisterAicUIContext();
            chatAicService.unregisterAicConfigCallback(aicCallback);
        }
    }

    @Override
    public void sendAction(@NonNull Action action) {
        super.sendAction(action);
    }

    /**
     * Runs on AIC config changes to show or hide the AIC plus button. Because it is a field, the
     * same instance is passed to register and unregister.
     */
    private final AicConfigCallback aicCallback = () -> {
        if (aicPlusButton != null) {
            aicPlusButton.setVisibility(AicPtManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        }
    };

    private ZMPrismDefaultTopBar topBar;

    private void applyAicVisibility() {
        if (infoButton != null) {
            infoButton.setVisibility(View.GONE);
        }
        if (aicPlusButton != null && fragment != null) {
            aicPlusButton.setVisibility(AicPtManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        }
        if (refreshButton != null) {
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setup() {
        // Runs before the parent's setup, so InPersonTitleBar.bindClickListeners sees the hidden
        // info button and gives it no listener.
        applyAicVisibility();
        super.setup();
        IChatAicService chatAicService = ServiceBridge.getInstance().getService(IChatAicService.class);
        if (chatAicService != null) {
            chatAicService.registerAicConfigCallback(aicCallback);
        }
        if (topBar != null) {
            // Back from the top bar goes through viewModelFor and so ends in
            // EventsEntryViewModel.onBack2.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    if (fragment != null) {
                        viewModelFor(fragment).onBack2(fragment);
                    }
                }
            });
        }
    }

    public View attachAndCreateView(Fragment hostFragment) {
        attachFragment(hostFragment);
        return createView();
    }

    public static class EventsEntryViewModel extends InPersonViewModel {
        public EventsEntryViewModel() {
            super();
        }

        @Override
        public void onBack2(@NonNull Fragment fragment) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                // Removes the entry fragment page without animation. The fragment argument is
                // unused, and nothing happens when IMainService is unavailable.
                NavigationPage naviPage = new NavigationPage(PageAction.REMOVE, ZMEventsEntryFragment.class, ZMEventsEntryFragment.class.getName());
                naviPage.setAnimated(false);
                mainService.sinkNavigateFragmentPage(naviPage);
            }
        }
    }
}
