/*
 * Gives fixed dimensions for two icon button sizes, each a singleton that returns constants with
 * no theme lookup. Large and Medium share a 16 sp text size, a 12 sp label size, weight W400 and 8
 * dp spacing. They differ only in minimum size, icon size and corner radius.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class IconButtonSizes {
    abstract fun getTextSize(): TextUnit
    abstract fun getLabelSize(): TextUnit
    abstract fun getFontWeight(): FontWeight
    abstract fun getSpacing(): Dp
    abstract fun getMinSize(): DpSize
    abstract fun getIconSize(): DpSize
    abstract fun getShape(): Shape

    object Large : IconButtonSizes() {
        override fun getTextSize(): TextUnit = 16.sp
        override fun getLabelSize(): TextUnit = 12.sp
        override fun getFontWeight(): FontWeight = FontWeight.W400
        override fun getSpacing(): Dp = 8.dp
        /**
         * Minimum size minus icon size leaves 26 dp here, which is 13 dp per side if the icon is
         * centered. For Medium, 44 minus 24 leaves 20 dp, or 10 dp per side.
         */
        override fun getMinSize(): DpSize = DpSize(52.dp, 52.dp)
        override fun getIconSize(): DpSize = DpSize(26.dp, 26.dp)
        override fun getShape(): Shape = RoundedCornerShape(16.dp)
    }

    object Medium : IconButtonSizes() {
        override fun getTextSize(): TextUnit = 16.sp
        override fun getLabelSize(): TextUnit = 12.sp
        override fun getFontWeight(): FontWeight = FontWeight.W400
        override fun getSpacing(): Dp = 8.dp
        override fun getMinSize(): DpSize = DpSize(44.dp, 44.dp)
        override fun getIconSize(): DpSize = DpSize(24.dp, 24.dp)
        override fun getShape(): Shape = RoundedCornerShape(11.dp)
    }
}
