/*
 * Records app start-up timings as millisecond offsets in a process-wide singleton. markStart sets
 * the base time, and the splash, home-create and tab marks stamp System.currentTimeMillis; the
 * derived fields are differences between those stamps. Every mark method apart from markStart and
 * markAppInitialized keeps only its first call, using its own field being above zero as the guard.
 * markTabLaunch stores the tag and calls report, which logs toString and notifies the listener.
 */
package us.zoom.uicommon.stats;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class LaunchTracker {
    private final static String TAG = "APM-LaunchTrack";
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built object.
     */
    private static volatile LaunchTracker instance;

    /**
     * Base for every *Time field. Until markStart runs it is 0, and those fields then hold raw
     * epoch milliseconds.
     */
    private long startTime;

    private long appInitTime;
    /**
     * The *Mark fields hold absolute timestamps and also act as once-only flags. The *Time fields
     * are offsets from startTime, and the *Cost fields are spans between two marks.
     */
    private long splashStartMark;
    private long splashStartTime;
    private long splashEndMark;
    private long splashCost;
    private long homeCreateMark;
    private long homeCreateTime;
    private long homeEndMark;
    private long homeCreateCost;
    private long tabLaunchMark;
    private long tabLaunchCost;

    private long tabLaunchTime;
    private long launchTime;
    private long initMainboardCost;

    private boolean reportEnabled;

    private String tag;

    private StatsRefreshListener listener;

    public static LaunchTracker getInstance() {
        if (null != instance) {
            return instance;
        }
        synchronized (LaunchTracker.class) {
            if (null == instance) {
                instance = new LaunchTracker();
            }
        }
        return instance;
    }

    private void report() {
        if (!reportEnabled) {
            return;
        }
        // Only markTabLaunch sets tag, so report stays silent before that call even when reporting
        // is enabled.
        if (StringUtils.isEmptyOrNull(tag)) {
            return;
        }
        Logger2.f(TAG,toString());
        if (null != listener) {
            listener.onRefresh();
        }
    }

    public void setListener(StatsRefreshListener listener) {
        this.listener = listener;
    }

    public long getHomeCreateCost() {
        return homeCreateCost;
    }

    public long getTabLaunchCost() {
        return tabLaunchCost;
    }

    public long getInitMainboardCost() {
        return initMainboardCost;
    }

    public long getSplashCost() {
        return splashCost;
    }

    public long getTabLaunchTime() {
        return tabLaunchTime;
    }

    public void markAppInitialized() {
        appInitTime = System.currentTimeMillis() - startTime;
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void enableReport() {
        reportEnabled = true;
    }

    public void markHomeCreateStart() {
        if (homeCreateMark > 0) {
            return;
        }
        homeCreateMark = System.currentTimeMillis();
        // Example: with startTime at 1000 and this mark at 1150, homeCreateTime is 150.
        homeCreateTime = homeCreateMark - startTime;
    }

    public void markHomeCreateEnd() {
        if (homeEndMark > 0) {
            return;
        }
        homeEndMark = System.currentTimeMillis();
        // Depends on markHomeCreateStart having run first. Otherwise homeCreateMark is 0 and the
        // cost equals the raw end timestamp.
        homeCreateCost = homeEndMark - homeCreateMark;
    }

    public void markTabLaunchEnd() {
        if (tabLaunchMark > 0) {
            return;
        }
        tabLaunchMark = System.currentTimeMillis();
        // tabLaunchCost is measured from the end of home creation, while launchTime is measured
        // from markStart.
        tabLaunchCost = tabLaunchMark - homeEndMark;
        launchTime = tabLaunchMark - startTime;
    }

    public void markSplashEnd() {
        if (splashEndMark > 0) {
            return;
        }
        splashEndMark = System.currentTimeMillis();
        splashCost = splashEndMark - splashStartMark;
    }

    public void markSplashStart() {
        if (splashStartMark > 0) {
            return;
        }
        splashStartMark = System.currentTimeMillis();
        splashStartTime = splashStartMark - startTime;
    }

    @Override
    public String toString() {
        return "ZMLaunchTrack@" + tag + ": {\n" +
                "appInitializedTime=" + appInitTime +
                ", splashStartTime=" + splashStartTime +
                ", homeCreateTime=" + homeCreateTime +
                ", launchTime=" + launchTime +
                ", tabLaunchTime=" + tabLaunchTime +
                ", splashCost=" + splashCost +
                ", initMainboardCost=" + initMainboardCost +
                ", homeCreateCost=" + homeCreateCost +
                "\n}";
    }

    public void setInitMainboardCost(long initMainboardCost) {
        this.initMainboardCost = initMainboardCost;
    }

    /**
     * Guarded by tabLaunchTime, so only the first tag is kept and report runs at most once.
     * enableReport must therefore run before this call, or no report is ever produced.
     */
    public void markTabLaunch(String tag) {
        if (tabLaunchTime > 0) {
            return;
        }
        this.tag = tag;
        tabLaunchTime = System.currentTimeMillis() - startTime;
        report();
    }

    public long getAppInitializedTime() {
        return appInitTime;
    }
}
