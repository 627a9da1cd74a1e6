/*
 * Wraps one shared Debug.MemoryInfo snapshot behind a single instance and exposes its totals and
 * named stats as plain values. build swaps the snapshot on that instance rather than creating a
 * new object, so every holder of the instance sees the latest one. Each getter returns 0 while the
 * snapshot is null, and getMemoryStat returns null.
 */
package us.zoom.reflection.model;

import android.os.Debug;

import us.zoom.libtools.utils.StringUtils;

public class CmmMachInfo {
    private static final CmmMachInfo instance = new CmmMachInfo();

    private Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();

    private CmmMachInfo() {
    }

    public static synchronized CmmMachInfo getInstance() {
        return instance;
    }

    /**
     * Returns the same shared instance, not a copy; passing null makes every getter fall back to
     * its default.
     */
    public CmmMachInfo build(Debug.MemoryInfo memoryInfo) {
        CmmMachInfo info = instance;
        info.memoryInfo = memoryInfo;
        return info;
    }

    public String getMemoryStat(String key) {
        if (memoryInfo == null) {
            return null;
        }
        return memoryInfo.getMemoryStat(key);
    }

    public long getProcessMemUsage() {
        if (memoryInfo == null) {
            return 0L;
        }
        return memoryInfo.getTotalPss();
    }

    public int getSummaryCode() {
        int code = 0;
        try {
            if (memoryInfo == null) {
                return code;
            }
            String summaryCode = memoryInfo.getMemoryStat("summary.code");
            code = StringUtils.parseInt(summaryCode,0);
        } catch (Throwable e) {
            // Any throwable goes to the default uncaught handler instead of propagating, and the
            // method returns code as it stood, which is 0 if parsing had not finished.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        return code;
    }

    public int getTotalPrivateClean() {
        if (memoryInfo == null) {
            return 0;
        }
        return memoryInfo.getTotalPrivateClean();
    }

    public int getTotalPrivateDirty() {
        if (memoryInfo == null) {
            return 0;
        }
        return memoryInfo.getTotalPrivateDirty();
    }

    public int getTotalPss() {
        if (memoryInfo == null) {
            return 0;
        }
        return memoryInfo.getTotalPss();
    }

    public int getTotalSwappablePss() {
        if (memoryInfo == null) {
            return 0;
        }
        return memoryInfo.getTotalSwappablePss();
    }

    public int getTotalUss() {
        // Sum of private clean and private dirty, e.g. 1200 + 3400 = 4600.
        return getTotalPrivateClean() + getTotalPrivateDirty();
    }

    //未知内存：TotalPss - otherPrivateDirty
    public int getUnknown() {
        if (memoryInfo == null) {
            return 0;
        }
        // Example: a total PSS of 10000 and an otherPrivateDirty of 2500 give 7500.
        return memoryInfo.getTotalPss() - memoryInfo.otherPrivateDirty;
    }

    @Override
    public String toString() {
        return "CmmMachInfo{" +
                "TotalPss=" + getTotalPss() +
                ", SummaryCode=" + getSummaryCode() +
                '}';
    }
}
