/*
 * Embeds a ZmBoomReactionView in Compose and ties its running state to the composable's lifetime:
 * the view is started when the composable enters composition and stopped when it is disposed.
 */
package us.zoom.component.businessline.meeting.feature.reaction.boom.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.viewinterop.AndroidView
import us.zoom.component.businessline.meeting.feature.reaction.boom.view.ZmBoomReactionView

@Composable
fun BoomReaction(modifier: Modifier) {
    // Holds the view instance so the effect below can reach it; the factory fills it in when the
    // view is created.
    val viewRef = remember { Ref<ZmBoomReactionView>() }

    AndroidView(
        modifier = modifier,
        factory = { context: android.content.Context ->
            ZmBoomReactionView(context).also {
                viewRef.value = it
            }
        }
    )

    // Keyed on Unit, so this runs once per composition lifetime; if the view has no director yet,
    // startRunning only logs an error.
    DisposableEffect(Unit) {
        viewRef.value?.startRunning()
        onDispose {
            viewRef.value?.stopRunning()
        }
    }

}
