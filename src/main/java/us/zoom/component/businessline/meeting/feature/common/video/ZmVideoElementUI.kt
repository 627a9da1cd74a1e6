/*
 * Builds the paged video stripe as Jetpack Compose UI: a row with a previous-page button, a native
 * stripe render view filling the space between, and a next-page button. The caller owns the paging
 * state, passing in the current page index and page count and receiving back-button clicks and
 * page-count changes through callbacks. The render view reports how many pages its streams need
 * through onPageCountChanged, so the caller can update pageCount and, with it, whether each button
 * is enabled. Each recomposition pushes the current page index and stream list into the existing
 * render view.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.belrozo.videobox.view.video.VideoRenderer

import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

@Composable
fun stripeVideo(
    modifier: Modifier,
    streams: List<VideoStreamID>,
    pageIndex: Int,
    pageCount: Int,
    onClickPrevPage: () -> Unit,
    onClickNextPage: () -> Unit,
    onPageCountChanged: (Int) -> Unit
) {
    // The 100dp horizontal padding is taken from the modifier the caller passes in, so both
    // buttons and the stripe sit inside it.
    Row(
        modifier = modifier.padding(horizontal = 100.dp),
        horizontalArrangement = Arrangement.Absolute.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The previous button is enabled only when a page exists before the current one, so on
        // page 0 it is hidden.
        TurnPageButton(pageIndex > 0, R.string.zm_ax_polling_btn_prev_307501, R.drawable.icon_gallery_turn_left, onClickPrevPage)
        Spacer(modifier = Modifier.width(4.dp))
        ZmStripeView(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            pageIndex = pageIndex,
            streams = streams,
            onPageCountChanged = onPageCountChanged
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The next button is enabled only when the current page is not the last, so with pageCount
        // 3 it is off on index 2, and with pageCount 0 it is off on every index.
        TurnPageButton(pageIndex < pageCount - 1, R.string.zm_ax_polling_btn_next_307501, R.drawable.icon_gallery_turn_right, onClickNextPage)
    }
}

@Preview
@Composable
@Suppress("TEST")
fun PreviewTurnPageButton() {
    ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
        // Leaves enabled at its default of true, so the preview shows the visible, clickable
        // state.
        TurnPageButton(nameId = R.string.zm_polling_btn_next_307501, iconId = R.drawable.icon_gallery_turn_right, onClick = {})
    }
}

@Composable
internal fun TurnPageButton(
    enabled: Boolean = true,
    nameId: Int,
    iconId: Int,
    onClick: () -> Unit
) {
    val stateDisabledString = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    // Builds the accessibility label by inserting the button's name string into a shared button
    // template.
    val axText = stringResource(id = R.string.zm_accessibility_button_99142, stringResource(nameId))
    // The background comes before alpha in the chain, so a disabled button still draws its 24dp
    // black column while its icon turns fully transparent, keeping the layout width fixed.
    val modifier = Modifier
        .fillMaxHeight()
        .width(24.dp)
        .background(Color.Black)
        .alpha(if (enabled) 1f else 0f)
        .semantics(mergeDescendants = true) {
            stateDescription = when {
                !enabled -> stateDisabledString
                else -> ""
            }
            contentDescription = axText
        }
        .then(
            when {
                // No click handler is attached when the button is disabled, so taps on the
                // invisible button do nothing.
                enabled -> Modifier.clickable(onClick = { onClick() })
                else -> Modifier
            }
        )
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The empty description leaves the merged box semantics as the only spoken label.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
private fun ZmStripeView(
    modifier: Modifier,
    pageIndex: Int,
    streams: List<VideoStreamID>,
    onPageCountChanged: (Int) -> Unit
) {
    val owner = LocalLifecycleOwner.current
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The factory runs only when the view is first created, so the lifecycle owner and
        // onPageCountChanged are bound then, from that composition's values.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                ZmStripeRenderView(context).also {
                    it.init(context, VideoRenderer.Type.StripeVideo, true, true)
                    it.bindLifecycle(owner)
                    it.startWithPage(pageIndex, streams, onPageCountChanged)
                }
            },
            update = { zmStripeVideoRenderView -> zmStripeVideoRenderView.updateParams(pageIndex, streams) }
        )
    }
}
