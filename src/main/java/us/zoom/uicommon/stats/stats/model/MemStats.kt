package us.zoom.uicommon.stats.stats.model

import org.json.JSONException
import org.json.JSONObject

data class MemStats(
    var total: Long = 0,
    var avail: Long = 0,
    @get:JvmName("isInLowMem") var inLowMem: Boolean = false,
    var pss: Long = 0,
    @get:JvmName("getNativeMem") var native: Long = 0,
    @get:JvmName("getJavaMem") var java: Long = 0,
    var graphic: Long = 0,
    var heapFree: Long = 0,
    var heapAllocated: Long = 0,
    var heapTotal: Long = 0,
    var heapMax: Long = 0,
    var pssSharedDirty: Long = 0,
    var pssPrivateDirty: Long = 0,
    var dalvikPss: Long = 0,
    var dalvikSharedDirt: Long = 0,
    var dalvikPrivateDirty: Long = 0,
    var nativePss: Long = 0,
    var nativeSharedDirty: Long = 0,
    var nativePrivateDirty: Long = 0,
    var otherPss: Long = 0,
    var otherSharedDirty: Long = 0,
    var otherPrivateDirty: Long = 0,
    var nativeFree: Long = 0,
    var nativeHeap: Long = 0,
    var nativeAlloc: Long = 0,
    private var __gcCount: Int = 0,
    private var __blockGcCount: Int = 0,
    private var __gcTime: Long = 0,
    private var __blockGcTime: Long = 0,
) {

    /**
     * These baselines are declared in the class body, so equals, hashCode and copy ignore them. A
     * copy starts with every baseline at 0, and its next record call reports the full total rather
     * than a delta. Only the record methods change them.
     */
    var lastGcCount: Int = 0
        private set
    var lastBlockGcCount: Int = 0
        private set
    var lastGcTime: Long = 0
        private set
    var lastBlockGcTime: Long = 0
        private set

    /** GC count since the previous recorded value. */
    val gcCount: Int
        get() = __gcCount

    /** Blocking GC count since the previous recorded value. */
    val blockGcCount: Int
        get() = __blockGcCount

    /** GC time since the previous recorded value. */
    val gcTime: Long
        get() = __gcTime

    /** Blocking GC time since the previous recorded value. */
    val blockGcTime: Long
        get() = __blockGcTime

    /**
     * @return JSON object representation of this [MemStats] instance.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        // Only the summary fields and the GC deltas are written. Total, the PSS breakdown and the
        // baselines are left out.
        return JSONObject().apply {
            put("avail", avail)
            put("inLowMem", inLowMem)
            put("pss", pss)
            put("native", native)
            put("java", java)
            put("graphic", graphic)
            put("heapFree", heapFree)
            put("heapAllocated", heapAllocated)
            put("heapTotal", heapTotal)
            put("heapMax", heapMax)
            put("gcCount", gcCount)
            put("blockGcCount", blockGcCount)
            put("gcTime", gcTime)
            put("blockGcTime", blockGcTime)
        }
    }

    /**
     * Provide MemStats description
     * @return description string
     */
    fun describe(): String {
        return "\nTotal: ${total}MB, Available: ${avail}MB, LowMemory: ${inLowMem}" +
                "\nPSS: ${pss}MB, Native: ${native}MB, Java: ${java}MB, Graphic: ${graphic}MB" +
                "\n PSS Details: (Total, SharedDirty, PrivateDirty)" +
                "\n     Total: ${pss}MB, ${pssSharedDirty}MB, ${pssPrivateDirty}MB" +
                "\n     Dalvik: ${dalvikPss}MB, ${dalvikSharedDirt}MB, ${dalvikPrivateDirty}MB" +
                "\n     Native: ${nativePss}MB, ${nativeSharedDirty}MB, ${nativePrivateDirty}MB" +
                "\n     Other: ${otherPss}MB, ${otherSharedDirty}MB, ${otherPrivateDirty}MB" +
                "\n Heap Details: (Max Size ${heapMax}MB)" +
                "\n     Total: ${heapTotal}MB, Allocated: ${heapAllocated}MB, Free: ${heapFree}MB" +
                "\n GC Details: " +
                "\n     GC Count: $gcCount, GC Time: $gcTime" +
                "\n     Blocking GC Count: $blockGcCount, GC Time: $blockGcTime"
    }

    /**
     * Caches the specified [blockGcSize] and updates current metrics against the last collected blockGc time.
     */
    fun recordBlockGcTime(blockGcSize: Long) {
        // Take the delta before overwriting the stored total, or it would always be zero. The
        // first call compares against 0, so it reports the whole cumulative value.
        __blockGcTime = blockGcSize - lastBlockGcTime
        lastBlockGcTime = blockGcSize
    }

    /**
     * Caches the specified [gcSize] and updates current metrics against the last collected Gc time.
     */
    fun recordGcTime(gcSize: Long) {
        // Same delta rule as recordBlockGcTime: subtract the old baseline first, then store the
        // new one.
        __gcTime = gcSize - lastGcTime
        lastGcTime = gcSize
    }

    /**
     * Caches the specified [blockGcCnt] and updates current metrics against the last collected blockGc count.
     */
    fun recordBlockGcCount(blockGcCnt: Int) {
        // Same delta rule as recordGcCount, kept separately for blocking GCs.
        __blockGcCount = blockGcCnt - lastBlockGcCount
        lastBlockGcCount = blockGcCnt
    }

    /**
     * Caches the specified [size] and updates current metrics against the last collected Gc count.
     */
    fun recordGcCount(size: Int) {
        // Takes a running total and keeps only the growth since the previous call. For example,
        // recording 10 and then 25 leaves gcCount at 15 and lastGcCount at 25.
        __gcCount = size - lastGcCount
        lastGcCount = size
    }
}
