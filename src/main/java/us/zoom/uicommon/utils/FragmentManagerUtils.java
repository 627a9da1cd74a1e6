/*
 * Picks the FragmentManager a ZMFragment or ZMDialogFragment should use, with the same logic in
 * both overloads. On a tablet (ZmDeviceUtils.isTabletNew) it returns the manager that hosts the
 * parent fragment, or the fragment's getFragmentManagerByType(1) when there is no parent; on other
 * devices it returns the fragment's own getFragmentManager().
 */
package us.zoom.uicommon.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;

public class FragmentManagerUtils {

    public static FragmentManager getFragmentManager(ZMFragment fragment) {
        Context ctx = ZmBaseApplication.getAppContext();
        // Without an application context the device type cannot be checked, so null is returned
        // and callers must handle it.
        if (ctx == null) {
            return null;
        }
        boolean isTablet = ZmDeviceUtils.isTabletNew(ctx);
        if (isTablet) {
            Fragment parentFragment = fragment.getParentFragment();
            return parentFragment != null ? parentFragment.getParentFragmentManager() : fragment.getFragmentManagerByType(1);
        } else {
            return fragment.getFragmentManager();
        }
    }

    public static FragmentManager getFragmentManager(ZMDialogFragment fragment) {
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return null;
        }
        boolean isTablet = ZmDeviceUtils.isTabletNew(ctx);
        if (isTablet) {
            Fragment parentFragment = fragment.getParentFragment();
            return parentFragment != null ? parentFragment.getParentFragmentManager() : fragment.getFragmentManagerByType(1);
        } else {
            return fragment.getFragmentManager();
        }
    }
}
