/*
 * Broadcasts a conference view-mode change to every AicPlusMeetingUiLayerViewModel held by the
 * ViewModelRegistry singleton. Only for SILENT_VIEW does it also close both disclaimer dialogs and
 * hide the AIC+ page, acting on every matching view model.
 */
package us.zoom.aicplus.conf.sink

import com.belrozo.videobox.conference.model.data.ZmConfViewMode
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.interfaces.ViewModeListener
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusMeetingUiLayerViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel

/**
 * Implementation of [ViewModeListener] that relays view mode change events to [AicPlusMeetingUiLayerViewModel].
 * In silent view it also hides the disclaimers and the AIC+ page.
 */
object AicPlusViewModeSink : ViewModeListener {
    override fun onViewModeChanged(viewMode: ZmConfViewMode) {
        val registry = ViewModelRegistry.getInstance()

        val toolbarViewModels = registry.getViewModelsByClass(
            AicPlusMeetingUiLayerViewModel::class.java
        )
        // Every mode, silent view included, is relayed before any hiding runs.
        for (viewModel in toolbarViewModels) {
            viewModel.onModeViewChanged(viewMode)
        }

        // Hiding only goes one way: leaving silent view reshows nothing here.
        if (viewMode == ZmConfViewMode.SILENT_VIEW) {
            val disclaimerViewModels = registry.getViewModelsByClass(
                AicPlusDisclaimerViewModel::class.java
            )
            for (viewModel in disclaimerViewModels) {
                viewModel.showLiveNotesDisclaimerDialog(false)
                viewModel.showAicCustomizedDisclaimerDialogInAudioVideoCase(false)
            }

            val aicPlusPageViewModels = registry.getViewModelsByClass(
                AicPlusUniversalUiViewModel::class.java
            )
            for (viewModel in aicPlusPageViewModels) {
                viewModel.showOrHideAicPlusPage(false)
            }
        }
    }
}
