/*
 * Handles title bar actions that reach outside the view. Back and resize go to the current
 * OnZoomLogic from OnZoomLogicHolder, and QR display goes to IMainService from ServiceBridge. Each
 * call does nothing when its target is missing, except back with no logic, which logs an error.
 */
package us.zoom.zapp.onzoom.titlebar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.OnZoomLogic;
import us.zoom.zapp.onzoom.OnZoomLogicHolder;

public class BaseTitleBarViewModel extends ViewModel {
    private static final String TAG = "BaseTitleBarViewModel";

    public BaseTitleBarViewModel() {
        // Do nothing
    }

    /**
     * Subclasses override this to change what back does; the title bars call it for their back or
     * chevron press.
     */
    public void onBack2(@NonNull Fragment fragment) {
        final OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.onBack(fragment);
        } else {
            Logger2.error(TAG, "onback failed");
        }
    }

    public void showQrCode(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.sinkShowQRCode(fragment, 1000, true, 2006);
        }
    }

    public void onResize(@NonNull Fragment fragment) {
        final OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.onResize(fragment);
        }
    }

    private void setLogicState(@NonNull OnZoomLogic.State state) {
        final OnZoomLogic logic = OnZoomLogicHolder.getLogic();
        if (logic != null) {
            logic.setState(state);
        }
    }
}
