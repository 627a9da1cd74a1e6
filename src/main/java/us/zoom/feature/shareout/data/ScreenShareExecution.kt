/*
 * Sealed pair of screen-share commands: an idle singleton, and a case carrying the new Android
 * Configuration.
 */
package us.zoom.feature.shareout.data

import android.content.res.Configuration

sealed class ScreenShareExecution {
    object IdleExecution : ScreenShareExecution()

    class ConfigChangeExecution(
        val config: Configuration,
    ) : ScreenShareExecution()

    override fun toString(): String {
        return "[ScreenShareExcution]: ${
            this.javaClass.simpleName
        }"
    }
}
