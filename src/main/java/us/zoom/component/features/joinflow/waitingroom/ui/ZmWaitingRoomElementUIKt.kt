/*
 * Builds the Compose UI for the waiting room shown while joining a meeting. It has a title bar
 * with a More menu, a content panel that renders a host-configured image, logo or looping video, a
 * meeting-info block with leave and host sign-in buttons, and the local audio/video preview.
 * WaitingRoomMainContent is the entry point: it reads ZmWaitingRoomPageUIState and
 * AVPreviewUIState and picks a tablet, phone-portrait or phone-landscape arrangement, each placing
 * WaitingRoomContentContainer and WaitingRoomMeetingInfoContainer with a 70/30 weight split. The
 * only state kept here is the menu's open flag and the ExoPlayer inside VideoPlayer; every user
 * action leaves through the callback parameters. The two Preview functions render pieces once per
 * sample state from ZmWaitingRoomPagePreviewProvider.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerView
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.VideoPreviewPanel
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState
import us.zoom.prism.compose.autogen.ZMPrismRadius
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.icons.ZMPrismIcons
import us.zoom.prism.compose.icons.outlined.More
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.uinova.compose.CommonTitleBar
import us.zoom.uinova.compose.getIconButtonSize
import us.zoom.videomeetings.R

/**
 * Fixed width of the audio/video preview column in the tablet layout; the meeting info beside it
 * takes whatever width of that row is left.
 */
private val previewPaneWidth = 200.dp

/**
 * Title bar whose More button opens a menu with an optional Chat entry and an always-present
 * Report entry, and carries an unread-chat badge. The value passed as showTitleBar comes from
 * showMoreBtn, which WaitingRoomMainContent sets from isChatOrReportVisible. The menu's open flag
 * is remembered inside the moreBtnContent slot. Each menu item clears it before calling its
 * callback, so the menu closes even when the callback moves to another screen.
 */
@Composable
internal fun WaitingRoomTitleBar(
    onClickMini: () -> Unit,
    onClickLeave: () -> Unit,
    onClickReport: () -> Unit,
    onClickChat: () -> Unit,
    showChatInMore: Boolean,
    unReadChatCount: Long,
    showMoreBtn: Boolean,
) {
    CommonTitleBar(
        showTitleBar = showMoreBtn,
        onClickMinimize = {
            onClickMini.invoke()
        },
        minimizeIcon = ImageVector.vectorResource(id = R.drawable.icon_minimize_outline),
        minimizeBtnHint = stringResource(id = R.string.zm_mi_minimize_meeting_32646),
        moreIcon = ZMPrismIcons.Outlined.More,
        moreBtnContent = {
            var opened by remember { mutableStateOf(false) }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box stacks the icon button, the badge and the menu; the badge is declared
                // after the icon, so it draws over it at the Box's default top-start corner.
                Box {
                    IconButton(
                        onClick = {
                            opened = true
                        },
                        modifier = Modifier.size(getIconButtonSize()),
                    ) {
                        Icon(
                            imageVector = ZMPrismIcons.Outlined.More,
                            contentDescription = null
                        )
                    }
                    // The badge appears only for a positive count, and its text is capped: a count
                    // of 7 shows "7", while 150 shows "99+".
                    if (unReadChatCount > 0) {
                        val text = if (unReadChatCount > 99) "99+" else unReadChatCount.toString()
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(Color(0xFFDE2828), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = text,
                                modifier = Modifier.align(Alignment.Center),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                    // expanded follows the remembered opened flag; a dismiss request sets it
                    // false, and so does each item's onClick before its callback runs.
                    ZMMenu(
                        modifier = Modifier
                            .wrapContentWidth()
                            .defaultMinSize(minWidth = 100.dp)
                            .background(LocalZMPrismColors.current.backgroundColor()),
                        expanded = opened,
                        onDismissRequest = {
                            opened = false
                        },
                        content = {
                            if (showChatInMore) {
                                // The Chat entry repeats the same capped count 8 dp after its
                                // label and is left out entirely when showChatInMore is false,
                                // which leaves Report as the only item.
                                DropdownMenuItem(
                                    text = {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            Text(text = stringResource(id = R.string.zm_btn_chat))
                                            if (unReadChatCount > 0) {
                                                Spacer(modifier = Modifier.width(8.dp))
                                                Text(
                                                    text = if (unReadChatCount > 99) "99+" else unReadChatCount.toString()
                                                )
                                            }
                                        }
                                    },
                                    onClick = {
                                        opened = false
                                        onClickChat()
                                    }
                                )
                            }
                            DropdownMenuItem(
                                text = { Text(text = stringResource(id = R.string.zm_btn_report)) },
                                onClick = {
                                    opened = false
                                    onClickReport()
                                }
                            )
                        }
                    )
                }
            }
        }
    )
}

