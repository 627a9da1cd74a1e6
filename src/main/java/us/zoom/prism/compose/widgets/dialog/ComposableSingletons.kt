/*
 * Holds one dialog content lambda that centers a large destructive-primary button inside the
 * dialog's box.
 */
package us.zoom.prism.compose.widgets.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ButtonSizes

internal object ComposableSingletonsZMPrismDialog {
    object ZMPrismDialogKt {
        /**
         * Stored in an object property, so each access returns the same lambda instance;
         * Modifier.align works because the lambda runs with BoxScope as receiver.
         */
        val dialogContent: @Composable (BoxScope.() -> Unit) = {
            ZMPrismButton(
                modifier = Modifier.align(Alignment.Center),
                text = "Dialog Content",
                onClick = { },
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.DestructivePrimary,
            )
        }
    }
}
