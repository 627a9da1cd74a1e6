/*
 * Wraps Compose's BasicText so text takes its size, weight, line height and font family from a
 * Prism Typography entry unless the caller passes its own. Two overloads, one for AnnotatedString
 * and one for String, resolve the color and these fallbacks the same way. Each folds the results
 * into the passed or ambient TextStyle with merge and hands the merged style to BasicText. A
 * preview composable renders one sample per Typography entry inside ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

/**
 * The AnnotatedString form clips overflow by default and passes inlineContent through, so
 * placeholders in the annotated text can be filled with composables. style defaults to
 * LocalTextStyle, so it must be called inside a composition that provides it.
 */
@Composable
fun ZmBasicText(
    prismTextStyle: Typography,
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) {
    // Color is chosen in three steps: an explicit color wins, then the color already in style,
    // then LocalContentColor. For example, with color left Unspecified and style.color Red, the
    // text is Red. Only when both are Unspecified does the surrounding content color apply.
    val textColor =
        color.takeOrElse {
            style.color.takeOrElse {
                LocalContentColor.current
            }
        }

    // For size, weight, line height and font family, the fallback for a null argument is the
    // Typography entry, not style. So a size set only on style gives way to
    // prismTextStyle.fontSize once the two are merged.
    val mTextSize = fontSize ?: prismTextStyle.fontSize
    val mFontWeight = fontWeight ?: prismTextStyle.fontWeight
    // A null alignment becomes TextAlign.Unspecified, which merge treats as "not set", so any
    // alignment already in style is kept.
    val mTextAlign = textAlign ?: TextAlign.Unspecified
    val mLineHeight = lineHeight ?: prismTextStyle.lineHeight

    // Named merge keeps style's value for each field passed as null or Unspecified (fontStyle,
    // textDecoration, letterSpacing, alignment) and overrides the rest. Every other field of
    // style, such as shadows, is carried over as it is.
    val mergedStyle = style.merge(
        color = textColor,
        fontSize = mTextSize,
        fontWeight = mFontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily ?: prismTextStyle.fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = mTextAlign,
        lineHeight = mLineHeight
    )

    // Arguments are passed by position, so their order must match BasicText's parameter order;
    // swapping two arguments of the same type, such as maxLines and minLines, would still compile.
    BasicText(
        text,
        modifier,
        mergedStyle,
        onTextLayout,
        overflow,
        softWrap,
        maxLines,
        minLines,
        inlineContent
    )
}

/**
 * The String form differs from the AnnotatedString form in three ways: overflow defaults to
 * Ellipsis rather than Clip, onTextLayout is nullable with a null default, and there is no
 * inlineContent parameter.
 */
@Composable
fun ZmBasicText(
    prismTextStyle: Typography,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit? = null,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current
) {
    // Same three-step color precedence as the AnnotatedString overload: explicit color, then
    // style.color, then LocalContentColor.
    val textColor =
        color.takeOrElse {
            style.color.takeOrElse {
                LocalContentColor.current
            }
        }
    val mTextSize = fontSize ?: prismTextStyle.fontSize
    val mFontWeight = fontWeight ?: prismTextStyle.fontWeight
    val mTextAlign = textAlign ?: TextAlign.Unspecified
    val mLineHeight = lineHeight ?: prismTextStyle.lineHeight

    val mergedStyle = style.merge(
        color = textColor,
        fontSize = mTextSize,
        fontWeight = mFontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily ?: prismTextStyle.fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = mTextAlign,
        lineHeight = mLineHeight
    )

    // The nullable onTextLayout is passed straight to the String overload of BasicText, which
    // accepts null.
    BasicText(
        text,
        modifier,
        mergedStyle,
        onTextLayout,
        overflow,
        softWrap,
        maxLines,
        minLines
    )
}


/**
 * Shows every Typography entry the samples list, each rendered through the String overload with
 * all other parameters left at their defaults.
 */
@Composable
fun PreviewBasicText() {
    // The samples are composed inside ZMPrismTheme, so the defaults that ZmBasicText reads from
    // composition locals are read within the theme's content.
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        // Remembered so the sample list is built once, not on every recomposition. The names run
        // down the Typography scale: h1..h6 the six sizes above body text, s the semibold body
        // (subtitle), b the body and c the caption styles; zh/jp show the same body and caption
        // styles for Chinese and Japanese text.
        val typographySamples = remember {
            // Each sample pairs a label with a lambda that draws that same label as its text.
            // Samples that share a Typography entry, such as b1 and zhb1, render with identical
            // style.
            listOf(
                StyleSample("h1") { ZmBasicText(prismTextStyle = Typography.DisplayLarge,"h1") },
                StyleSample("h2") { ZmBasicText(prismTextStyle = Typography.DisplayMedium,"h2") },
                StyleSample("h3") { ZmBasicText(prismTextStyle = Typography.DisplaySmall,"h3") },
                StyleSample("h4") { ZmBasicText(prismTextStyle = Typography.HeadlineLargeSemibold,"h4") },
                StyleSample("h5") { ZmBasicText(prismTextStyle = Typography.HeadlineSmallSemibold,"h5") },
                StyleSample("h6") { ZmBasicText(prismTextStyle = Typography.TitleMediumSemibold,"h6") },
                StyleSample("s1") { ZmBasicText(prismTextStyle = Typography.BodyLargeSemibold,"s1") },
                StyleSample("s2") { ZmBasicText(prismTextStyle = Typography.BodyMediumSemibold,"s2") },
                StyleSample("b1") { ZmBasicText(prismTextStyle = Typography.BodyLarge,"b1") },
                StyleSample("b2") { ZmBasicText(prismTextStyle = Typography.BodyMedium,"b2") },
                StyleSample("c1") { ZmBasicText(prismTextStyle = Typography.BodySmall,"c1") },
                StyleSample("c2") { ZmBasicText(prismTextStyle = Typography.CaptionBold,"c2") },
                StyleSample("zhb1") { ZmBasicText(prismTextStyle = Typography.BodyLarge,"zhb1") },
                StyleSample("zsb2") { ZmBasicText(prismTextStyle = Typography.BodyMedium,"zsb2") },
                StyleSample("zhc1") { ZmBasicText(prismTextStyle = Typography.BodySmall,"zhc1") },
                StyleSample("zhc2") { ZmBasicText(prismTextStyle = Typography.CaptionBold,"zhc2") },
                StyleSample("jpb1") { ZmBasicText(prismTextStyle = Typography.BodyLarge,"jpb1") },
                StyleSample("jpb2") { ZmBasicText(prismTextStyle = Typography.BodyMedium,"jpb2") },
                StyleSample("jpc1") { ZmBasicText(prismTextStyle = Typography.BodySmall,"jpc1") },
                StyleSample("jpc2") { ZmBasicText(prismTextStyle = Typography.CaptionBold,"jpc2") },
            )
        }
        // Hands the title and the sample list to ComponentPreviewSample, which arranges them for
        // display.
        ComponentPreviewSample("PrismTextStyle", typographySamples)
    }
}