/**
 * Shows the meeting topic, an optional time, the waiting message with a small spinner, and the
 * leave and optional host sign-in buttons. They sit in one vertically scrolling column with 8 dp
 * spacing, so the buttons can still be reached when the weighted slot the column gets is shorter
 * than its content. alignment affects only the horizontal placement of the children and defaults
 * to Start.
 */
@Composable
private fun WaitingRoomMeetingInfoContainer(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    uiState: ZmWaitingRoomPageUIState,
    onClickHostSignIn: () -> Unit,
    onClickLeave: () -> Unit,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = alignment,
    ) {
        // The topic is limited to two lines in the primary text colour.
        ZmBasicText(
            prismTextStyle = Typography.TitleMedium,
            text = uiState.meetingTopic,
            color = LocalZMPrismColors.current.primaryText(),
            fontWeight = FontWeight(590),
            maxLines = 2,
        )
        // An empty time string removes the row altogether, so no spacing is spent on a blank line.
        if (uiState.meetingTimeTxt.isNotEmpty()) {
            ZmBasicText(
                prismTextStyle = Typography.BodyMedium,
                text = uiState.meetingTimeTxt,
                color = LocalZMPrismColors.current.primaryText(),
            )
        }
        //waitStartingMeetingBy
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The waiting message and a 10 dp spinner with a 2 dp stroke share one row, centred
            // vertically, 8 dp apart.
            ZmBasicText(
                prismTextStyle = Typography.BodySmall,
                text = uiState.waitingMessage,
                color = LocalZMPrismColors.current.secondaryText(),
            )
            Spacer(modifier = Modifier.width(8.dp))
            CircularProgressIndicator(
                modifier = Modifier.size(10.dp),
                color = LocalZMPrismColors.current.primaryText(),
                strokeWidth = 2.dp
            )
        }
        // Tablet puts the buttons side by side at their natural widths, with the sign-in button at
        // Medium size. Phone stacks them full width at Large size, 8 dp apart. Host sign-in
        // appears only when isJbhWithSignBtn is true; Leave is always present.
        if (uiState.isTabletUiMode) {
            Row(verticalAlignment = Alignment.Top) {
                if (uiState.isJbhWithSignBtn) {
                    ZMPrismButton(
                        size = ButtonSizes.Medium,
                        variation = ZMBasicButtonVariations.Secondary,
                        text = stringResource(id = R.string.zm_btn_host_login_874220),
                        onClick = onClickHostSignIn
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                ZMPrismButton(
                    modifier = Modifier,
                    size = ButtonSizes.Large,
                    variation = ZMBasicButtonVariations.DestructivePrimary,
                    text = stringResource(id = R.string.zm_btn_leave_meeting),
                    onClick = onClickLeave
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                if (uiState.isJbhWithSignBtn) {
                    ZMPrismButton(
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSizes.Large,
                        variation = ZMBasicButtonVariations.Secondary,
                        text = stringResource(id = R.string.zm_btn_host_login_874220),
                        onClick = onClickHostSignIn
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                ZMPrismButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSizes.Large,
                    variation = ZMBasicButtonVariations.DestructivePrimary,
                    text = stringResource(id = R.string.zm_btn_leave_meeting),
                    onClick = onClickLeave
                )
            }
        }
    }
}

/**
 * WaitingRoomContentContainer under the names the layout samples use: callback starts the player,
 * onLoadImage retries loading, onPlayVideo toggles the video's sound.
 */
@Composable
internal fun ContentContainer(
    modifier: Modifier,
    splashData: ZmWaitingRoomPageUIState,
    callback: () -> Unit,
    onLoadImage: () -> Unit,
    onPlayVideo: (() -> Unit)? = null,
) {
    WaitingRoomContentContainer(modifier, splashData, callback, onLoadImage, onPlayVideo)
}

/**
 * Renders the host-configured content for uiState.data.layoutType inside a panel with 12 dp
 * rounded corners. DEFAULT shows a centred image under an optional title banner, LOGO shows a
 * bounded logo over a title and description, and VIDEO shows a header above the player, a failure
 * message with retry, or a download progress bar. Any other layout type leaves the panel empty.
 * initializePlayer is called only from the VIDEO branch when the player is shown, and onReTryClick
 * only from the retry button.
 */
@Composable
private fun WaitingRoomContentContainer(
    modifier: Modifier,
    uiState: ZmWaitingRoomPageUIState,
    initializePlayer: () -> Unit,
    onReTryClick: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null,
) {
    val density = LocalDensity.current.density
    // logo bounds given in pixels, converted to dp
    val logoMinSize = remember { (60 / density).dp }
    val logoMaxSize = remember { (400 / density).dp }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalZMPrismColors.current.contentBackground(), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        when (uiState.data.layoutType) {
            WaitingRoomLayoutType.DEFAULT -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    //image
                    if (uiState.data.defaultImgPath.isNotEmpty()) {
                        // The image is fitted inside the box and centred. With an empty path
                        // nothing is drawn here, and only the title banner, if any, remains.
                        AsyncImage(
                            model = uiState.data.defaultImgPath,
                            contentDescription = stringResource(id = R.string.zm_accessibility_waitingroom_default_image_966555),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .wrapContentSize(),
                            contentScale = ContentScale.Fit
                        )
                    }

                    //description
                    if (uiState.data.title.isNotEmpty()) {
                        // The banner spans the top edge and clips its background to 12 dp top
                        // corners to match the panel. It is declared after the image, so it draws
                        // on top of it.
                        Text(
                            text = uiState.data.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                .background(LocalZMPrismColors.current.headerBackground()),
                            color = LocalZMPrismColors.current.surfaceColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            WaitingRoomLayoutType.LOGO -> {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    //image
                    if (uiState.data.logoPath.isNotEmpty()) {
                        // sizeIn keeps the logo between logoMinSize and logoMaxSize in both
                        // dimensions, and ContentScale.Fit keeps its aspect ratio inside that box.
                        // The bottom margin separates it from the title.
                        AsyncImage(
                            model = uiState.data.logoPath,
                            contentDescription = stringResource(id = R.string.zm_accessibility_waitingroom_logo_image_966555),
                            modifier = Modifier
                                .padding(bottom = dimensionResource(id = R.dimen.zm_margin_normal))
                                .sizeIn(logoMinSize, logoMinSize, logoMaxSize, logoMaxSize)
                                .wrapContentSize(),
                            contentScale = ContentScale.Fit
                        )
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        //title
                        if (uiState.data.title.isNotEmpty()) {
                            // The title is 24 sp bold, at most two lines, with 12 dp below it
                            // before the description.
                            Text(
                                text = uiState.data.title,
                                modifier = Modifier.padding(bottom = 12.dp),
                                color = LocalZMPrismColors.current.primaryText(),
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                maxLines = 2
                            )
                        }

                        //description
                        if (uiState.data.description.isNotEmpty()) {
                            Text(
                                text = uiState.data.description,
                                color = LocalZMPrismColors.current.tertiaryText(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

            WaitingRoomLayoutType.VIDEO -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    //video custom title
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                            .background(LocalZMPrismColors.current.headerBackground())
                    ) {
                        // This 40 dp header is drawn even when the title is empty, unlike in the
                        // other layouts, so the video area always starts 40 dp down.
                        Text(
                            text = uiState.data.title,
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                color = LocalZMPrismColors.current.surfaceColor(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        )
                    }

                    Box(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        // The branches are tried in order: the player wins whenever
                        // isVideoLayoutReady is true, whatever videoDownloadStatus holds.
                        // LocalInspectionMode is true under IDE preview, where VideoPlayer is not
                        // composed and the status branches are used instead.
                        if (uiState.isVideoLayoutReady && !LocalInspectionMode.current) {
                            VideoPlayer(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxSize(),
                                videoUrl = uiState.data.videoPath,
                                volume = uiState.data.videoVolume,
                                isMuted = uiState.data.isVideoMute,
                                onMutedClick = onClickVideoPlayMute,
                            )
                            // Called during composition right after VideoPlayer is emitted, so it
                            // runs again on each recomposition of this branch, not just once.
                            initializePlayer()
                        } else if (uiState.data.videoDownloadStatus == 3 || (uiState.data
                                .videoDownloadStatus == 2 && uiState.data.videoPath.isEmpty())
                        ) {
                            // Reached when videoDownloadStatus is 3, or is 2 with an empty
                            // videoPath. For example, status 2 with a non-empty path and
                            // isVideoLayoutReady false matches no branch, and only the header
                            // shows.
                            Column(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(id = R.string.zm_msg_waiting_meeting_video_failed_297193),
                                    style = TextStyle(
                                        color = LocalZMPrismColors.current.secondaryText(),
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center
                                    )
                                )

                                // Retry calls onReTryClick, which WaitingRoomMainContent passes
                                // through unchanged from its own caller.
                                ZMPrismButton(
                                    modifier = Modifier.padding(top = 8.dp),
                                    size = ButtonSizes.Small,
                                    text = stringResource(R.string.zm_btn_retry),
                                    onClick = onReTryClick,
                                )
                            }
                        } else if (uiState.data.videoDownloadStatus == 1) {
                            // Status 1 shows a loading label in the centre and a progress bar
                            // pinned 72 dp above the bottom edge, with 6 dp side insets.
                            Text(
                                text = stringResource(id = R.string.zm_msg_waiting_meeting_video_loading_297193),
                                modifier = Modifier.align(Alignment.Center),
                                style = TextStyle(
                                    color = LocalZMPrismColors.current.tertiaryText(),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            )
                            // Material3 reads this lambda at draw time and treats its value as a
                            // fraction clamped to 0..1. A videoDownloadPercent of 0.4 fills 40% of
                            // the bar, while a value of 40 would show it full.
                            LinearProgressIndicator(
                                progress = { uiState.data.videoDownloadPercent },
                                modifier = Modifier
                                    .padding(start = 6.dp, end = 6.dp, bottom = 72.dp)
                                    .height(6.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter),
                            )
                        }
                    }
                }
            }

            else -> {
            }
        }
    }
}

/**
 * Phone portrait arrangement: the content panel sits above the meeting info, and the column height
 * is split by weight. For example, 1000 dp of height gives the content 700 dp and the info 300 dp,
 * with the info's 24 dp top padding coming out of its own share.
 */
@Composable
private fun MainContentPortrait(
    uiState: ZmWaitingRoomPageUIState,
    onClickLeave: () -> Unit,
    onClickHostSignIn: () -> Unit,
    onReTryClick: () -> Unit,
    initializePlayer: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WaitingRoomContentContainer(
            modifier = Modifier.weight(0.7f),
            uiState = uiState,
            initializePlayer = initializePlayer,
            onReTryClick = onReTryClick,
            onClickVideoPlayMute = onClickVideoPlayMute,
        )

        WaitingRoomMeetingInfoContainer(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .weight(0.3f),
            uiState = uiState,
            onClickLeave = onClickLeave,
            onClickHostSignIn = onClickHostSignIn,
        )
    }
}

/**
 * Phone landscape arrangement: the content panel is on the left and the info on the right, with
 * width split 70/30. For example, 800 dp wide gives 560 and 240 dp, and the info's 16 dp side
 * padding comes out of its share. The row centres both vertically, and the content panel keeps 8
 * dp above and below.
 */
@Composable
private fun MainContentLandscape(
    uiState: ZmWaitingRoomPageUIState,
    onClickLeave: () -> Unit,
    onClickHostSignIn: () -> Unit,
    onReTryClick: () -> Unit,
    initializePlayer: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        WaitingRoomContentContainer(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(0.7f),
            uiState = uiState,
            initializePlayer = initializePlayer,
            onReTryClick = onReTryClick,
            onClickVideoPlayMute = onClickVideoPlayMute,
        )

        WaitingRoomMeetingInfoContainer(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .weight(0.3f),
            uiState = uiState,
            onClickLeave = onClickLeave,
            onClickHostSignIn = onClickHostSignIn,
        )
    }
}

/**
 * Lays out the whole waiting-room card: a rounded surface with 16 dp side and bottom padding and
 * none at the top, the title bar, then the phone or tablet body chosen by uiState.isTabletUiMode.
 * The corner radius is ZMPrismRadius.large on tablet and medium on phone. Every callback is passed
 * straight through to the piece that raises it; none is handled here.
 */
@Composable
internal fun WaitingRoomMainContent(
    uiState: ZmWaitingRoomPageUIState,
    onClickMini: () -> Unit,
    onClickLeave: () -> Unit,
    onClickReport: () -> Unit,
    onClickChat: () -> Unit,
    onClickHostSignIn: () -> Unit,
    onReTryClick: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null,
    initializePlayer: () -> Unit,
    avPreviewUIState: AVPreviewUIState,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(
                RoundedCornerShape(
                    if (uiState.isTabletUiMode) ZMPrismRadius.large() else ZMPrismRadius.medium()
                )
            )
            .background(LocalZMPrismColors.current.surfaceColor())
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //title bar
        WaitingRoomTitleBar(
            onClickMini = onClickMini,
            onClickLeave = onClickLeave,
            onClickReport = onClickReport,
            onClickChat = onClickChat,
            showChatInMore = uiState.showChatInMore,
            unReadChatCount = uiState.unReadChatCount,
            showMoreBtn = uiState.isChatOrReportVisible
        )

        // On phone, orientation is judged from the space available, not from the device. maxWidth
        // <= maxHeight picks portrait, so 400×800 dp and a square 600×600 dp both give portrait,
        // and 800×400 dp gives landscape.
        if (!uiState.isTabletUiMode) {
            BoxWithConstraints(
                Modifier,
                contentAlignment = Alignment.Center
            ) {
                val isMobilePhone = maxWidth <= maxHeight
                if (isMobilePhone) {
                    //if is the portrait mode
                    MainContentPortrait(
                        uiState = uiState,
                        onClickLeave = onClickLeave,
                        onClickHostSignIn = onClickHostSignIn,
                        onReTryClick = onReTryClick,
                        initializePlayer = initializePlayer,
                        onClickVideoPlayMute = onClickVideoPlayMute,
                    )
                } else {
                    MainContentLandscape(
                        uiState = uiState,
                        onClickLeave = onClickLeave,
                        onClickHostSignIn = onClickHostSignIn,
                        onReTryClick = onReTryClick,
                        initializePlayer = initializePlayer,
                        onClickVideoPlayMute = onClickVideoPlayMute,
                    )
                }

                // The preview panel fills the same Box and is declared after the main content, so
                // it draws over that content rather than taking space of its own.
                if (avPreviewUIState.showInThumbnail) {
                    VideoPreviewPanel(
                        modifier = Modifier.fillMaxSize(),
                        avPreviewUIState = avPreviewUIState,
                        onAudioValueChange = onAudioValueChange,
                        onVideoValueChange = onVideoValueChange,
                        bgColor = LocalZMPrismColors.current.backgroundColor()
                    )
                }
            }
        } else {
            // Tablet body: a top row with the optional preview beside the meeting info takes 30%
            // of the height, and the content panel below it takes 70%, starting 10 dp under the
            // row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.3f)
                ) {
                    // When showInThumbnail is false the preview column is left out entirely, and
                    // the info takes the full width of the row.
                    if (avPreviewUIState.showInThumbnail) {
                        //av preview
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(previewPaneWidth)
                                .align(Alignment.CenterVertically)
                        ) {
                            VideoPreviewPanel(
                                avPreviewUIState = avPreviewUIState,
                                onAudioValueChange = onAudioValueChange,
                                onVideoValueChange = onVideoValueChange,
                            )
                        }
                    }

                    // Without a preview the info is centred horizontally in the row; with one it
                    // is start-aligned next to the preview.
                    WaitingRoomMeetingInfoContainer(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        alignment = if (avPreviewUIState.showInThumbnail) {
                            Alignment.Start
                        } else {
                            Alignment.CenterHorizontally
                        },
                        uiState = uiState,
                        onClickLeave = onClickLeave,
                        onClickHostSignIn = onClickHostSignIn,
                    )
                }

                WaitingRoomContentContainer(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .weight(0.7f),
                    uiState = uiState,
                    initializePlayer = initializePlayer,
                    onReTryClick = onReTryClick,
                    onClickVideoPlayMute = onClickVideoPlayMute,
                )
            }
        }
    }
}

