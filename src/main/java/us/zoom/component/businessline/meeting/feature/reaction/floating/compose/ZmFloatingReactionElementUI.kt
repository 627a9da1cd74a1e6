package us.zoom.component.businessline.meeting.feature.reaction.floating.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.viewinterop.AndroidView

import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView

/**
 * Composable function that displays a floating reaction view.
 * This composable uses AndroidView to host a ZmFloatingReactionView in the Compose UI hierarchy.
 */
@Composable
fun FloatingReaction(modifier: Modifier) {
    /**
     * Reference to the ZmFloatingReactionView instance.
     * This ref will be set when AndroidView's factory creates the view.
     */
    val viewRef = remember { Ref<ZmFloatingReactionView?>() }

    AndroidView(
        factory = {
            val view = ZmFloatingReactionView(it)
            viewRef.value = view
            view
        },
        modifier = modifier
    )

    // Keyed on Unit, so the view starts once when this enters the composition and stops once when
    // it leaves; recomposition does not restart it.
    DisposableEffect(Unit) {
        // If the factory has not set the ref yet, starting is skipped and never retried.
        viewRef.value?.startRunning()
        ReactionViewDisposer(viewRef)
    }
}
