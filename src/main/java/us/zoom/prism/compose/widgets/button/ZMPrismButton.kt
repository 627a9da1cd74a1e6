/*
 * Wraps the Material3 Button and Text. The caller's modifier is kept and only gets a default
 * minimum size, and explicit arguments win over the size and variation defaults.
 */
package us.zoom.prism.compose.widgets.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * A text button of the design system: the size gives its padding, minimum size, shape and text
 * metrics, the variation its colors; backgroundColor, when given, replaces the container colour.
 */
@Composable
fun ZMPrismButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSizes = ButtonSizes.Large,
    variation: ZMBasicButtonVariations = ZMBasicButtonVariations.Primary,
    enabled: Boolean = true,
    fontWeight: FontWeight? = null,
    colors: ButtonColors? = null,
    textColor: Color? = null,
    backgroundColor: Color? = null,
) {
    // An explicit colors argument wins over the variation's colors. The background override below
    // builds on whichever set is chosen.
    val buttonColors = colors ?: variation.getColors()
    // With a backgroundColor, the container uses it when enabled and when disabled. A disabled
    // button keeps that colour while its content takes the disabled content colour.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(size.getMinSize().width, size.getMinSize().height),
        enabled = enabled,
        shape = size.getShape(),
        colors = if (backgroundColor == null) buttonColors else ButtonColors(
            containerColor = backgroundColor,
            contentColor = buttonColors.contentColor,
            disabledContainerColor = backgroundColor,
            disabledContentColor = buttonColors.disabledContentColor,
        ),
        contentPadding = size.getContentPadding(),
    ) {
        // Color.Unspecified lets the text take the button's content colour. An explicit fontWeight
        // replaces the size's weight.
        Text(
            text = text,
            fontSize = size.getTextSize(),
            fontWeight = fontWeight ?: size.getFontWeight(),
            lineHeight = size.getLineHeight(),
            color = textColor ?: Color.Unspecified,
        )
    }
}
