/*
 * Default lifecycle hooks that pass a page's events to the PageTracker timing singleton and, when
 * the config's statsEnabled is set, to PageStatsManager. Every hook first reads getTrackConfig(),
 * which returns null by default, and does nothing when it is null, so an implementer opts in by
 * returning a PageInfo. onPageRegistered creates the timing record keyed by pageId. bindPageView,
 * the load marks and onPageSelected only stamp a record that already exists. onPageEnd ends in
 * reportPage, which takes the record out and dispatches it together with its stats record.
 */
package us.zoom.uicommon.track;

import android.view.View;

import androidx.fragment.app.Fragment;

import us.zoom.uicommon.stats.PageStatsManager;
import us.zoom.uicommon.widget.PageTrackingView;

/**
 * Interface to be implemented by classes that need page tracking.
 *
 * Provides a default implementation for common page tracking operations.
 */
public interface PageTrackable {

    default PageInfo getTrackConfig() {
        return null;
    }

    Fragment getFragment();

    default void onPageEnd() {
        reportPage();
    }

    default void onPageShown() {
        PageInfo config = getTrackConfig();
        if (config != null && config.statsEnabled) {
            PageStatsManager.getInstance().pausePage(getFragment(), config.pageId);
            // Only reached when statsEnabled is set, so reportOnShown has no effect on a page
            // without stats; when it applies, showing the page ends its record through reportPage.
            if (config.reportOnShown) {
                reportPage();
            }
        }
    }

    default void onPageLoadStart() {
        PageInfo config = getTrackConfig();
        if (config != null) {
            PageTracker.getInstance().markDataLoadStart(config.pageId);
        }
    }

    default void onPageLocalLoaded(boolean success) {
        PageInfo config = getTrackConfig();
        if (config != null) {
            PageTracker.getInstance().markLocalDataLoaded(config.pageId, success);
        }
    }

    default void onPageDataLoaded(boolean success) {
        PageInfo config = getTrackConfig();
        if (config != null) {
            PageTracker.getInstance().markDataLoadEnd(config.pageId, success);
        }
    }

    default void onPageRegistered() {
        PageInfo config = getTrackConfig();
        if (config != null) {
            PageTracker.getInstance().startPageRecord(config);
        }
    }

    default void bindPageView(View view) {
        PageInfo config = getTrackConfig();
        if (config == null) {
            return;
        }

        // Only a PageTrackingView is told the page id, but the view-created time is stamped for
        // any view.
        if (view instanceof PageTrackingView) {
            ((PageTrackingView) view).setPage(config.pageId);
        }
        PageTracker.getInstance().markViewCreated(config.pageId);
    }

    default void onPageSelected() {
        PageInfo config = getTrackConfig();
        if (config != null) {
            PageTracker.getInstance().markPageSelected(config.pageId);
        }
    }

    default void onPageResume() {
        PageInfo config = getTrackConfig();
        if (config == null || !config.statsEnabled) {
            return;
        }
        PageStatsManager.getInstance().resumePage(getFragment(), config);
    }

    default void reportPage() {
        PageInfo config = getTrackConfig();
        if (config == null) {
            return;
        }

        // Removing the timing record first means later marks for this id find nothing and are
        // dropped until onPageRegistered starts a new record; the removal also fires the tracker
        // callback when a draw was recorded.
        PageTracker.PageRecord pageRecord = PageTracker.getInstance().removePageRecord(config.pageId);

        us.zoom.uicommon.stats.PageStatsManager.PageRecord statsRecord = null;
        if (config.statsEnabled) {
            statsRecord = us.zoom.uicommon.stats.PageStatsManager.getInstance().finishPage(
                    getFragment(), config.pageId);
        }

        // Missing records are replaced with fresh ones so dispatchStats always receives two
        // non-null records; a fresh timing record has only its creation time set, so its total and
        // first-draw durations read -1.
        if (pageRecord == null) {
            pageRecord = new PageTracker.PageRecord(config);
        }
        if (statsRecord == null) {
            statsRecord = new us.zoom.uicommon.stats.PageStatsManager.PageRecord(config);
        }
        us.zoom.uicommon.stats.PageStatsManager.getInstance().dispatchStats(pageRecord, statsRecord);
    }
}
