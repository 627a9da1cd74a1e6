/*
 * Hosts a paged video gallery inside Compose and draws a page-turn button for it. ZmGalleryView
 * creates the native render view once, initializes it, binds it to the current lifecycle and
 * starts it with the first page, stream list and callbacks. Later page or stream changes reach the
 * same view only through updateParams on recomposition. TurnPageButton is a fixed-size column with
 * an icon and a page label, whose merged semantics replace what its children would announce, and
 * it adds click handling only when enabled.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

@Composable
fun ZmGalleryView(
    modifier: Modifier,
    pageIndex: Int,
    streams: List<VideoStreamID>,
    onPageCountChanged: (Int) -> Unit,
    onPageSizeChanged: (pageIndex: Int) -> Unit
) {
    // Read here because the factory lambda below is not composable and cannot read a
    // CompositionLocal itself.
    val lifeCycleOwner = LocalLifecycleOwner.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs only when the view is created, so the arguments to startRunning are the
        // initial ones; afterwards update re-sends only pageIndex and streams, never the two
        // callbacks.
        AndroidView(factory = { context ->
            ZmGalleryRenderView(context).apply {
                init(context, VideoRenderer.Type.GalleryVideo, true, true)
                bindLifecycle(lifeCycleOwner)
                startRunning(pageIndex, streams, onPageCountChanged, onPageSizeChanged)
            }
        }, modifier = Modifier.fillMaxSize(), update = {
            it.updateParams(pageIndex, streams)
        })
    }
}


@Composable
fun TurnPageButton(
    enabled: Boolean = true,
    nameId: Int,
    iconId: Int,
    pageTxt: String,
    onClick: () -> Unit
) {
    // Both strings are resolved here because stringResource is composable and the semantics block
    // below is not.
    val btnDisEnabledText = stringResource(R.string.zm_accessbility_btn_disabled_453189)
    val btnText = stringResource(R.string.zm_accessibility_button_99142, stringResource(nameId))

    // Alpha comes after background, so the black backdrop stays opaque while the icon and label
    // fade to 0.38 when disabled.
    Column(
        modifier = Modifier
            .height(128.dp)
            .width(32.dp)
            .background(color = Color.Black)
            .alpha(if (enabled) 1f else 0.38f)
            .semantics(mergeDescendants = true) {
                // An empty state description when enabled adds nothing to what is announced.
                stateDescription = if (enabled) "" else btnDisEnabledText
                // With descendants merged, the empty image description and the cleared label leave
                // btnText as the only spoken name.
                contentDescription = btnText
            }
            .then(if (enabled) Modifier.clickable { onClick() } else Modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.FillBounds
        )

        Spacer(
            modifier = Modifier
                .height(4.dp)
        )

        // Clearing semantics keeps the page text out of the merged button description.
        Text(
            text = pageTxt,
            modifier = Modifier.clearAndSetSemantics { },
            color = ZMPrismColors.colors.l2(),
            fontSize = 10.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp
        )
    }
}

@ZmPrismCombinedPreview
@Composable
fun PreviewTurnPageButton() {
    // The preview applies the dark theme around empty content, so it renders no button.
    ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {

    }
}
