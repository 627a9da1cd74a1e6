/*
 * Renders the alert page's main page when one is set; with no page, nothing is drawn.
 */
package com.belrozo.videobox.conference.ui.dialog

import androidx.compose.runtime.Composable

internal class ZmComposeDialogCompatInitializeContent(
    private val compat: ZmComposeDialogCompat
) {

    @Composable
    fun Content() {
        compat.apply {
            alertPage?.MainPage()
        }

    }

}
