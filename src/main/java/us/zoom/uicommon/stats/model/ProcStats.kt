/*
 * Holds one sample of process statistics for toJson. Six counters are stored as differences: each
 * update method subtracts the previous raw reading kept in its prev property, stores the result
 * behind a read-only getter, then saves the new reading, so reads give the change since the last
 * update.
 */
package us.zoom.uicommon.stats.model

import org.json.JSONObject

/**
 * Only constructor properties feed the generated equals, hashCode, toString and copy; the prev
 * readings declared in the body do not, so a copy starts them at zero again.
 */
data class ProcStats(
    var status          : String = "",
    @get:JvmName("getFreqLoadValue") var freqLoad        : Int    = 0,
    @get:JvmName("getAppFreqLoadValue") var appFreqLoad     : Int    = 0,
    @get:JvmName("getPriorityValue") var priority        : Int    = 0,
    @get:JvmName("getThreadsValue") var threads         : Int    = 0,
    var fd              : Int    = 0,
    private var __majFlt        : Long  = 0L,
    private var __minFlt        : Long  = 0L,
    private var __ioWait        : Int   = 0,
    private var __ioWaitTime    : Float = 0F,
    private var __volSwitches   : Int   = 0,
    private var __involSwitches : Int   = 0,
) {
    // Last raw samples; the counters above hold the delta to them.
    var prevMajFlt        : Long  = 0L
        private set
    var prevMinFlt        : Long  = 0L
        private set
    var prevIoWait        : Int   = 0
        private set
    var prevIoWaitTime    : Float = 0F
        private set
    var prevVolSwitches   : Int   = 0
        private set
    var prevInvolSwitches : Int   = 0
        private set

    val majFlt: Long
        get() = __majFlt

    val minFlt: Long
        get() = __minFlt

    val ioWait: Int
        get() = __ioWait

    val ioWaitTime: Float
        get() = __ioWaitTime

    val volSwitches: Int
        get() = __volSwitches

    val involSwitches: Int
        get() = __involSwitches

    fun toJson(): JSONObject {
        val json = JSONObject()
        with (json) {
            put("status", status)
            put("freqLoad", freqLoad)
            put("appFreqLoad", appFreqLoad)
            put("priority", priority)
            put("threads", threads)
            put("fd", fd)
            put("majFlt", majFlt)
            put("minFlt", minFlt)
            put("ioWait", ioWait)
            put("ioWaitTime", ioWaitTime)
            put("volSwitches", volSwitches)
            put("involSwitches", involSwitches)
        }
        return json
    }

    fun updateIoWaitTime(new: Float) {
        // With prev 3.5 and new 5.0 the stored value is 1.5 and prev becomes 5.0; overwriting prev
        // first would give zero.
        __ioWaitTime = new - prevIoWaitTime
        prevIoWaitTime = new
    }

    fun updateMajFlt(new: Long) {
        // Right after construction prev is 0, so a first reading of 120 reports 120.
        __majFlt = new - prevMajFlt
        prevMajFlt = new
    }

    fun updateMinFlt(new: Long) {
        __minFlt = new - prevMinFlt
        prevMinFlt = new
    }

    fun updateInvolSwitches(new: Int) {
        __involSwitches = new - prevInvolSwitches
        prevInvolSwitches = new
    }

    fun updateIoWait(new: Int) {
        __ioWait = new - prevIoWait
        prevIoWait = new
    }

    fun updateVolSwitches(new: Int) {
        __volSwitches = new - prevVolSwitches
        prevVolSwitches = new
    }

}
