/*
 * Renders an HTML string as Compose text with coloured, clickable links. Newlines become <br>
 * before HtmlCompat parses the markup. The parsed plain text and its URLSpan positions build an
 * AnnotatedString. On a click, the same spans are checked again to map the tapped character offset
 * to its URL. A preview shows the result under the dark theme.
 */
package us.zoom.uinova.compose

import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.core.text.HtmlCompat
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.LocalZMPrismColors

@Composable
fun RichText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = TextStyle(color = LocalZMPrismColors.current.t2()),
    linkColor: Color = LocalZMPrismColors.current.i2(),
    onClickUrl: ((String) -> Unit)? = null
) {
    val uriHandler = LocalUriHandler.current
    // HTML parsing treats a bare newline as whitespace, so this swap is what keeps the caller's
    // line breaks.
    val spannedString = HtmlCompat.fromHtml(
        text.replace("\n", "<br>"),HtmlCompat.FROM_HTML_MODE_LEGACY,
    )
    val urlSpans = spannedString.getSpans(
        0,
        spannedString.length,
        URLSpan::class.java
    )

    val annotatedString = buildAnnotatedString {
        // The plain text of the Spanned is appended unchanged, so span offsets from spannedString
        // apply directly to the AnnotatedString.
        append(spannedString.toString())

        urlSpans.forEach { span ->
            val start = spannedString.getSpanStart(span)
            val end = spannedString.getSpanEnd(span)

            // getSpanStart and getSpanEnd return -1 for a span that is not attached, so such spans
            // and empty URLs stay uncoloured.
            if (start != -1 && end != -1 && start <= end && span.url.isNotEmpty()) {
                addStyle(SpanStyle(color = linkColor), start, end)
            }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            urlSpans.forEach { span ->
                if (span.url.isNotEmpty()) {
                    val start = spannedString.getSpanStart(span)
                    val end = spannedString.getSpanEnd(span)

                    if (start != -1 && end != -1 && start <= end) {
                        // The end offset is exclusive: for a link covering offsets 6 to 13, taps
                        // at 6 through 12 open it.
                        if (start <= offset && offset < end) {
                            // Without a click callback the link is opened by the system URI handler.
                            onClickUrl?.invoke(span.url) ?: uriHandler.openUri(span.url)
                        }
                    }
                }
            }
        }
    )
}

@Composable
fun PreviewRichText() {
    ZMPrismTheme(flavor = ZMPrismFlavor.DarkFlavor) {
        RichText(text = "Visit <a href=\"https://www.example.com\">example</a>")
    }
}