/**
 * Renders WaitingRoomContentContainer once for each sample state from
 * ZmWaitingRoomPagePreviewProvider in the light flavor, each in an 8 dp padded column followed by
 * a 1 dp divider. The player and retry callbacks are no-ops, and no mute callback is given.
 */
@Composable
fun PreviewWaitingRoomContentContainer() {
    ZMPrismTheme(ZMPrismFlavor.LightFlavor) {
        Surface(
            modifier = Modifier.fillMaxSize()
        )
        {
            ZmWaitingRoomPagePreviewProvider().values.forEach {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(
                        8.dp
                    )
                ) {
                    PlaceholderForAllRendersElements {
                        WaitingRoomContentContainer(
                            modifier = Modifier,
                            uiState = it,
                            initializePlayer = {},
                            onReTryClick = {},
                        )
                    }

                    HorizontalDivider(
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Renders the title bar once per sample state, but the bar's inputs are fixed and ignore the
 * state. One unread message gives a "1" badge, and showChatInMore false leaves Report as the only
 * menu item.
 */
@Composable
fun PreviewWaitingRoomTitleBar() {
    ZMPrismTheme(ZMPrismFlavor.LightFlavor) {
        Surface(
            modifier = Modifier.fillMaxSize()
        )
        {
            ZmWaitingRoomPagePreviewProvider().values.forEach {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(
                        8.dp
                    )
                ) {
                    PlaceholderForAllRendersElements {

                        WaitingRoomTitleBar(
                            onClickMini = {},
                            onClickLeave = {},
                            onClickReport = {},
                            onClickChat = {},
                            showChatInMore = false,
                            unReadChatCount = 1,
                            showMoreBtn = true
                        )
                    }

                    HorizontalDivider(
                        thickness = 1.dp
                    )
                }
            }
        }
    }
}

/**
 * Plays one video URL in an ExoPlayer hosted by StyledPlayerView, looping it, with an optional
 * mute button in the top-end corner. The factory runs once per view, so videoUrl and playWhenReady
 * are read only when the player is created; later recompositions re-apply only the volume through
 * update. Mute state is not held here: the caller flips isMuted in response to onMutedClick, and
 * the new value reaches the player on the next update.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier,
    videoUrl: String,
    volume: Float,
    playWhenReady: Boolean = true,
    showMuteBtn: Boolean = true,
    isMuted: Boolean = false,
    onMutedClick: (() -> Unit)? = null,
) {
    Box(modifier = modifier) {
        // Audio attributes are set with handleAudioFocus false, so ExoPlayer neither requests nor
        // reacts to audio focus for this playback. onRelease releases the player when the view
        // leaves composition.
        AndroidView(
            factory = { context ->
                val player = ExoPlayer.Builder(context).setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), false
                ).build().apply {
                    setMediaItem(MediaItem.fromUri(videoUrl))
                    this.playWhenReady = playWhenReady
                    // The effective volume is 0 while muted, otherwise the given volume; for
                    // example, volume 0.8 with isMuted false plays at 0.8. update repeats the same
                    // rule.
                    this.volume = if (isMuted) {
                        0f
                    } else {
                        volume
                    }
                    // REPEAT_MODE_ONE restarts the same item when it ends, so the video loops
                    // until the player is released.
                    repeatMode = Player.REPEAT_MODE_ONE
                    // prepare starts loading the item; with playWhenReady true, playback begins as
                    // soon as enough is buffered.
                    prepare()
                }
                StyledPlayerView(context).apply {
                    this.player = player
                    // The controller stays up for 5000 ms after interaction, and a tap does not
                    // hide it because controllerHideOnTouch is false.
                    useController = true
                    controllerShowTimeoutMs = 5000
                    controllerHideOnTouch = false
                }
            },
            modifier = Modifier.align(Alignment.Center),
            onRelease = {
                it.player?.release()
            },
            update = {
                // Ensure volume is properly set on recomposition
                it.player?.volume =
                    if (isMuted) {
                        0f
                    } else {
                        volume
                    }
            },
        )

        // A click does nothing when onMutedClick is null. The icon and content description follow
        // isMuted: the description uses the unmute string while muted and the mute string
        // otherwise.
        if (showMuteBtn) {
            // Mute icon
            IconButton(
                onClick = { onMutedClick?.invoke() }, modifier = Modifier
                    .padding(10.dp)
                    .align(
                        alignment = Alignment.TopEnd
                    )
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(
                        id =
                        if (isMuted) {
                            R.drawable.icon_mute
                        } else {
                            R.drawable.icon_unmute
                        }
                    ),
                    contentDescription = stringResource(
                        id =
                        if (isMuted) {
                            R.string.zm_mi_unmute
                        } else {
                            R.string.zm_mi_mute
                        }
                    ),
                    tint = Color.Black
                )
            }
        }
    }
}
