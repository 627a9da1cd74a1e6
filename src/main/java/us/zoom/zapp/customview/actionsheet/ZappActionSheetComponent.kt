package us.zoom.zapp.customview.actionsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.zapp.ZappViewModels
import us.zoom.zapp.customview.actionsheet.view.ZappBottomMutiOperationActionSheet
import us.zoom.zapp.customview.titlebar.action.TitleBarAction
import us.zoom.zapp.fragment.ZappFragmentHost
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel

/**
 * Opens the zapp action sheet of the host's instance when the title bar's "more" button is tapped.
 */
class ZappActionSheetComponent(private val host: ZappFragmentHost) {

    /**
     * Call once the host's view exists: listens to the title bar for as long as the view is started.
     */
    fun initialize() {
        val fragment = host.fragment()
        val zappAppInst = host.getZappAppInst()
        val titleBarViewModel = ZappViewModels.getViewModel(zappAppInst, ZappTitleBarViewModel::class.java)
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleBarViewModel.getActionFlow().collect { action ->
                    if (action == TitleBarAction.More) {
                        ZappBottomMutiOperationActionSheet.show(fragment.childFragmentManager, zappAppInst)
                    }
                }
            }
        }
    }
}
