package us.zoom.uinova.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.filled.getClose
import us.zoom.prism.compose.icons.outlined.getMoreSmall
import us.zoom.prism.compose.theme.LocalZMPrismColors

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
     * Preview column of four titleBar variants spaced 10 dp apart, each with a no-op onClick.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment= Alignment.Start
        ){
            // color is read from the nearest LocalZMPrismColors provider each composition.
            titleBar(
                itemLeft = PrismIcons.Filled.getClose(),
                color = LocalZMPrismColors.current.leftActionDefault,
                onClick = ComposableSingletons_CommonElementsKt_5_1_1,
                subtitle = "default"
            )
            titleBar(
                itemLeft = PrismIcons.Filled.getClose(),
                color = LocalZMPrismColors.current.leftActionDefault,
                onClick = ComposableSingletons_CommonElementsKt_5_1_2,
                itemMore = PrismIcons.Outlined.getMoreSmall()
            )
            // Same close icon, fetched via PrismIcons.Sets.filled(), with the right-side item
            // switched off.
            titleBar(
                itemLeft = PrismIcons.Sets.filled().getClose(),
                color = LocalZMPrismColors.current.leftActionDefault,
                onClick = ComposableSingletons_CommonElementsKt_5_1_3,
                subtitle = "no right",
                showRight = false
            )
            // itemLeft is omitted, so titleBar uses its default value.
            titleBar(
                color = LocalZMPrismColors.current.leftActionDefault,
                onClick = ComposableSingletons_CommonElementsKt_5_1_4,
                subtitle = "no menu"
            )
            // read but never invoked
            lambda4
        }
    }
}
