/*
 * Supplies preview-style composable content through mutable static fields on a single object. The
 * first four fields hold empty content, and the fifth stacks four TitleBar variants in a column
 * spaced 10 dp apart and aligned to the start edge. Each TitleBar gets its own empty singleton as
 * its left-click handler.
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.filled.Close
import us.zoom.prism.compose.icons.outlined.getMoreSmall

object ComposableSingletonsCommonElementsKt {
    @JvmField
    var lambda1: @Composable () -> Unit = {
    }
    @JvmField
    var lambda2: @Composable () -> Unit = {
    }
    @JvmField
    var lambda3: @Composable () -> Unit = {
    }
    @JvmField
    var lambda4: @Composable () -> Unit = {
    }
    /**
     * Only this field renders anything, and each TitleBar below varies one parameter against the
     * previous one.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment= Alignment.Start
        ){
            // No iconRight is passed here, so the right side uses TitleBar's default.
            TitleBar(
                iconLeft = PrismIcons.Filled.Close,
                onLeftClick = ComposableSingletons_CommonElementsKt_5_1_1,
                title = "default"
            )
            // This call leaves out the title and supplies the small outlined more icon for the
            // right side.
            TitleBar(
                iconLeft = PrismIcons.Filled.Close,
                onLeftClick = ComposableSingletons_CommonElementsKt_5_1_2,
                iconRight = PrismIcons.Outlined.getMoreSmall()
            )
            // Same close icon, with the right-side item
            // switched off.
            TitleBar(
                iconLeft = PrismIcons.Filled.Close,
                onLeftClick = ComposableSingletons_CommonElementsKt_5_1_3,
                title = "no right",
                showRight = false
            )
            // iconLeft is omitted, so TitleBar uses its default value.
            TitleBar(
                onLeftClick = ComposableSingletons_CommonElementsKt_5_1_4,
                title = "no menu"
            )
            // read but never invoked
            lambda4
        }
    }
}
