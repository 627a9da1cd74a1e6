/*
 * Defines a fixed set of text styles as singleton subtypes of a sealed class. Each style supplies
 * a sans-serif family, a numeric weight, a font size and a line height in sp. Callers pick a style
 * by naming one object and reading its four properties. No state is shared or changed, and every
 * getter returns a fresh value on each read, so the order of calls does not matter.
 */
package us.zoom.prism.compose.autogen

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Because the class is sealed, a when over Typography can cover every object without an else
 * branch. Adding a new object makes such exhaustive whens fail to compile until they handle it.
 */
sealed class Typography {
    /**
     * Every object here returns FontFamily.SansSerif, so changing the family means editing each
     * override.
     */
    abstract val fontFamily: FontFamily
    /**
     * The weights used are 400 (normal), 600 (semibold) and 700 (bold). FontWeight accepts only 1
     * to 1000 and throws for anything else.
     */
    abstract val fontWeight: FontWeight
    /**
     * Sizes are in sp, so the rendered size follows the user's font scale setting.
     */
    abstract val fontSize: TextUnit
    /**
     * Line height is set per style rather than derived. For most styles it is fontSize plus 4, so
     * 40.sp gives 44.sp, but BodyLarge uses plus 6.
     */
    abstract val lineHeight: TextUnit

    /**
     * Because these are getter overrides, each read evaluates the expression again. For example,
     * FontWeight(700) builds a new instance on every access.
     */
    object DisplayLarge : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(700)
        override val fontSize: TextUnit get() = 40.sp
        override val lineHeight: TextUnit get() = 44.sp
    }

    object DisplayMedium : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 36.sp
        override val lineHeight: TextUnit get() = 40.sp
    }

    object DisplaySmall : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 32.sp
        override val lineHeight: TextUnit get() = 36.sp
    }

    object HeadlineLarge : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(400)
        override val fontSize: TextUnit get() = 28.sp
        override val lineHeight: TextUnit get() = 32.sp
    }

    /**
     * Each semibold variant matches its regular counterpart in size and line height and differs
     * only in weight, 600 versus 400, so swapping one for the other keeps the line spacing
     * unchanged.
     */
    object HeadlineLargeSemibold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 28.sp
        override val lineHeight: TextUnit get() = 32.sp
    }

    object HeadlineSmall : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(400)
        override val fontSize: TextUnit get() = 24.sp
        override val lineHeight: TextUnit get() = 28.sp
    }

    object HeadlineSmallSemibold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 24.sp
        override val lineHeight: TextUnit get() = 28.sp
    }

    object TitleMedium : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(400)
        override val fontSize: TextUnit get() = 20.sp
        override val lineHeight: TextUnit get() = 24.sp
    }

    object TitleMediumSemibold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 20.sp
        override val lineHeight: TextUnit get() = 24.sp
    }

    /**
     * BodyLarge breaks the plus-4 pattern: 16.sp text on a 22.sp line gives 6 sp of leading rather
     * than 4.
     */
    object BodyLarge : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(400)
        override val fontSize: TextUnit get() = 16.sp
        override val lineHeight: TextUnit get() = 22.sp
    }

    object BodyLargeSemibold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 16.sp
        override val lineHeight: TextUnit get() = 22.sp
    }

    object BodyMedium : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(400)
        override val fontSize: TextUnit get() = 14.sp
        override val lineHeight: TextUnit get() = 18.sp
    }

    object BodyMediumSemibold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 14.sp
        override val lineHeight: TextUnit get() = 18.sp
    }

    object BodySmall : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(400)
        override val fontSize: TextUnit get() = 12.sp
        override val lineHeight: TextUnit get() = 16.sp
    }

    object BodySmallSemibold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(600)
        override val fontSize: TextUnit get() = 12.sp
        override val lineHeight: TextUnit get() = 16.sp
    }

    /**
     * CaptionBold is the smallest style and has no regular-weight counterpart; it uses weight 700
     * at 10.sp over a 14.sp line.
     */
    object CaptionBold : Typography() {
        override val fontFamily: FontFamily get() = FontFamily.SansSerif
        override val fontWeight: FontWeight get() = FontWeight(700)
        override val fontSize: TextUnit get() = 10.sp
        override val lineHeight: TextUnit get() = 14.sp
    }
}
