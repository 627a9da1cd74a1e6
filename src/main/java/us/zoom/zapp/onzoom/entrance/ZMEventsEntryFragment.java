/*
 * Fragment for the events entry tab. It hands its view, lifecycle, result and back-press callbacks
 * to an EntryUILogic created with it. The page loads lazily through lazyLoadData, and pause,
 * resume and hidden changes become appear or disappear events for the page. A single scan-QR icon
 * menu item at index 1 starts the QR scanner with request code 1000 and permission code 2006. The
 * logic handles the scan result and the permission reply under those same codes.
 */
package us.zoom.zapp.onzoom.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.android.navigation.MenuItemsProvider;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.module.api.IMainService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.common.IconItem;
import us.zoom.prism.menu.MenuPopup;
import us.zoom.prism.menu.MenuItem2;
import us.zoom.uicommon.fragment.ZMILazyLoadFragment;
import us.zoom.uicommon.interfaces.BackPressHandler;
import us.zoom.videomeetings.R;

public final class ZMEventsEntryFragment extends ZMILazyLoadFragment implements BackPressHandler, TabPageCallback, MenuItemsProvider, us.zoom.android.navigation.BackPressHandler {
    private static final int NAVIGATION_MENU_ID_SCAN = 1;
    /**
     * Built with this fragment so it can reach arguments and view models. It lives as long as the
     * fragment object, across view recreation.
     */
    private final EntryUILogic mLogic = new EntryUILogic(this);

    public static ZMEventsEntryFragment newInstance(Bundle bundle) {
        ZMEventsEntryFragment zMEventsEntryFragment = new ZMEventsEntryFragment();
        zMEventsEntryFragment.setArguments(bundle);
        return zMEventsEntryFragment;
    }

    @Override
    public void lazyLoadData() {
        // Page loading starts on the base class's lazy trigger rather than in onCreateView.
        this.mLogic.tryLoadPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.mLogic.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public MenuItem2 onCreateIconMenu(ZMPrismButton zMPrismButton) {
        MenuItem2 menuItem = new MenuItem2(getString(R.string.zm_qr_scan_code_289199));
        // Index 1 is the value onMenuItemClick checks before starting the scanner.
        menuItem.setIndex(1);
        menuItem.setTrailingIcon(new IconItem(R.drawable.zm_settings_scan_qr_small_icon));
        zMPrismButton.setContentDescription(getString(R.string.zm_qr_scan_code_289199));
        return menuItem;
    }

    @Override
    public List<List<MenuItem2>> onCreateMenuItems(Fragment fragment, MenuPopup menuPopup) {
        // No list menu items; the icon menu supplies the only one.
        return new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return this.mLogic.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // The timer, ZAK listener and web view are released before the base class destroys the
        // view.
        this.mLogic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the page gets viewWillDisappear.
        this.mLogic.notifyVisibility(hidden);
    }

    @Override
    public void onMenuItemClick(Fragment fragment, MenuItem2 menuItem) {
        IMainService iMainService;
        if (menuItem.getIndex() == 1 && (iMainService = ServiceBridge.getInstance().getService(IMainService.class)) != null) {
            // Code 1000 comes back in the logic's onActivityResult, and 2006 in its
            // onRequestPermissionsResult.
            iMainService.sinkShowQRCode(fragment, 1000, true, 2006);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mLogic.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.mLogic.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mLogic.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // EntryUILogic declares no onStop, so an interface default runs.
        this.mLogic.onStop();
    }

    @Override
    public boolean onbackpressed() {
        // Consumes the back press only when the logic has a title bar.
        return this.mLogic.onbackpressed();
    }

    @Override
    public boolean shouldShowMoreMenu() {
        // The more menu is always offered.
        return true;
    }
}
