/*
 * Two Compose previews each wrap a layout preview in the Prism theme with the system flavor, one
 * for system UI modes and one for phone UI modes.
 */
@file:JvmName("ZmWaitingRoomPageKt")

package us.zoom.component.features.joinflow.waitingroom.page

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

@PreviewSystemUIModes
@Composable
fun PreviewContentUI() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        logoLayoutPreview()
    }
}

@PreviewPhoneUIModes
@Composable
fun PreviewPhoneContentUI() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        videoLayoutPreview()
    }
}
