package us.zoom.component.features.joinflow.waitingroom.page

import androidx.compose.runtime.Composable
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState
import us.zoom.component.features.joinflow.waitingroom.ui.PlaceholderForAllRendersElements
import us.zoom.component.features.joinflow.waitingroom.ui.WaitingRoomMainContent

/**
 * The waiting-room page content in the logo layout, for the previews in ZmWaitingRoomPageKt.
 */
@Composable
internal fun logoLayoutPreview() {
    layoutPreview(WaitingRoomLayoutType.LOGO)
}

/**
 * The waiting-room page content in the video layout, for the previews in ZmWaitingRoomPageKt.
 */
@Composable
internal fun videoLayoutPreview() {
    layoutPreview(WaitingRoomLayoutType.VIDEO)
}

/**
 * The default page state with only the splash layout set; every click does nothing.
 */
@Composable
private fun layoutPreview(layoutType: WaitingRoomLayoutType) {
    PlaceholderForAllRendersElements {
        WaitingRoomMainContent(
            uiState = ZmWaitingRoomPageUIState(data = WaitingRoomSplashData(layoutType = layoutType)),
            onClickMini = {},
            onClickLeave = {},
            onClickReport = {},
            onClickChat = {},
            onClickHostSignIn = {},
            onReTryClick = {},
            initializePlayer = {},
            avPreviewUIState = AVPreviewUIState(),
            onAudioValueChange = {},
            onVideoValueChange = {},
        )
    }
}
