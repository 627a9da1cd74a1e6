package us.zoom.zapp.onzoom;

import androidx.annotation.Nullable;

import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.pt.PtZappApp;

/** Gives the lobby logic bound to the pt zapp's OnZoom app, or null when there is none. */
public final class OnZoomLogicHolder {
    private OnZoomLogicHolder() {
    }

    @Nullable
    public static OnZoomLogic getLogic() {
        FeatureToggleable baseZapp = ZappModuleHelper.getPtBaseZapp();
        if (baseZapp instanceof PtZappApp) {
            return ((PtZappApp) baseZapp).getOnZoomApp().getLogic();
        }
        return null;
    }
}
