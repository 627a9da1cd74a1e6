package us.zoom.switchscene.datasource;

import us.zoom.libtools.utils.ZmDeviceUtils;

/** The main scene's screen state: the view pager indicator and the meeting window mode. */
public class MainSceneDataSource {

    public boolean isInTablet() {
        return ZmDeviceUtils.isTabletNew();
    }

    public native boolean isIndicatorDisabled();

    public native boolean isIndicatorSuppressed();

    public native boolean isConfReady();

    public native boolean isInMinimizedMode();

    public native boolean isInHiddenMode();
}
