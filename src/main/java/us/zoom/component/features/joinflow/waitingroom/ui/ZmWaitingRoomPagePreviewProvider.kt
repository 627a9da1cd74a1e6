package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState

/**
 * The page states the waiting-room previews render: the default state only (an empty page with no
 * dialogs open), as the state class defines it.
 */
class ZmWaitingRoomPagePreviewProvider : PreviewParameterProvider<ZmWaitingRoomPageUIState> {
    override val values: Sequence<ZmWaitingRoomPageUIState>
        get() = sequenceOf(ZmWaitingRoomPageUIState())
}
