/*
 * Turns a text field's state, size and variation into the Material 3 text style and color set the
 * field draws with. zmTextFieldTextStyle starts from the ambient LocalTextStyle and overrides the
 * color and the size's font values. zmTextFieldColors picks two colors from state and variation
 * and spreads them across the container and indicator slots of TextFieldDefaults.colors. Both read
 * theme colors and composition locals, so they must be called during composition.
 */
package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import us.zoom.prism.compose.theme.ZMPrismColors

@Composable
fun zmTextFieldTextStyle(
    color: Color? = null,
    state: TextFieldState,
    size: TextFieldSize,
): TextStyle {
    val textStyle = LocalTextStyle.current
    // An explicit color wins over the state. Otherwise only Focused and Default get their own
    // color, and Normal, Disabled, Hovered and Error all fall back to textSecondary.
    val finalColor = color ?: when (state) {
        TextFieldState.Focused -> ZMPrismColors.colors.textFocused
        TextFieldState.Default -> ZMPrismColors.colors.textDefault
        else -> ZMPrismColors.colors.textSecondary
    }
    return textStyle.copy(
        color = finalColor,
        fontSize = size.fontSize(),
        fontWeight = size.fontWeight(),
        lineHeight = size.lineHeight(),
    )
}

@Composable
fun zmTextFieldColors(
    state: TextFieldState,
    variations: TextFieldVariation,
): TextFieldColors {
    // This value fills all four container slots below. In the Default state, Filled and Outlined
    // use fieldDefault; other states use a per-variation color; Borderless is transparent in every
    // state.
    val unfocusedIndicatorColor = if (state == TextFieldState.Default) {
        when (variations) {
            TextFieldVariation.Filled -> ZMPrismColors.colors.fieldDefault
            TextFieldVariation.Outlined -> ZMPrismColors.colors.fieldDefault
            TextFieldVariation.Borderless -> Color.Transparent
        }
    } else {
        when (variations) {
            TextFieldVariation.Filled -> ZMPrismColors.colors.fieldFilled
            TextFieldVariation.Outlined -> ZMPrismColors.colors.fieldOutlined
            TextFieldVariation.Borderless -> Color.Transparent
        }
    }

    // Checked in order Error, Disabled, Default, then the rest. For example, Error with Outlined
    // yields fieldError, and Hovered with Outlined yields transparent, where only Borderless draws
    // a line.
    val focusedIndicatorColor = if (state == TextFieldState.Error) {
        ZMPrismColors.colors.fieldError
    } else if (state == TextFieldState.Disabled) {
        ZMPrismColors.colors.fieldDisabled
    } else if (state == TextFieldState.Default) {
        when (variations) {
            TextFieldVariation.Filled -> Color.Transparent
            TextFieldVariation.Outlined -> Color.Transparent
            TextFieldVariation.Borderless -> ZMPrismColors.colors.fieldDefault
        }
    } else {
        when (variations) {
            TextFieldVariation.Filled -> Color.Transparent
            TextFieldVariation.Outlined -> Color.Transparent
            TextFieldVariation.Borderless -> ZMPrismColors.colors.fieldBorderlessIndicator
        }
    }

    // Every container slot gets one color and every indicator slot gets one color, so the Material
    // field looks the same whether it is focused, disabled or in error. Visual differences come
    // only from the state argument passed to this function.
    return TextFieldDefaults.colors(
        unfocusedContainerColor = unfocusedIndicatorColor,
        focusedContainerColor = unfocusedIndicatorColor,
        disabledContainerColor = unfocusedIndicatorColor,
        errorContainerColor = unfocusedIndicatorColor,
        cursorColor = ZMPrismColors.colors.cursor,
        errorCursorColor = ZMPrismColors.colors.cursor,
        selectionColors = LocalTextSelectionColors.current,
        focusedIndicatorColor = focusedIndicatorColor,
        errorIndicatorColor = focusedIndicatorColor,
        disabledIndicatorColor = focusedIndicatorColor,
        unfocusedIndicatorColor = focusedIndicatorColor,
    )
}
