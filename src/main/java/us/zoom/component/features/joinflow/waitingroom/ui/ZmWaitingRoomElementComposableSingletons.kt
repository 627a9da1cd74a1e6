/*
 * Holds fixed composable lambdas as properties of one object: three icon lambdas and two sample
 * lambdas that render the waiting-room title bar and content container with hard-coded inputs.
 * Each lambda is created once and the same instance is handed out wherever the property is read,
 * so references to it stay stable across recompositions. The sample lambdas pass only no-op
 * callbacks, so taps in them do nothing. Their state comes entirely from literal
 * WaitingRoomSplashData values wrapped in ZmWaitingRoomPageUIState. The only state kept is the
 * scroll state that layoutSamples remembers during composition.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.outlined.getMoreSmall
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.uinova.compose.getIconSize
import us.zoom.videomeetings.R

/**
 * As a Kotlin object it is initialized on first access and shared by every caller in the process,
 * so these lambdas are never rebuilt per screen.
 */
internal object ZmWaitingRoomElementComposableSingletons {
    /**
     * Size comes from the shared iconSize, and the tint is read from LocalZMPrismColors during
     * composition, so it follows the current theme colors.
     */
    val moreButtonIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(getIconSize()),
            imageVector = PrismIcons.Outlined.getMoreSmall(),
            contentDescription = stringResource(id = R.string.zm_btn_more_no_dot),
            tint = LocalZMPrismColors.current.l2
        )
    }

    /**
     * Sized to a fixed 16.dp rather than getIconSize(), and no tint is passed, so Icon falls back
     * to its default tint taken from LocalContentColor.
     */
    val moreChatIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = ImageVector.vectorResource(id = R.drawable.zm_menu_icon_more_chat),
            contentDescription = ""
        )
    }

    /**
     * Follows the same pattern as moreChatIcon: fixed 16.dp size and default tint, differing only
     * in the drawable resource.
     */
    val reportIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = ImageVector.vectorResource(id = R.drawable.icon_report),
            contentDescription = ""
        )
    }


    /**
     * Stacks three title bars top-to-start with 10.dp spacers between them. All four lambda
     * arguments are no-ops and the Boolean arguments are the same each time, so the Long argument
     * is the only input that varies.
     */
    val buttonColumn: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // First variant, passing 1000L as the Long argument.
            WaitingRoomTitleBar(
                {},
                {},
                {},
                {},
                true,
                1000L,
                true
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Second variant, passing 9L, with all other arguments as in the first call.
            WaitingRoomTitleBar(
                {},
                {},
                {},
                {},
                true,
                9L,
                true
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Third variant, passing 20L.
            WaitingRoomTitleBar(
                {},
                {},
                {},
                {},
                true,
                20L,
                true
            )
        }
    }


    /**
     * One modifier is shared by all five samples, giving each a fixed 300.dp height. Five samples
     * plus four 10.dp spacers come to 5 × 300 + 4 × 10 = 1540.dp, so the Column needs
     * verticalScroll to reach the later samples.
     */
    val layoutSamples: @Composable () -> Unit =  {
        val modifier = Modifier.fillMaxWidth().height(300.dp)
        Column(
            modifier = Modifier.fillMaxHeight().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // DEFAULT layout sample that sets only title and defaultImgPath, so every other
            // WaitingRoomSplashData field keeps its default value.
            ContentContainer(
                modifier = modifier,
                splashData = ZmWaitingRoomPageUIState(
                    data = WaitingRoomSplashData(
                        layoutType = WaitingRoomLayoutType.DEFAULT,
                        title = "default title",
                        defaultImgPath = "default_image"
                    )
                ),
                callback = {},
                onLoadImage = {}
            )

            Spacer(Modifier.height(10.dp))

            // LOGO layout sample that pairs a logoPath with a long description, exercising how
            // longer text is laid out in the fixed 300.dp box.
            ContentContainer(
                modifier = modifier,
                splashData = ZmWaitingRoomPageUIState(
                    data = WaitingRoomSplashData(
                        layoutType = WaitingRoomLayoutType.LOGO,
                        title = "logo title",
                        description = "description description description description description description description",
                        logoPath = "logoPath"
                    )
                ),
                callback = {},
                onLoadImage = {}
            )

            Spacer(Modifier.height(10.dp))

            // A VIDEO sample with videoDownloadStatus = 2 and no videoPath. The last sample has the same
            // state but does set a path.
            ContentContainer(
                modifier = modifier,
                splashData = ZmWaitingRoomPageUIState(
                    data = WaitingRoomSplashData(
                        layoutType = WaitingRoomLayoutType.VIDEO,
                        title = "video title empty",
                        description = "video description description description description description description description",
                        videoDownloadStatus = 2
                    )
                ),
                callback = {},
                onLoadImage = {},
                onPlayVideo = {}
            )

            Spacer(Modifier.height(10.dp))

            // The only sample with videoDownloadStatus = 1 and a videoDownloadPercent (0.3f).
            ContentContainer(
                modifier = modifier,
                splashData = ZmWaitingRoomPageUIState(
                    data = WaitingRoomSplashData(
                        layoutType = WaitingRoomLayoutType.VIDEO,
                        title = "video downloading title",
                        description = "video description description description description description description description",
                        videoPath = "https://www.runoob.com/try/demo_source/mov_bbb.mp4",
                        videoDownloadStatus = 1,
                        videoDownloadPercent = 0.3f
                    )
                ),
                callback = {},
                onLoadImage = {},
                onPlayVideo = {}
            )

            Spacer(Modifier.height(10.dp))

            // Final VIDEO sample. Unlike the two VIDEO samples before it, it omits onPlayVideo, so
            // ContentContainer's default for that parameter applies here.
            ContentContainer(
                modifier = modifier,
                splashData = ZmWaitingRoomPageUIState(
                    data = WaitingRoomSplashData(
                        layoutType = WaitingRoomLayoutType.VIDEO,
                        title = "video title",
                        description = "video description description description description description description description",
                        videoPath = "https://www.runoob.com/try/demo_source/mov_bbb.mp4",
                        videoDownloadStatus = 2
                    )
                ),
                callback = {},
                onLoadImage = {}
            )
        }
    }
}
