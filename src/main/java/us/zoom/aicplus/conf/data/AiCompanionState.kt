/*
 * A single process-wide mutable enabled flag, false until set.
 */
package us.zoom.aicplus.conf.data

object AiCompanionState {
    var enabled= false

    const val SIZE = 8
}
