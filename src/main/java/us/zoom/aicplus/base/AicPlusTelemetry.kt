/*
 * Thin wrappers that each forward fixed numeric scenario or step identifiers to the shared
 * TelemetryHelper instance in a single call, keeping no state of their own.
 */
package us.zoom.aicplus.base

import us.zoom.telemetry.jni.TelemetryHelper

object AicPlusTelemetry {

    fun trackStart() {
        TelemetryHelper.getInstance()
            .endScenario(4, 57, 28)
    }

    fun trackStop() {
        TelemetryHelper.getInstance()
            .startScenario(4, 57, 25)
    }

    fun trackClick() {
        TelemetryHelper.getInstance()
            .startStep(4, 27)
    }

    fun trackView() {
        TelemetryHelper.getInstance()
            .startStep(4, 26)
    }
}
