/*
 * Embeds a ZmSpeakerRenderView in Compose through AndroidView and fills the given modifier's
 * bounds with it. The factory builds the view once, wires it to the current lifecycle owner and
 * binds the first stream id. Later recompositions go through update, which rebinds only when the
 * id differs from the one the view last applied. A non-empty axText turns the box into one
 * accessibility node.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.component.businessline.meeting.render.VideoStreamID

@Composable
fun ZmSpeakerView(
    modifier: Modifier,
    id: VideoStreamID,
    axText: String = ""
) {
    // Read during composition so the factory lambda captures the lifecycle owner in scope at the
    // point where the view is created.
    val lifecycleOwner = LocalLifecycleOwner.current
    Box(
        modifier = modifier
            .then(
                if (axText.isNotEmpty()) Modifier.semantics(mergeDescendants = true) {
                    contentDescription = axText
                } else Modifier
            ),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx ->
                ZmSpeakerRenderView(ctx).apply {
                    init(ctx, VideoRenderer.Type.BaseVideo, true, true)
                    // Binding the lifecycle lets the view stop rendering on ON_STOP and rebind its
                    // last stream on ON_START.
                    bindLifecycle(lifecycleOwner)
                    bindStream(id)
                }
            },
            update = { view ->
                // Rebind only when the speaker stream has changed
                if (id != view.currentStreamID) {
                    // The running render is stopped before the new id is bound, so the old stream
                    // is not left running next to the new one.
                    view.stopRunning(true)
                    view.bindStream(id)
                }
            }
        )
    }
}
