/*
 * Forwards each PredictionTelemetry callback unchanged to the method of the same name on a
 * ChatPredictionViewModel. It keeps no state of its own and adds no logic.
 */
package us.zoom.zmsg.compose

import us.zoom.videomeetings.richtext.spans.RichTextSpan
import us.zoom.zmsg.viewmodel.ChatPredictionViewModel
import us.zoom.zmsg.viewmodel.bo.ThreadTrackingEvent

class PredictionTelemetryAdapter(
    private val viewModel: ChatPredictionViewModel
) : PredictionTelemetry {

    override fun onClear() {
        viewModel.onClear()
    }

    override fun onFormatsChanged(formatClzs: List<Class<out RichTextSpan>>) {
        viewModel.onFormatsChanged(formatClzs)
    }

    override fun onThreadEvent(log: ThreadTrackingEvent) {
        viewModel.onThreadEvent(log)
    }
}
