/*
 * Holds fixed dimensions and text styling for three button sizes. Each size is a singleton that
 * returns constants with no theme lookup, so these getters are not composable and can be called
 * anywhere. A button reads its padding, text size, weight, line height, minimum size and shape
 * from one object, which keeps these values consistent for that size.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class ButtonSizes {
    abstract fun getContentPadding(): PaddingValues
    abstract fun getTextSize(): TextUnit
    abstract fun getFontWeight(): FontWeight
    abstract fun getLineHeight(): TextUnit
    abstract fun getMinSize(): DpSize
    abstract fun getShape(): Shape

    object Large : ButtonSizes() {
        /**
         * Vertical padding is zero in all three sizes. Only horizontal padding steps down, from 24
         * to 16 to 12 dp.
         */
        override fun getContentPadding(): PaddingValues =
            PaddingValues(horizontal = 24.dp, vertical = 0.dp)

        override fun getTextSize(): TextUnit = 16.sp
        override fun getFontWeight(): FontWeight = FontWeight.W600
        override fun getLineHeight(): TextUnit = 24.sp
        override fun getMinSize(): DpSize = DpSize(width = 48.dp, height = 48.dp)

        /**
         * Corner radius shrinks with size: 12 dp here, 10 dp for Medium and 8 dp for Small. These
         * match minimum heights of 48, 40 and 32 dp.
         */
        override fun getShape(): Shape = RoundedCornerShape(12.dp)
    }

    object Medium : ButtonSizes() {
        override fun getContentPadding(): PaddingValues =
            PaddingValues(horizontal = 16.dp, vertical = 0.dp)

        override fun getTextSize(): TextUnit = 14.sp
        override fun getFontWeight(): FontWeight = FontWeight.W600
        override fun getLineHeight(): TextUnit = 20.sp
        override fun getMinSize(): DpSize = DpSize(width = 40.dp, height = 40.dp)

        override fun getShape(): Shape = RoundedCornerShape(10.dp)
    }

    object Small : ButtonSizes() {
        override fun getContentPadding(): PaddingValues =
            PaddingValues(horizontal = 12.dp, vertical = 0.dp)

        override fun getTextSize(): TextUnit = 14.sp
        override fun getFontWeight(): FontWeight = FontWeight.W600
        override fun getLineHeight(): TextUnit = 20.sp
        override fun getMinSize(): DpSize = DpSize(width = 32.dp, height = 32.dp)

        override fun getShape(): Shape = RoundedCornerShape(8.dp)
    }
}
