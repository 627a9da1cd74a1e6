/*
 * Collects per-page process and memory statistics between resume and finish, keyed by page id in a
 * singleton map. resumePage creates or reuses a PageRecord, marks it resumed and takes one sample.
 * ZMStats refresh callbacks are posted to the main looper and add further samples to each resumed
 * record, and pausePage stops sampling for that page. finishPage removes the record, copies the
 * frame snapshot from the PageEventListener when one is set, turns the running sums into averages
 * and rates, then logs and returns it. dispatchStats forwards a record to the PageStatsListener.
 */
package us.zoom.uicommon.stats;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import us.zoom.apm.stats.ZMStats;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.stats.model.ProcStats;
import us.zoom.uicommon.stats.stats.model.MemStats;
import us.zoom.uicommon.track.PageEventListener;
import us.zoom.uicommon.track.PageInfo;
import us.zoom.uicommon.track.PageSnapshot;
import us.zoom.uicommon.track.PageTracker;

public class PageStatsManager {
    private final static String TAG = "APM-PageStats";
    /**
     * A sample whose frequency load is 80 or more counts toward highLoadRate; the app load counts
     * toward appHighLoadRate the same way.
     */
    private static final int LOAD_THRESHOLD = 80;

    private volatile static PageStatsManager instance;

    /**
     * A plain HashMap. Refresh callbacks reach it only through mainHandler, so keeping every
     * access on one thread requires resumePage, pausePage and finishPage to run on the main thread
     * too.
     */
    private final Map<String, PageRecord> pageMap;
    private final Handler mainHandler;
    private PageEventListener trackListener;
    private PageStatsListener statsListener;

    private PageStatsManager() {
        pageMap = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        // Registered once, in the constructor, and never removed in this class. Both callbacks
        // post their work to the main looper rather than walking pageMap on the caller's thread.
        ZMStats.INSTANCE.addRefreshListener(new ZMStats.RefreshListener() {
            @Override
            public void onMemStatsUpdated() {
                mainHandler.post(() -> updateMemoryStats());
            }

            @Override
            public void onProcStatsUpdated() {
                mainHandler.post(() -> updateProcStats());
            }
        });
    }

