/*
 * A single HandlerThread, started by the first addRefreshListener, runs refresh and then schedules
 * the next run five seconds later. Each run first checks process importance. Only when the process
 * is visible does it fill the shared procStats and memStats objects in place, telling listeners
 * after each. Readings come from /proc/self, the cpufreq sysfs files, ActivityManager, Debug and
 * Runtime. Unreadable files or values fall back to empty text or 0. App CPU load depends on the
 * CPU and uptime readings kept from the previous run.
 */
package us.zoom.apm.stats

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.SystemClock
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.ResourceHelper
import us.zoom.uicommon.stats.model.ProcStats
import us.zoom.uicommon.stats.stats.model.MemStats

/**
 * Samples the process (/proc/self) and memory state on a background thread every few seconds
 * while refresh listeners are registered, and tells the listeners after each sample. Sampling is
 * paused while the process is not in the foreground.
 */
object ZMStats {

    interface RefreshListener {
        fun onMemStatsUpdated()
        fun onProcStatsUpdated()
    }

    private const val TAG = "ZMStats"
    private const val REFRESH_INTERVAL_MS = 5_000L
    private const val BYTES_PER_MB = 1024L * 1024L
    private const val KB_PER_MB = 1024L

    /**
     * Copy-on-write lets the sampling thread iterate while other threads add listeners.
     */
    private val listeners = CopyOnWriteArrayList<RefreshListener>()
    private var handler: Handler? = null

    /** The latest process sample; counters are deltas to the sample before. */
    @Volatile
    var procStats: ProcStats = ProcStats()
        private set

    /** The latest memory sample, sizes in MB; GC counters are deltas to the sample before. */
    @Volatile
    var memStats: MemStats = MemStats()
        private set

    /** True while the process is in the background; nothing is sampled then. */
    @Volatile
    var isPaused: Boolean = false
        private set

    /**
     * -1 means no earlier reading, so the first app CPU load is 0; these two fields are only
     * touched from refresh on the sampling thread.
     */
    private var lastCpuTimeMs = -1L
    private var lastUptimeMs = 0L

    private val refreshTask = object : Runnable {
        override fun run() {
            refresh()
            // The next run is scheduled after refresh returns, so runs are five seconds plus the
            // sampling time apart.
            handler?.postDelayed(this, REFRESH_INTERVAL_MS)
        }
    }

    @Synchronized
    fun addRefreshListener(listener: RefreshListener) {
        // addIfAbsent keeps a listener from being registered twice.
        listeners.addIfAbsent(listener)
        // With @Synchronized, the check and the creation happen together, so only one thread and
        // handler are made, and the first post starts the loop.
        if (handler == null) {
            val thread = HandlerThread("ZMStats").apply { start() }
            handler = Handler(thread.looper).also { it.post(refreshTask) }
        }
    }

    private fun refresh() {
        // Without an application context nothing is sampled, and isPaused keeps its previous
        // value.
        val context = ResourceHelper.getContext() ?: return
        isPaused = !isForeground()
        if (isPaused) {
            return
        }
        try {
            sampleProc()
            // Listeners hear the process update before memory is sampled; an exception from a
            // listener is logged and skips the rest of that run.
            listeners.forEach { it.onProcStatsUpdated() }
            sampleMem(context)
            listeners.forEach { it.onMemStatsUpdated() }
        } catch (e: Exception) {
            Logger2.error(TAG, e, "refresh failed")
        }
    }

