/*
 * Binding looks up the ToolbarControllerViewModel for the given FragmentActivity, registers this
 * object with it as a listener, and keeps the reference. onCleared drops that reference. So
 * getToolbarControllerViewModel returns null before any bind, after clearing, or when no instance
 * was found.
 */
package us.zoom.meeting.toolbar.controller.communicator

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel

/**
 * 负责绑定 ToolbarControllerViewModel，并在清理时释放对其的引用。
 */
internal class ToolbarControllerCommunicator : ToolbarControllerBinder, ToolbarControllerClearListener {

    companion object {
        private const val TAG = "ToolbarControllerCommunicator"
    }

    private var viewModel: ToolbarControllerViewModel? = null

    override fun bindToolbarControllerViewModel(fragmentActivity: FragmentActivity) {
        Logger2.e(TAG, "[bindToolbarControllerViewModel]")
        // When getInstance returns null, any earlier reference is overwritten with null and
        // nothing is registered.
        viewModel = ToolbarControllerViewModel.getInstance(fragmentActivity)?.also {
            it.registerCommunicator(this)
        }
    }

    override fun getToolbarControllerViewModel(): ToolbarControllerViewModel? {
        Logger2.e(TAG, "[getToolbarControllerViewModel]")
        return viewModel
    }

    override fun onCleared() {
        Logger2.e(TAG, "[onCleared]")
        viewModel = null
    }
}
