/*
 * Phone-call screen with three pager tabs: full history, missed history and a button-module page,
 * whose chip is added here because the base chip layout does not create it. A banner, inflated
 * lazily from a ViewStub, shows either a group-pickup prompt or a call-forward notice. The banner
 * is recomputed on resume, on every chip change, on error-message updates and on each callback
 * from the two service listeners. The listeners are added in onViewCreatedHook and removed in
 * onViewDestroyedHook, which also drops the banner binding so the next view inflates its own stub.
 * A nested service maps the exportable page key to a fixed route path.
 */
package us.zoom.zphone.zpsi.ui.avaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.android.navigation.ZmNavigationItemContract;
import us.zoom.bridge.core.interfaces.PathReplaceInterceptor;
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService;
import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSipCallForwardBannerBinding;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper;
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI;
import us.zoom.zphone.zpsi.server.avaya.IFNUButton;
import us.zoom.zphone.zpsi.server.avaya.IFNUButtonUniversalListenerUI;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;

public class AvayaPhoneCallFragment extends PSIPhoneCallBaseFragment {

    /**
     * Position of the button-module page in the list from createTabFragments; it must stay the
     * third item.
     */
    private static final int BUTTON_MODULE_PAGE_INDEX = 2;

    /**
     * Identifies the added chip by id, not by position, so the value 3 differs from the page index
     * 2 on purpose.
     */
    private static final int BUTTON_MODULE_CHIP_ID = 3;

    /**
     * Set only by the stub's inflate listener; it is null before inflation and after the view is
     * destroyed, so every use checks it.
     */
    private ZmSipCallForwardBannerBinding callForwardBannerBinding;

    @Override
    public boolean isCallActiveForPager() {
        return CmmSIPCallManager.getInstance().isAvayaCallActive();
    }

    @Override
    public void onViewCreatedHook() {
        super.onViewCreatedHook();
        // Each registration is paired with a removal in onViewDestroyedHook; both listeners only
        // refresh the banner.
        IAvayaFeatureButtonServiceListenerUI.getInstance().addListener(featureButtonListener);
        IFNUButtonUniversalListenerUI.getInstance().addListener(universalButtonListener);
    }

    @Override
    protected ArrayList<Fragment> createTabFragments() {
        // The order fixes pager indices: 0 is all calls, 1 is missed calls, and 2 is the button
        // module that BUTTON_MODULE_PAGE_INDEX points at.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AvayaCallHistoryFragment.newInstance(false));
        fragments.add(AvayaCallHistoryFragment.newInstance(true));
        fragments.add(AvayaButtonModuleFragment.newInstance());
        return fragments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ZMPrismChipLayout chipLayout = getChipTabLayout();
        // Without a chip layout no chip is added, and the banner's settings button falls back to
        // opening the page as a separate screen.
        if (chipLayout != null) {
            ZMPrismChipTabLayout.TabChip buttonModuleChip = new ZMPrismChipTabLayout.TabChip(getString(R.string.zm_psi_avaya_button_module_917955));
            buttonModuleChip.setChipId(BUTTON_MODULE_CHIP_ID);
            chipLayout.addChip(buttonModuleChip);
        }

        if (contentView != null) {
            ViewStub callForwardBannerStub = contentView.findViewById(R.id.stubCallForwardBanner);
            if (callForwardBannerStub != null) {
                // The listener is attached before any inflate, so the binding is captured whenever
                // updateCallForwardBanner inflates the stub.
                callForwardBannerStub.setOnInflateListener((viewStub, inflated) -> {
                    callForwardBannerBinding = ZmSipCallForwardBannerBinding.bind(inflated);
                });
            }
        }

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCallForwardBanner();
    }

    @Override
    public void updateErrorMessage() {
        // Replaces the base behaviour without calling super, so an error-message update here only
        // refreshes the banner.
        updateCallForwardBanner();
    }

    @Override
    public void onViewDestroyedHook() {
        super.onViewDestroyedHook();
        IAvayaFeatureButtonServiceListenerUI.getInstance().removeListener(featureButtonListener);
        IFNUButtonUniversalListenerUI.getInstance().removeListener(universalButtonListener);
        // Clearing the binding keeps later updates from writing to views of a destroyed hierarchy
        // and forces re-inflation on the next view.
        callForwardBannerBinding = null;
    }

    @Override
    public boolean shouldShowFloatingActionButton() {
        // With no pager the button is shown; otherwise it is hidden only on page 2.
        return viewPager == null || viewPager.getCurrentItem() != BUTTON_MODULE_PAGE_INDEX;
    }

    @Override
    public void onChipSelect(ZMPrismChipTabLayout.TabChip chip, ZMPrismChipTabLayout chipLayout) {
        // The base class does not know this chip. Selecting id 3 closes history search, jumps the
        // pager to item 2 and refreshes tab state; other ids go to super.
        if (chip.getChipId() == BUTTON_MODULE_CHIP_ID) {
            dismissHistorySearch();
            showButtonModulePage();
            refreshTabState();
        } else {
            super.onChipSelect(chip, chipLayout);
        }
        // Runs for every chip, so the banner hides on the button-module page and returns when
        // another chip is picked.
        updateCallForwardBanner();
        ZmNavigationItemContract phoneNav = getPhoneNavTab();
        if (phoneNav != null) {
            phoneNav.getPage().refresh();
        }
    }

