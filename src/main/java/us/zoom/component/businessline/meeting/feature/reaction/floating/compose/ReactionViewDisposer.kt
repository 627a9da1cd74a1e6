package us.zoom.component.businessline.meeting.feature.reaction.floating.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.node.Ref

import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView

/**
 * A disposable effect result that stops the floating reaction view when disposed.
 *
 * @property viewRef Reference to the ZmFloatingReactionView instance that needs to be stopped
 */
class ReactionViewDisposer(
    private val viewRef: Ref<ZmFloatingReactionView?>,
) : DisposableEffectResult {

    /**
     * Called when the effect leaves the composition.
     * Stops the referenced view if it was created.
     */
    override fun dispose() {
        // The ref stays null when the factory never ran, so there is nothing to stop in that case.
        viewRef.value?.stopRunning()
    }

}
