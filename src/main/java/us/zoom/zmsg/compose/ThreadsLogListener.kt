/*
 * Implements PredictionLogListener by passing each log entry straight to the onLog method of an
 * MMThreadsFragmentViewModel, with no filtering and no state.
 */
package us.zoom.zmsg.compose

import us.zoom.zmsg.viewmodel.MMThreadsFragmentViewModel
import us.zoom.zmsg.viewmodel.bo.PredictionLogEntry

class ThreadsLogListener(
    private val mViewModel: MMThreadsFragmentViewModel
) : PredictionLogListener {

    override fun onLog(log: PredictionLogEntry) {
        mViewModel.onLog(log)
    }
}
