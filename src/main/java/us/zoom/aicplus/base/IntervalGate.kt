/*
 * Throttles repeated actions: isIntervalElapsed returns true at most once per interval (1000 ms
 * with the no-argument constructor) and records the time of each accepted call.
 */
package us.zoom.aicplus.base

class IntervalGate constructor(interval: Int) {

    private var intervalMillis: Int = 0
    constructor() : this(
        1000
    ) {

    }

    init {
        intervalMillis = interval
    }

    private var lastTimeMillis: Long = 0
    fun isIntervalElapsed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict and lastTimeMillis starts at 0, so the first call passes. With
        // interval 1000 and a last accept at 5000, a call at 6000 returns false and a call at 6001
        // returns true.
        if (currentTimeMillis - lastTimeMillis > intervalMillis) {
            lastTimeMillis = currentTimeMillis
            return true
        }
        return false
    }

}
