/*
 * Answers whether the view pager indicator may be shown and whether the UI is the tablet layout,
 * reading each fact from the main scene data source.
 */
package us.zoom.switchscene.repository;

import us.zoom.core.helper.Logger2;
import us.zoom.switchscene.datasource.MainSceneDataSource;

public class ViewPagerIndicatorInfoRepository {

    private static final String TAG = "ViewPagerIndicatorInfoRepository";

    private final MainSceneDataSource viewPagerIndicatorDataSource;

    public ViewPagerIndicatorInfoRepository(MainSceneDataSource viewPagerIndicatorDataSource) {
        this.viewPagerIndicatorDataSource = viewPagerIndicatorDataSource;
    }

    public boolean isConfReadyToShowIndicator() {
        // All four conditions must hold, and they are checked left to right with short-circuit, so
        // later checks are skipped once one fails. Suppression is not part of this check; it is
        // queried on its own through isIndicatorSuppressed.
        boolean result = !viewPagerIndicatorDataSource.isIndicatorDisabled()
                && viewPagerIndicatorDataSource.isConfReady()
                && !viewPagerIndicatorDataSource.isInMinimizedMode()
                && !viewPagerIndicatorDataSource.isInHiddenMode();
        Logger2.debug(TAG, "[isConfReadytoShowIndicator] could show:" + result);
        return result;
    }

    /**
     * 是否处于平板UI
     */
    public boolean isInTablet() {
        boolean result = viewPagerIndicatorDataSource.isInTablet();
        Logger2.debug(TAG, "[isInTablet] isInTablet:" + result);
        return result;
    }

    public boolean isIndicatorSuppressed() {
        return viewPagerIndicatorDataSource.isIndicatorSuppressed();
    }
}
