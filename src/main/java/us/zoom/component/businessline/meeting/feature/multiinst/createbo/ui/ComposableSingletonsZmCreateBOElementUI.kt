/*
 * Shares two composable lambdas whose bodies are empty, for slots that need a lambda but no
 * content.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsZmCreateBOElementUI {

    @JvmField
    val emptyContent: @Composable () -> Unit = {}

    @JvmField
    val spacerContent: @Composable () -> Unit = {}

}
