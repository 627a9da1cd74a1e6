/*
 * Represents the frame-capture phase (idle, capturing, paused or stopped) as singletons whose
 * toString prints the subclass name.
 */
package us.zoom.feature.shareout.state

sealed class CapturingFrameState {

    object Idle : CapturingFrameState()

    object Capturing : CapturingFrameState()

    object Paused : CapturingFrameState()

    object Stopped : CapturingFrameState()

    override fun toString(): String {
        return "[CapturingFrameState]: ${this::class.java.simpleName}"
    }
}
