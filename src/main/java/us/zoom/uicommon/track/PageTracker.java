/*
 * Collects per-page timing marks in milliseconds from System.currentTimeMillis, one PageRecord per
 * page id, in a plain HashMap held by a lazily created singleton. startPageRecord must run first,
 * because every mark method looks the record up and silently returns when none exists.
 * markPageDrawn turns draw events into first-draw and final-draw times once the local or full data
 * load has ended. The registered PageRecordCallback hears of a record when it completes on first
 * draw or when removePageRecord takes out a drawn record. The PageRecord getters derive durations
 * and use -1 for one they cannot compute.
 */
package us.zoom.uicommon.track;

import java.util.HashMap;
import java.util.Map;

public class PageTracker {
    private static final String TAG = "PageTrack";

    private static volatile PageTracker instance;

    private final Map<String, PageRecord> records = new HashMap<>();

    private PageTracker() {
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once set, and
     * the second null check inside the lock keeps two racing first callers from both constructing
     * an instance.
     */
    public static PageTracker getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PageTracker.class) {
            if (instance == null) {
                instance = new PageTracker();
            }
        }
        return instance;
    }

    public static class PageRecord {
        PageInfo config;
        /**
         * Each time field holds System.currentTimeMillis() at its mark and stays 0 until then,
         * which the duration getters treat as not yet recorded.
         */
        long pageCreatedTime;
        long viewCreatedTime;

        long dataLoadStartTime;
        long dataLocalLoadEndTime;
        boolean dataLocalSuccess;
        long dataLoadEndTime;
        boolean dataSuccess;

        long pageSelectedTime;
        long firstDrawEndTime;
        long finalDrawEndTime;

        public PageRecord(PageInfo config) {
            this.config = config;
            this.pageCreatedTime = System.currentTimeMillis();
        }

        public long getTotalDuration() {
            if (pageCreatedTime <= 0) {
                return -1;
            }
            if (finalDrawEndTime > 0) {
                long duration = finalDrawEndTime - pageCreatedTime;
                // The span between view creation and selection is deducted when the selection
                // falls before the final draw, e.g. created 1000, view 1200, selected 1500, final
                // draw 2000 gives 1000 - 300 = 700; without a final draw the first-draw duration
                // is used instead.
                if (pageSelectedTime > 0 && pageSelectedTime > viewCreatedTime && pageSelectedTime < finalDrawEndTime) {
                    duration -= (pageSelectedTime - viewCreatedTime);
                }
                return duration;
            }
            if (firstDrawEndTime > 0) {
                return getFirstDrawDuration();
            }
            return -1;
        }

        public long getFirstDrawDuration() {
            if (pageCreatedTime > 0 && firstDrawEndTime > 0) {
                long duration = firstDrawEndTime - pageCreatedTime;
                // Same deduction as the total, but a selection exactly at the first draw time
                // still counts (<=), unlike the strict < used against the final draw.
                if (pageSelectedTime > 0 && pageSelectedTime > viewCreatedTime && pageSelectedTime <= firstDrawEndTime) {
                    duration -= (pageSelectedTime - viewCreatedTime);
                }
                return duration;
            }
            return -1;
        }

        public long getDataLoadDuration() {
            // With neither mark made both are 0 and the result is 0, not -1; -1 comes only when
            // the end time is earlier than the start time.
            if (dataLoadEndTime >= dataLoadStartTime) {
                return dataLoadEndTime - dataLoadStartTime;
            }
            return -1;
        }

        public long getLocalLoadDuration() {
            // Measured from the same start mark as the full load, so local and full loads share
            // one origin.
            if (dataLocalLoadEndTime >= dataLoadStartTime) {
                return dataLocalLoadEndTime - dataLoadStartTime;
            }
            return -1;
        }

        public String getPageName() {
            return config.pageId;
        }

        public long getDataToFinalDrawDuration() {
            if (dataLoadEndTime > 0 && finalDrawEndTime > 0) {
                long duration = finalDrawEndTime - dataLoadEndTime;
                // Counts from the end of the full data load; a selection after that end and up to
                // the final draw is deducted, e.g. data end 1300, selected 1500, final draw 2000
                // gives 700 - 200 = 500.
                if (pageSelectedTime > 0 && pageSelectedTime > dataLoadEndTime && pageSelectedTime <= finalDrawEndTime) {
                    duration -= (pageSelectedTime - dataLoadEndTime);
                }
                return duration;
            }
            return -1;
        }

        @Override
        public String toString() {
            return "PageRecord{" +
                    "total=" + getTotalDuration() +
                    ", first=" + getFirstDrawDuration() +
                    ", pageCreated=" + pageCreatedTime +
                    ", viewCreated=" + viewCreatedTime +
                    ", dataLoadStart=" + dataLoadStartTime +
                    ", dataLocalLoadEnd=" + dataLocalLoadEndTime +
                    ", dataLocalSuccess=" + dataLocalSuccess +
                    ", dataLoadEnd=" + dataLoadEndTime +
                    ", dataSuccess=" + dataSuccess +
                    ", pageSelected=" + pageSelectedTime +
                    ", firstDrawEnd=" + firstDrawEndTime +
                    ", finalDrawEnd=" + finalDrawEndTime +
                    '}';
        }
    }

    /**
     * Single listener: setRecordCallback replaces any earlier one, and null turns notifications
     * off.
     */
    public interface PageRecordCallback {
        void onRecordComplete(PageRecord record);
    }

    private PageRecordCallback recordCallback;

    public void setRecordCallback(PageRecordCallback callback) {
        this.recordCallback = callback;
    }

    public void startPageRecord(PageInfo config) {
        PageRecord record = records.get(config.pageId);
        // A repeat registration for the same id keeps the existing record and its creation time,
        // so re-registering does not restart timing.
        if (record != null) {
            return;
        }
        record = new PageRecord(config);
        records.put(config.pageId, record);
    }

    public void markViewCreated(String pageId) {
        PageRecord record = records.get(pageId);
        if (record == null) {
            return;
        }
        record.viewCreatedTime = System.currentTimeMillis();
    }

    public void markPageSelected(String pageId) {
        PageRecord record = records.get(pageId);
        if (record == null) {
            return;
        }
        // The first selection after view creation is kept and later ones are ignored, but a
        // selection stamped at or before view creation is overwritten, e.g. selected 900 then view
        // created 1200 lets the next selection replace 900.
        if (record.pageSelectedTime > 0 && record.pageSelectedTime > record.viewCreatedTime) {
            return;
        }
        record.pageSelectedTime = System.currentTimeMillis();
    }

    public void markDataLoadStart(String pageId) {
        PageRecord record = records.get(pageId);
        if (record == null) {
            return;
        }
        record.dataLoadStartTime = System.currentTimeMillis();
    }

    public void markLocalDataLoaded(String pageId, boolean success) {
        PageRecord record = records.get(pageId);
        if (record == null) {
            return;
        }
        record.dataLocalLoadEndTime = System.currentTimeMillis();
        record.dataLocalSuccess = success;
    }

    public void markDataLoadEnd(String pageId, boolean success) {
        PageRecord record = records.get(pageId);
        if (record == null) {
            return;
        }
        record.dataLoadEndTime = System.currentTimeMillis();
        record.dataSuccess = success;
    }

    public void markPageDrawn(String pageId) {
        PageRecord record = records.get(pageId);
        if (record == null) {
            return;
        }
        // The first draw after local data has loaded becomes the first draw, and a later draw
        // after the full load becomes the final draw; draws before either load ends, and draws
        // after both are set, change nothing, and if no local load was marked the final draw can
        // be set without a first draw.
        if (record.firstDrawEndTime <= 0 && record.dataLocalLoadEndTime > 0) {
            record.firstDrawEndTime = System.currentTimeMillis();
            // completeOnFirstDraw reports the record as soon as it has a first draw, without
            // waiting for a final draw or removal.
            if (record.config.completeOnFirstDraw) {
                notifyRecordComplete(pageId, record);
            }
        } else if (record.finalDrawEndTime <= 0 && record.dataLoadEndTime > 0) {
            record.finalDrawEndTime = System.currentTimeMillis();
            // Pages with trackLaunch mark the tab launch at the final draw here, and also at the
            // first draw through notifyRecordComplete when completeOnFirstDraw is set.
            if (record.config.trackLaunch) {
                us.zoom.uicommon.stats.LaunchTracker.getInstance().markTabLaunch(pageId);
            }
        }
    }

    public PageRecord removePageRecord(String pageId) {
        PageRecord record = records.remove(pageId);
        // The callback fires only for a record that reached at least one draw; an undrawn record
        // is returned silently, and an unknown id returns null.
        if (recordCallback != null && record != null
                && (record.firstDrawEndTime > 0 || record.finalDrawEndTime > 0)) {
            recordCallback.onRecordComplete(record);
        }
        return record;
    }

    private void notifyRecordComplete(String pageId, PageRecord record) {
        if (recordCallback != null) {
            recordCallback.onRecordComplete(record);
        }
        if (record.config.trackLaunch) {
            us.zoom.uicommon.stats.LaunchTracker.getInstance().markTabLaunch(pageId);
        }
    }
}