    public static PageStatsManager getInstance() {
        if (null == instance) {
            synchronized (PageStatsManager.class) {
                if (instance == null) {
                    instance = new PageStatsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only resumed pages take a sample. A paused page keeps its sums and updateCount, so its
     * averages cover resumed periods only. Unlike PageRecord.update, this path does not check
     * ZMStats.isPaused.
     */
    private void updateMemoryStats() {
        for (PageRecord page : pageMap.values()) {
            if (page.resumed) {
                page.memStats.update();
            }
        }
    }

    private void updateProcStats() {
        for (PageRecord page : pageMap.values()) {
            if (page.resumed) {
                page.procStats.update();
            }
        }
    }

    /**
     * Returns null for an id that is not tracked or was already finished, because the record
     * leaves the map on the first call.
     */
    public PageRecord finishPage(Fragment fragment, String pageId) {
        return removePage(fragment, pageId);
    }

    /**
     * An unknown id returns before the listener is told anything, so onPagePaused fires only for
     * tracked pages.
     */
    public void pausePage(Fragment fragment, String pageId) {
        PageRecord pageStats = pageMap.get(pageId);
        if (null == pageStats) {
            return;
        }
        if (trackListener != null) {
            trackListener.onPagePaused(fragment);
        }
        pageStats.resumed = false;
    }

    public void setTrackListener(PageEventListener listener) {
        this.trackListener = listener;
    }

    public void setStatsListener(PageStatsListener statsListener) {
        this.statsListener = statsListener;
    }

    /**
     * resumeCount <= 0 tells the listener this is the first resume of that record. Example: the
     * first resume passes true and leaves resumeCount at 1, and a second resume passes false. A
     * page that is finished and later resumed gets a fresh record that starts at 0 again.
     */
    public void resumePage(Fragment fragment, PageInfo pageInfo) {
        PageRecord pageStats = pageMap.get(pageInfo.pageId);
        if (pageStats == null) {
            pageStats = new PageRecord(pageInfo);
            pageMap.put(pageInfo.pageId, pageStats);
        }
        if (trackListener != null) {
            trackListener.onPageResumed(fragment, pageStats.resumeCount <= 0);
        }
        pageStats.resumed = true;
        pageStats.resumeCount += 1;
        // Takes an immediate sample, so a page has at least one update even if no refresh arrives
        // before it finishes, unless ZMStats is paused.
        pageStats.update();
    }

    private PageRecord removePage(Fragment fragment, String pageId) {
        PageRecord pageStats = pageMap.remove(pageId);
        if (null == pageStats) {
            return null;
        }
        if (null != trackListener) {
            trackListener.onPageFinish(fragment);
            // The snapshot is read after onPageFinish and copied only when the listener returns
            // one. Otherwise fpsRecord stays as it was created.
            PageSnapshot record = trackListener.getPageRecord(fragment);
            if (null != record) {
                pageStats.fpsRecord.copyFrom(record);
            }
        }
        // average divides the fields in place, so finish must run only once per record. A second
        // call would divide the averages again. Removing the record from the map first ensures
        // this path reaches each record once.
        pageStats.finish();
        Logger2.f(TAG,"PageStats@" + pageId + "[" + pageStats + "]");
        return pageStats;
    }

    public void dispatchStats(PageTracker.PageRecord pageTrackStats, PageRecord record) {
        if (null != statsListener) {
            statsListener.onPageStats(pageTrackStats, record);
        }
    }

    /**
     * Accumulates one sample per update. The avg fields are running sums until average divides
     * them, and the two high-load counters become percentages. The max fields keep the largest
     * value seen, and the fault, wait and switch fields stay as sums.
     */
    public static class ProcessStats {
        int updateCount = 0;

        private int highLoadRate;
        private int appHighLoadRate;
        private int avgFreqLoad;
        private int avgAppFreqLoad;
        private int avgPriority;
        private int avgThreads;
        private int avgFd;

        private int maxThreads;
        private int maxFd;

        private long majFlt;
        private long minFlt;
        private int ioWait;
        private float ioWaitTime;
        private int volSwitches;
        private int involSwitches;

        public void average() {
            // With no samples the divisor is forced to 1, so the sums, which are all 0, stay 0
            // instead of throwing ArithmeticException.
            if (updateCount <= 0) {
                updateCount = 1;
            }
            // Integer division truncates: avgThreads summed to 250 over 3 updates becomes 83.
            avgThreads /= updateCount;
            avgFd /= updateCount;
            avgFreqLoad /= updateCount;
            avgAppFreqLoad /= updateCount;
            avgPriority /= updateCount;
            // Gives a truncated whole percentage: 3 high-load samples out of 8 give 300 / 8 = 37.
            highLoadRate = (highLoadRate * 100) / updateCount;
            appHighLoadRate = (appHighLoadRate * 100) / updateCount;
        }

        public int getAppHighLoadRate() {
            return appHighLoadRate;
        }

        public int getAvgAppFreqLoad() {
            return avgAppFreqLoad;
        }

        public int getAvgFd() {
            return avgFd;
        }

        public int getAvgFreqLoad() {
            return avgFreqLoad;
        }

        public int getAvgPriority() {
            return avgPriority;
        }

        public int getAvgThreads() {
            return avgThreads;
        }

        public int getHighLoadRate() {
            return highLoadRate;
        }

        public int getInvolSwitches() {
            return involSwitches;
        }

        public int getIoWait() {
            return ioWait;
        }

        public float getIoWaitTime() {
            return ioWaitTime;
        }

        public long getMajFlt() {
            return majFlt;
        }

        public int getMaxFd() {
            return maxFd;
        }

        public int getMaxThreads() {
            return maxThreads;
        }

        public long getMinFlt() {
            return minFlt;
        }

        public int getVolSwitches() {
            return volSwitches;
        }

        public void update() {
            updateCount += 1;
            // Reads the current global snapshot, so two pages that are both resumed add the same
            // values.
            ProcStats stats = ZMStats.INSTANCE.getProcStats();
            int freqLoad = stats.getFreqLoadValue();
            if (freqLoad >= LOAD_THRESHOLD) {
                highLoadRate += 1;
            }
            avgFreqLoad += freqLoad;

            int appFreqLoad = stats.getAppFreqLoadValue();
            if (appFreqLoad >= LOAD_THRESHOLD) {
                appHighLoadRate += 1;
            }
            avgAppFreqLoad += appFreqLoad;
            avgPriority += stats.getPriorityValue();
            avgThreads += stats.getThreadsValue();
            avgFd += stats.getFd();

            maxThreads = maxInt(maxThreads, stats.getThreadsValue());
            maxFd = maxInt(maxFd, stats.getFd());
            // These counts are added on every sample, and average leaves them as sums.
            majFlt += stats.getMajFlt();
            minFlt += stats.getMinFlt();
            ioWait += stats.getIoWait();
            ioWaitTime += stats.getIoWaitTime();
            volSwitches += stats.getVolSwitches();
            involSwitches += stats.getInvolSwitches();
        }

        @NonNull
        @Override
        public String toString() {
            return "{updates=" + updateCount +
                    ", avgFreqLoad=" + avgFreqLoad +
                    ", avgAppFreqLoad=" + avgAppFreqLoad +
                    ", avgPriority=" + avgPriority +
                    ", highLoadRate=" + highLoadRate +
                    ", appHighLoadRate=" + appHighLoadRate +
                    ", avgThreads=" + avgThreads +
                    ", avgFd=" + avgFd +
                    ", maxThreads=" + maxThreads +
                    ", maxFd=" + maxFd +
                    ", majFlt=" + majFlt +
                    ", minFlt=" + minFlt +
                    ", ioWait=" + ioWait +
                    ", ioWaitTime=" + ioWaitTime +
                    ", volSwitches=" + volSwitches +
                    ", involSwitches=" + involSwitches +
                    '}';
        }
    }

    /**
     * Memory stats record
     */
    public static class MemoryStats {
        /**
         * Total update count. Use it to average
         */
        int updateCount = 0;

        /**
         * Counts low-memory samples until average turns it into a percentage. getLowMemRate
         * returns this field, so it is a rate only after finish.
         */
        private long lowMemCount;
        private long maxPss;
        private long maxJava;
        private long maxNatives;
        private long maxGraphic;
        private long avgAvailMem;

        private long avgPss;
        private long avgJava;
        private long avgNative;
        private long avgGraphic;

        private long avgHeapTotal;
        private long avgHeapFree;
        private long avgHeapAllocated;

        /**
         * Overwritten on every sample, so it holds the last reported value rather than a maximum.
         */
        private long heapMax;

        private int gcCount;
        private int blockGcCount;
        private long gcTime;
        private long blockGcTime;

        /**
         * Same convention as ProcessStats: lowMemCount becomes a whole percentage of updateCount,
         * the avg fields are divided by updateCount, while the gc counters and times stay totals.
         */
        public void average() {
            if (updateCount <= 0) {
                updateCount = 1;
            }
            lowMemCount = (lowMemCount * 100) / updateCount;
            avgAvailMem /= updateCount;
            avgPss /= updateCount;
            avgJava /= updateCount;
            avgNative /= updateCount;
            avgGraphic /= updateCount;
            avgHeapTotal /= updateCount;
            avgHeapFree /= updateCount;
            avgHeapAllocated /= updateCount;
        }

        public long getAvgAvailMem() {
            return avgAvailMem;
        }

        public long getAvgGraphic() {
            return avgGraphic;
        }

        public long getAvgHeapAllocated() {
            return avgHeapAllocated;
        }

        public long getAvgHeapFree() {
            return avgHeapFree;
        }

        public long getAvgHeapTotal() {
            return avgHeapTotal;
        }

        public long getAvgJava() {
            return avgJava;
        }

        public long getAvgNative() {
            return avgNative;
        }

        public long getAvgPss() {
            return avgPss;
        }

        public int getBlockGcCount() {
            return blockGcCount;
        }

        public long getBlockGcTime() {
            return blockGcTime;
        }

        public int getGcCount() {
            return gcCount;
        }

        public long getGcTime() {
            return gcTime;
        }

        public long getHeapMax() {
            return heapMax;
        }

        public long getLowMemRate() {
            return lowMemCount;
        }

        public long getMaxGraphic() {
            return maxGraphic;
        }

        public long getMaxJava() {
            return maxJava;
        }

        public long getMaxNatives() {
            return maxNatives;
        }

        public long getMaxPss() {
            return maxPss;
        }

        public void update() {
            updateCount += 1;
            MemStats memStat = ZMStats.INSTANCE.getMemStats();
            heapMax = memStat.getHeapMax();
            // Compared against a starting value of 0, these keep the largest sample seen.
            maxPss = maxLong(maxPss, memStat.getPss());
            maxJava = maxLong(maxJava, memStat.getJavaMem());
            maxNatives = maxLong(maxNatives, memStat.getNativeMem());
            maxGraphic = maxLong(maxGraphic, memStat.getGraphic());
            // GC counts and times are summed per sample and are not divided by average.
            gcCount += memStat.getGcCount();
            blockGcCount += memStat.getBlockGcCount();
            gcTime += memStat.getGcTime();
            blockGcTime += memStat.getBlockGcTime();
            if (memStat.isInLowMem()) {
                lowMemCount += 1;
            }
            avgAvailMem += memStat.getAvail();
            avgPss += memStat.getPss();
            avgJava += memStat.getJavaMem();
            avgNative += memStat.getNativeMem();
            avgGraphic += memStat.getGraphic();
            avgHeapTotal += memStat.getHeapTotal();
            avgHeapFree += memStat.getHeapFree();
            avgHeapAllocated += memStat.getHeapAllocated();
        }

        @Override
        public String toString() {
            return "{" +
                    "updates=" + updateCount +
                    ", lowMemRate=" + lowMemCount +
                    ", maxPss=" + maxPss + "MB" +
                    ", maxJava=" + maxJava + "MB" +
                    ", maxNatives=" + maxNatives + "MB" +
                    ", maxGraphic=" + maxGraphic + "MB" +
                    ", avgAvail=" + avgAvailMem + "MB" +
                    ", avgPss=" + avgPss + "MB" +
                    ", avgJava=" + avgJava + "MB" +
                    ", avgNative=" + avgNative + "MB" +
                    ", avgGraphic=" + avgGraphic + "MB" +
                    ", avgHeapTotal=" + avgHeapTotal + "MB" +
                    ", avgHeapFree=" + avgHeapFree + "MB" +
                    ", avgHeapAllocated=" + avgHeapAllocated + "MB" +
                    ", heapMax=" + heapMax + "MB" +
                    ", gcCount=" + gcCount +
                    ", blockGcCount=" + blockGcCount +
                    ", gcTime=" + gcTime +
                    ", blockGcTime=" + blockGcTime +
                    '}';
        }
    }

    /**
     * resumeCount and resumed are package-private so PageStatsManager can set them directly.
     * procStats and memStats are filled by update and turned into averages and rates by finish.
     */
    public static class PageRecord {
        final PageInfo page;
        public final ProcessStats procStats = new ProcessStats();
        public final MemoryStats memStats = new MemoryStats();
        public final PageSnapshot fpsRecord = new PageSnapshot();

        int resumeCount = 0;
        boolean resumed = false;

        public PageRecord(PageInfo page) {
            this.page = page;
        }

        public void finish() {
            procStats.average();
            memStats.average();
        }

        /**
         * While ZMStats is paused this does nothing, and neither stats object's updateCount is
         * raised.
         */
        public void update() {
            if (!ZMStats.INSTANCE.isPaused()) {
                procStats.update();
                memStats.update();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "{" +
                    "\n" +
                    "     resumeCount=" + resumeCount +
                    ",\n     fpsRecord=" + fpsRecord +
                    ",\n     procRecord=" + procStats +
                    ",\n     memRecord=" + memStats +
                    "\n}";
        }
    }


    private static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    private static long maxLong(long a, long b) {
        return Math.max(a, b);
    }
}