    private fun isForeground(): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        // Lower importance values mean more important, so foreground, foreground-service and
        // visible processes all count as foreground.
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
    }

    private fun sampleProc() {
        val stats = procStats
        // Fields after the command name, which is in parentheses and may hold spaces.
        val stat = readText("/proc/self/stat")
        // Only the last ')' counts, so a command name such as "a) b" still leaves the state letter
        // at fields[0].
        val fields = stat.substringAfterLast(')').trim().split(' ')
        // fields[0] is field 3 of proc(5): state; 7 minflt; 9 majflt; 11/12 utime/stime;
        // 15 priority; 17 num_threads.
        stats.status = fields.getOrNull(0).orEmpty()
        stats.updateMinFlt(fields.getOrNull(7)?.toLongOrNull() ?: 0L)
        stats.updateMajFlt(fields.getOrNull(9)?.toLongOrNull() ?: 0L)
        stats.priority = fields.getOrNull(15)?.toIntOrNull() ?: 0
        stats.threads = fields.getOrNull(17)?.toIntOrNull() ?: 0
        // Counts open descriptors by listing the directory; if the listing fails, the count is 0.
        stats.fd = File("/proc/self/fd").list()?.size ?: 0

        val sched = readKeyValues("/proc/self/sched")
        // Parsing through Double accepts values printed with a fraction, e.g. "12.000000" becomes
        // 12.
        stats.updateIoWait(sched["se.statistics.iowait_count"]?.toDoubleOrNull()?.toInt() ?: 0)
        stats.updateIoWaitTime(sched["se.statistics.iowait_sum"]?.toFloatOrNull() ?: 0F)
        stats.updateVolSwitches(sched["nr_voluntary_switches"]?.toDoubleOrNull()?.toInt() ?: 0)
        stats.updateInvolSwitches(sched["nr_involuntary_switches"]?.toDoubleOrNull()?.toInt() ?: 0)

        stats.freqLoad = readCpuFreqLoad()
        stats.appFreqLoad = readAppCpuLoad()
    }

    /** Current over maximum frequency of all cores, in percent. */
    private fun readCpuFreqLoad(): Int {
        var cur = 0L
        var max = 0L
        // A core whose files cannot be read is left out of both sums.
        for (cpu in 0 until Runtime.getRuntime().availableProcessors()) {
            val dir = "/sys/devices/system/cpu/cpu$cpu/cpufreq"
            val curFreq = readText("$dir/scaling_cur_freq").trim().toLongOrNull() ?: continue
            val maxFreq = readText("$dir/cpuinfo_max_freq").trim().toLongOrNull() ?: continue
            cur += curFreq
            max += maxFreq
        }
        // For example, two cores at 1000000 and 500000 with a maximum of 2000000 each give 1500000
        // * 100 / 4000000 = 37; the result is 0 when no core could be read.
        return if (max > 0) (cur * 100 / max).toInt() else 0
    }

    /** CPU time this process used since the last sample over the time all cores had, in percent. */
    private fun readAppCpuLoad(): Int {
        val cpuTimeMs = Process.getElapsedCpuTime()
        val uptimeMs = SystemClock.uptimeMillis()
        val lastCpu = lastCpuTimeMs
        val lastUptime = lastUptimeMs
        lastCpuTimeMs = cpuTimeMs
        lastUptimeMs = uptimeMs
        // The time available is the uptime since the last sample times the core count; for
        // example, 5000 ms on 8 cores gives 40000 ms, and 2000 ms of CPU use then gives 5.
        val wallMs = (uptimeMs - lastUptime) * Runtime.getRuntime().availableProcessors()
        // The first sample returns 0, as does a sample where uptime did not advance; both readings
        // are stored first anyway.
        if (lastCpu < 0 || wallMs <= 0) {
            return 0
        }
        // Clamped so that timing jitter cannot report below 0 or above 100.
        return ((cpuTimeMs - lastCpu) * 100 / wallMs).toInt().coerceIn(0, 100)
    }

    private fun sampleMem(context: Context) {
        val stats = memStats
        // If the service is missing, total, avail and inLowMem keep their previous values.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (activityManager != null) {
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            stats.total = info.totalMem / BYTES_PER_MB
            stats.avail = info.availMem / BYTES_PER_MB
            stats.inLowMem = info.lowMemory
        }
        val memory = Debug.MemoryInfo()
        Debug.getMemoryInfo(memory)
        // Debug.MemoryInfo reports KB; integer division truncates, so 1536 KB is stored as 1 MB.
        stats.pss = memory.totalPss / KB_PER_MB
        stats.pssSharedDirty = memory.totalSharedDirty / KB_PER_MB
        stats.pssPrivateDirty = memory.totalPrivateDirty / KB_PER_MB
        stats.dalvikPss = memory.dalvikPss / KB_PER_MB
        stats.dalvikSharedDirt = memory.dalvikSharedDirty / KB_PER_MB
        stats.dalvikPrivateDirty = memory.dalvikPrivateDirty / KB_PER_MB
        stats.nativePss = memory.nativePss / KB_PER_MB
        stats.nativeSharedDirty = memory.nativeSharedDirty / KB_PER_MB
        stats.nativePrivateDirty = memory.nativePrivateDirty / KB_PER_MB
        stats.otherPss = memory.otherPss / KB_PER_MB
        stats.otherSharedDirty = memory.otherSharedDirty / KB_PER_MB
        stats.otherPrivateDirty = memory.otherPrivateDirty / KB_PER_MB
        // A missing or unparsable summary stat counts as 0.
        stats.java = memoryStatMb(memory, "summary.java-heap")
        stats.native = memoryStatMb(memory, "summary.native-heap")
        stats.graphic = memoryStatMb(memory, "summary.graphics")

        val runtime = Runtime.getRuntime()
        stats.heapFree = runtime.freeMemory() / BYTES_PER_MB
        stats.heapTotal = runtime.totalMemory() / BYTES_PER_MB
        // Allocated memory is computed as total minus free, read from separate calls.
        stats.heapAllocated = (runtime.totalMemory() - runtime.freeMemory()) / BYTES_PER_MB
        stats.heapMax = runtime.maxMemory() / BYTES_PER_MB
        stats.nativeHeap = Debug.getNativeHeapSize() / BYTES_PER_MB
        stats.nativeAlloc = Debug.getNativeHeapAllocatedSize() / BYTES_PER_MB
        stats.nativeFree = Debug.getNativeHeapFreeSize() / BYTES_PER_MB

        // The runtime counters are handed over as read; an absent or unparsable value becomes 0.
        stats.recordGcCount(Debug.getRuntimeStat("art.gc.gc-count")?.toIntOrNull() ?: 0)
        stats.recordGcTime(Debug.getRuntimeStat("art.gc.gc-time")?.toLongOrNull() ?: 0L)
        stats.recordBlockGcCount(Debug.getRuntimeStat("art.gc.blocking-gc-count")?.toIntOrNull() ?: 0)
        stats.recordBlockGcTime(Debug.getRuntimeStat("art.gc.blocking-gc-time")?.toLongOrNull() ?: 0L)
    }

    private fun memoryStatMb(memory: Debug.MemoryInfo, key: String): Long =
        (memory.getMemoryStat(key)?.toLongOrNull() ?: 0L) / KB_PER_MB

    private fun readText(path: String): String =
        try {
            // Any read failure becomes empty text, so callers fall back to their defaults.
            File(path).readText()
        } catch (e: Exception) {
            ""
        }

    /** Lines of the form "key : value" or "key: value". */
    private fun readKeyValues(path: String): Map<String, String> =
        readText(path).lineSequence()
            .mapNotNull { line ->
                val index = line.indexOf(':')
                // Lines without a colon, or starting with one, are dropped, and only the first
                // colon splits. For example, "nr_voluntary_switches : 42" gives the pair
                // ("nr_voluntary_switches", "42"). With a repeated key, toMap keeps the later
                // value.
                if (index <= 0) null else line.substring(0, index).trim() to line.substring(index + 1).trim()
            }
            .toMap()
}
