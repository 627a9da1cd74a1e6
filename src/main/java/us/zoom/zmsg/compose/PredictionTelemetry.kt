/*
 * Telemetry callbacks; ChatPredictionStrategy reports a ThreadTrackingEvent through onThreadEvent
 * when the caret moves inside its suggestion.
 */
package us.zoom.zmsg.compose

import us.zoom.videomeetings.richtext.spans.RichTextSpan
import us.zoom.zmsg.viewmodel.bo.ThreadTrackingEvent

interface PredictionTelemetry {

    fun onClear()

    fun onFormatsChanged(formatClzs: List<Class<out RichTextSpan>>)

    fun onThreadEvent(log: ThreadTrackingEvent)
}
