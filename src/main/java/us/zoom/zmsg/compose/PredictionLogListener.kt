/*
 * Receives PredictionLogEntry values one at a time through onLog, its single callback.
 */
package us.zoom.zmsg.compose

import us.zoom.zmsg.viewmodel.bo.PredictionLogEntry

interface PredictionLogListener {

    fun onLog(log: PredictionLogEntry)
}
