/*
 * Provides a single-line outlined text input and previews of its states. OCTextField builds one
 * outlined color set and feeds it to the cursor, the text style, the decoration box and the border
 * box, so the isError flag drives cursor color, border color and border width together. Edits pass
 * from BasicTextField through a filter that drops any text containing a newline before reaching
 * the caller. The caller owns the value and must pass each accepted edit back in for it to show.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R

/**
 * value is controlled by the caller. The default onValueChange ignores input, so without a handler
 * the field never changes. placeholder has no default and appears only while the value is empty.
 */
@Composable
fun OCTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {input ->},
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: String,
    isError: Boolean = false,
    textColor: Color = colorResource(id = R.color.text),
    backgroundColor: Color = colorResource(id = R.color.white),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(4.dp),
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Focused and unfocused borders share the stroke color, so focus alone never changes the
    // border. Only isError switches it to the alert color.
    var outlinedColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = textColor,
        disabledTextColor = textColor,
        backgroundColor = backgroundColor,
        focusedBorderColor = colorResource(id = R.color.stroke),
        unfocusedBorderColor = colorResource(id = R.color.stroke),
        errorBorderColor = colorResource(id = R.color.alert),
    )

    // The cursor color comes from the outlined defaults for the current error state, so it changes
    // with isError.
    val cursorBrush = SolidColor(outlinedColors.cursorColor(isError).value)
    // The same width is passed as both the focused and unfocused thickness below, so it depends
    // only on isError: 2dp for an error, 1dp otherwise.
    val borderWidth = if(isError) 2.dp else 1.dp
    // If color is not provided via the text style, use content color as a default
    val fixedColor = textStyle.color.takeOrElse {outlinedColors.textColor(true).value }
    // The merged style always carries a concrete color, either the caller's or the enabled text
    // color from outlinedColors.
    val mergedTextStyle = textStyle.merge(TextStyle(color = fixedColor))

    // The onValueChange wrapper is remembered per caller lambda and rejects a whole edit if it
    // contains a newline. For example, pasting "a\nb" leaves the previous value in place.
    // singleLine and maxLines = 1 keep the text on one line.
    BasicTextField(
        value = value,
        onValueChange = remember(onValueChange) { { it: String -> if(!it.contains("\n") ) { onValueChange(it) } } },
        modifier = modifier
            .background(outlinedColors.backgroundColor(true).value, shape),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = @Composable { innerTextField ->
            // places leading icon, text field with label and placeholder, trailing icon
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = {
                    if(enabled) {
                        // When enabled, the editable BasicTextField content is placed here.
                        innerTextField()
                    } else {
                        // When disabled, a plain Text shows the value, cut to one line with an
                        // ellipsis. The decoration box, border box and background still use
                        // enabled styling, and disabledTextColor equals textColor, so the field
                        // looks the same in both states.
                        Text(
                            text = value,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                     },
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = null,
                placeholder = { Text(
                    text = placeholder,
                    color = colorResource(id = R.color.minimum),
                    fontSize = 16.sp
                ) },
                leadingIcon = null,
                trailingIcon = trailingIcon,
                colors = outlinedColors,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                border = {
                    TextFieldDefaults.BorderBox(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = outlinedColors,
                        shape = shape,
                        focusedBorderThickness = borderWidth,
                        unfocusedBorderThickness = borderWidth
                    )
                }
            )
        }
    )
}

/**
 * Shows the field at full width with a short value.
 */
@Preview
@Composable
fun PreviewOCTextField() {
    DefaultOnCallTheme{
        OCTextField(
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = "Placeholder",
            value = "Text Value"
        )
    }
}

/**
 * Shows the error state: a 2dp border in the alert color.
 */
@Preview
@Composable
fun PreviewOCTextFieldError() {
    DefaultOnCallTheme{
        OCTextField(
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = "Placeholder",
            value = "Text Value",
            isError = true
        )
    }
}

/**
 * Shows a longer value, to check how filled text sits in the padding.
 */
@Preview
@Composable
fun PreviewOCTextFieldFilled() {
    DefaultOnCallTheme {
        OCTextField(
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = "Placeholder",
            value = "Filled State Text Value"
        )
    }
}

/**
 * Shows the disabled state, which replaces the editable field with the ellipsized Text.
 */
@Preview
@Composable
fun PreviewOCTextFieldDisabled() {
    DefaultOnCallTheme {
        OCTextField(
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = "Placeholder",
            value = "Disabled and Filled State",
            enabled = false
        )
    }
}
