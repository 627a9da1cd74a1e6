/*
 * Entry composable that wraps the dialog content in the dark flavor of the Prism theme, so
 * everything inside uses its dark styling.
 */
package com.belrozo.videobox.conference.ui.dialog

import androidx.compose.runtime.Composable
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.ZMPrismFlavor

internal class ZmComposeDialogCompatInitialize(
    private val compat: ZmComposeDialogCompat
) {

    @Composable
    fun Content() {
        ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
            ZmComposeDialogCompatInitializeContent(compat = compat).Content()
        }
    }
}
