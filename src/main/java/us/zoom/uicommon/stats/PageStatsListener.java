/*
 * Callback receiving a page's tracker record and its stats record together.
 */
package us.zoom.uicommon.stats;

import us.zoom.uicommon.track.PageTracker;

public interface PageStatsListener {
    void onPageStats(PageTracker.PageRecord pageTrack, PageStatsManager.PageRecord pageRecord);
}
