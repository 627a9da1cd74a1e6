/*
 * Defines three fixed size presets for a text field, each a singleton that answers the same
 * measurements: height, corner shape, icon size, content padding, and the font size, line height
 * and weight of the text. Callers pick a preset and read its values; for example,
 * zmTextFieldTextStyle reads the three font values. The presets share icon size, horizontal
 * padding and all font values, and differ only in height, vertical padding and corner radius.
 */
package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sealed, so a when over sizes can list Large, Medium and Small without an else branch.
 */
sealed class TextFieldSize {
    abstract fun height(): Dp
    abstract fun shape(): Shape
    abstract fun iconSize(): Dp

    /**
     * Vertical padding drops by 2dp per step down (12, 10, 8) while horizontal padding stays 16dp,
     * and this keeps each height equal to twice the vertical padding plus the line height.
     */
    abstract fun contentPadding(): PaddingValues
    abstract fun fontSize(): TextUnit
    abstract fun lineHeight(): TextUnit
    abstract fun fontWeight(): FontWeight

    object Large : TextFieldSize() {
        override fun height(): Dp {
            // 48dp is 12dp top padding, plus the 24sp line height, plus 12dp bottom padding; the
            // sum matches only while one sp equals one dp, that is, at the default font scale.
            return 48.dp
        }

        override fun iconSize(): Dp {
            return 20.dp
        }

        override fun contentPadding(): PaddingValues {
            return PaddingValues(
                horizontal = 16.dp,
                vertical = 12.dp
            )
        }

        override fun fontSize(): TextUnit {
            return 16.sp
        }

        override fun lineHeight(): TextUnit {
            return 24.sp
        }

        override fun fontWeight(): FontWeight {
            return FontWeight.W400
        }

        override fun shape(): Shape {
            // Large is the only preset with a 10dp corner radius; Medium and Small use 8dp.
            return RoundedCornerShape(10.dp)
        }
    }

    object Medium : TextFieldSize() {
        /**
         * 44dp equals 10dp top padding, plus the 24sp line height, plus 10dp bottom padding.
         */
        override fun height(): Dp {
            return 44.dp
        }

        override fun iconSize(): Dp {
            return 20.dp
        }

        override fun contentPadding(): PaddingValues {
            return PaddingValues(
                horizontal = 16.dp,
                vertical = 10.dp
            )
        }

        override fun fontSize(): TextUnit {
            return 16.sp
        }

        override fun lineHeight(): TextUnit {
            return 24.sp
        }

        override fun fontWeight(): FontWeight {
            return FontWeight.W400
        }

        override fun shape(): Shape {
            return RoundedCornerShape(8.dp)
        }
    }

    object Small : TextFieldSize() {
        override fun height(): Dp {
            // 40dp is 8dp top padding, plus the 24sp line height, plus 8dp bottom padding.
            return 40.dp
        }

        override fun iconSize(): Dp {
            return 20.dp
        }

        override fun contentPadding(): PaddingValues {
            return PaddingValues(
                horizontal = 16.dp,
                vertical = 8.dp
            )
        }

        override fun fontSize(): TextUnit {
            return 16.sp
        }

        override fun lineHeight(): TextUnit {
            return 24.sp
        }

        override fun fontWeight(): FontWeight {
            return FontWeight.W400
        }

        override fun shape(): Shape {
            return RoundedCornerShape(8.dp)
        }

    }
}
