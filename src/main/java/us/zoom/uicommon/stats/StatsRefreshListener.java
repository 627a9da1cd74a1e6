/*
 * Callback LaunchTracker fires after it logs a launch report.
 */
package us.zoom.uicommon.stats;

public interface StatsRefreshListener {
    void onRefresh();
}