    private void updateCallForwardBanner() {
        // getString and getView below need an attached fragment, and service callbacks can arrive
        // at any time.
        if (!isAdded()) {
            return;
        }

        ZMPrismChipTabLayout chipLayout = getChipTabLayout();
        ZMPrismChipTabLayout.TabChip selectedChip = chipLayout == null ? null : chipLayout.getSelectedChip();
        // On the button-module page the banner is hidden, and the stub is not inflated if it has
        // not been yet.
        if (selectedChip != null && selectedChip.getChipId() == BUTTON_MODULE_CHIP_ID) {
            if (callForwardBannerBinding != null) {
                callForwardBannerBinding.getRoot().setVisibility(View.GONE);
            }
            return;
        }

        // Inflated at most once per view; onViewDestroyedHook drops the binding. A ViewStub leaves
        // the hierarchy after inflating, and the inflate listener fills callForwardBannerBinding.
        if (callForwardBannerBinding == null) {
            View contentView = getView();
            if (contentView != null) {
                ViewStub callForwardBannerStub = contentView.findViewById(R.id.stubCallForwardBanner);
                if (callForwardBannerStub != null) {
                    callForwardBannerStub.inflate();
                }
            }
        }

        // Still null when there is no view or the layout has no stub, so nothing is shown.
        if (callForwardBannerBinding == null) {
            return;
        }

        View root = callForwardBannerBinding.getRoot();

        // Pickup wins over forwarding: with both true, only the pickup banner is shown.
        boolean callPickupEnabled = CmmAvayaServiceHelper.getInstance().hasPickupCall() && CmmSIPCallManager.getInstance().isCallPickupEnabled();
        boolean callForwardEnabled = CmmAvayaServiceHelper.getInstance().isCallForwardEnabled();

        if (callPickupEnabled) {
            root.setVisibility(View.VISIBLE);
            callForwardBannerBinding.txtBannerInfo.setText(getString(R.string.zm_psi_avaya_call_pickup_917955));
            callForwardBannerBinding.txtBannerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.zm_ic_incoming_group_pickup_call,
                    0, 0, 0);
            callForwardBannerBinding.btnBanner.setImageResource(R.drawable.zm_sip_start_call1);
            // The click listener is replaced on each refresh, so only the current mode's action
            // runs.
            callForwardBannerBinding.btnBanner.setOnClickListener(v -> CmmAvayaServiceHelper.getInstance().pickup());
        } else if (callForwardEnabled) {
            root.setVisibility(View.VISIBLE);
            callForwardBannerBinding.txtBannerInfo.setText(getString(R.string.zm_psi_mitel_cf_enabled_925320));
            callForwardBannerBinding.txtBannerInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.zm_ic_call_forward,
                    0, 0, 0);
            callForwardBannerBinding.btnBanner.setImageResource(R.drawable.zm_ic_settings);
            // chipLayout is captured from this refresh. With it, the button switches to the
            // in-page chip; without it, it launches the page on a ZMActivity host.
            callForwardBannerBinding.btnBanner.setOnClickListener(v -> {
                if (chipLayout == null) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ZMActivity) {
                        AvayaButtonModuleFragment.Companion.launch((ZMActivity) activity);
                    }
                } else {
                    chipLayout.selectById(BUTTON_MODULE_CHIP_ID);
                }
            });
        } else {
            // With neither pickup nor forwarding, an inflated banner stays in place but hidden.
            root.setVisibility(View.GONE);
        }
    }

    private void showButtonModulePage() {
        if (viewPager != null) {
            // false jumps straight to the page without a smooth scroll.
            viewPager.setCurrentItem(BUTTON_MODULE_PAGE_INDEX, false);
        }
    }

    public static class AvayaPhoneCallPathReplaceService implements PathReplaceInterceptorRegisterService {

        @Override
        public void registerPathReplaceInterceptor(Map<String, PathReplaceInterceptor> instanceMap) {
            // watch accepts every path, so replace always yields the same route whatever path it
            // receives.
            instanceMap.put(ExportablePageEnum.AVAYA_PHONE_CALL.getUiVal(), new PathReplaceInterceptor() {
                @Override
                public boolean watch(String path) {
                    return true;
                }

                @Override
                public String replace(String path) {
                    return "/videobox/fragment/AvayaPhoneCall";
                }
            });
        }
    }

    /**
     * Both callbacks ignore their arguments and only recompute the banner, since the created or
     * destroyed buttons can change pickup and forward state.
     */
    private final IAvayaFeatureButtonServiceListenerUI.IAvayaFeatureButtonServiceListener featureButtonListener = new IAvayaFeatureButtonServiceListenerUI.IAvayaFeatureButtonServiceListener() {
        @Override
        public void onDestroyFnuButtons() {
            updateCallForwardBanner();
        }

        @Override
        public void onCreateFnuButtons(List<IFNUButton> buttons) {
            updateCallForwardBanner();
        }
    };

    /**
     * callId, type and status are ignored; any pickup or status event just recomputes the banner.
     */
    private final IFNUButtonUniversalListenerUI.IFNUButtonEventListener universalButtonListener = new IFNUButtonUniversalListenerUI.IFNUButtonEventListener() {
        @Override
        public void onGroupPickupItemUpdate(String callId) {
            updateCallForwardBanner();
        }

        @Override
        public void onStatusUpdated(String callId, int type, int status) {
            updateCallForwardBanner();
        }
    };
}
