/*
 * Renders a Prism-styled text input by wrapping BasicTextField in a Material 3 decoration box.
 * ZMTextField works out colors, text style, the placeholder, label and supporting-text slots, and
 * a default trailing icon from its state, size and variation arguments. It then picks either the
 * outlined or the filled decoration box. The caller owns the text: value comes in and each edit
 * goes out through onValueChange, so the shown text changes only when the caller passes the new
 * value back. Three previews show the Borderless, Outlined and Filled variations, each with
 * buttons that switch state and size.
 */
package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.filled.AlertTriangle
import us.zoom.prism.compose.icons.filled.Checkmark
import us.zoom.prism.compose.icons.filled.CloseCircle
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

/**
 * Controlled text field: it keeps no text state of its own, so an onValueChange that does not
 * update the caller's value leaves the field unchanged. The maxLines default is evaluated per call
 * from the singleLine actually passed, so singleLine = true gives 1 line unless maxLines is given
 * explicitly. The default interactionSource is remembered at this call site, so focus and press
 * state survive recomposition but are not shared with anything outside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ZMTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit = {},
    placeholder: String? = null,
    label: String? = null,
    supportingText: String? = null,
    size: TextFieldSize = TextFieldSize.Large,
    state: TextFieldState = TextFieldState.Normal,
    variation: TextFieldVariation = TextFieldVariation.Borderless,
    readOnly: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // A label needs room above the field
    val textFieldModifier = if (label != null) {
        // The empty semantics block with mergeDescendants = true merges the label and the editable
        // text into one accessibility node. The padding is chained after the caller's modifier, so
        // it sits inside whatever size or background the caller applied.
        modifier.semantics(mergeDescendants = true) {}
            .padding(top = 8.dp)
    } else {
        // Without a label the caller's modifier passes through untouched: no merged semantics and
        // no extra top padding.
        modifier
    }

    // These colors are used in three places: the cursor brush, the decoration box and the icon
    // tints further down. All of them therefore follow the same state and variation.
    val colors = zmTextFieldColors(state, variation)
    val textStyle = zmTextFieldTextStyle(state = state, size = size)

    // Only TextFieldState.Default turns the field off. Every other state, Disabled included,
    // passes enabled = true to both BasicTextField and the decoration box, so the field stays
    // focusable and editable in those states.
    val enable = state != TextFieldState.Default

    // Placeholder and label use identical rules: inactive text color in the Default state and
    // secondary text color in every other state.
    val placeholderColor = if (state == TextFieldState.Default) ZMPrismColors.getColors().inactiveTextColor else ZMPrismColors.getColors().secondaryTextColor
    val labelColor = if (state == TextFieldState.Default) ZMPrismColors.getColors().inactiveTextColor else ZMPrismColors.getColors().secondaryTextColor

    // Error and Disabled get their own colors and Default reuses the inactive color. Any other
    // state, such as Normal or Focused, falls to secondary, matching the placeholder and label.
    val supportingColor = when(state) {
        TextFieldState.Error -> ZMPrismColors.getColors().errorTextColor
        TextFieldState.Disabled -> ZMPrismColors.getColors().disabledTextColor
        TextFieldState.Default -> ZMPrismColors.getColors().inactiveTextColor
        else -> ZMPrismColors.getColors().secondaryTextColor
    }

    // With a null placeholder no placeholder slot is passed, so the decoration box reserves nothing
    // for it. All three text slots reuse the state- and size-based text style with only the color
    // swapped.
    val placeholder: @Composable (() -> Unit)? = placeholder?.let { @Composable {
        Text(
            text = it,
            style = textStyle.copy(color = placeholderColor)
        )
    } }

    // From here on, label and placeholder name these composable slots, not the String parameters
    // they shadow. A null string yields a null slot rather than an empty Text.
    val label: @Composable (() -> Unit)? = label?.let { @Composable {
        Text(
            text = it,
            style = textStyle.copy(color = labelColor)
        )
    } }

    // The supporting slot is the only one whose color has a separate Error and Disabled case. Both
    // decoration boxes draw it below the input.
    val supporting: @Composable (() -> Unit)? = supportingText?.let { @Composable {
        Text(
            text = it,
            style = textStyle.copy(color = supportingColor)
        )
    } }

    // A caller-supplied trailingIcon always wins. Otherwise the icon follows the state: FOCUSED
    // gets a clear icon that calls onClearClick on tap, ERROR a checkmark and DISABLED an alert
    // triangle, the last two tinted with the focused indicator color. NORMAL and DEFAULT get none,
    // so onClearClick fires only in FOCUSED with no custom trailing icon.
    val ti: @Composable (() -> Unit)? = trailingIcon ?: when(state) {
        // The clear icon only reports the tap. The text is emptied only if the caller's
        // onClearClick updates the value it passes back in. The icon has an empty content
        // description, and the clickable area matches size.iconSize().
        TextFieldState.Focused -> {
            @Composable {
                Icon(
                    imageVector = PrismIcons.IconStyle.CloseCircle,
                    contentDescription = "",
                    modifier = Modifier.size(size.iconSize()).clickable{ onClearClick.invoke() },
                    tint = ZMPrismColors.getColors().clearIconColor
                )
            }
        }
        TextFieldState.Error -> {
            // The Error and Disabled icons have no click handler, so in those states a tap on the
            // trailing area does nothing unless the caller supplies its own trailingIcon.
            @Composable {
                Icon(
                    imageVector = PrismIcons.IconStyle.Checkmark,
                    contentDescription = "",
                    modifier = Modifier.size(size.iconSize()),
                    tint = colors.focusedIndicatorColor
                )
            }
        }
        TextFieldState.Disabled -> {
            @Composable {
                Icon(
                    imageVector = PrismIcons.IconStyle.AlertTriangle,
                    contentDescription = "",
                    modifier = Modifier.size(size.iconSize()),
                    tint = colors.focusedIndicatorColor
                )
            }
        }
        else -> null
    }

    // trailing is the resolved icon, caller-supplied or state-based, and both decoration boxes
    // below receive it unchanged.
    val trailing = ti

    // The same interactionSource goes to the text field and to the decoration box, so focus and
    // hover from typing drive the container and the label. sizeIn keeps the field at least
    // size.height() tall while extra lines can still grow it.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = textFieldModifier
            .sizeIn(minHeight = size.height()),
        enabled = enable,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor),
        decorationBox = { innerTextField ->
            if (variation == TextFieldVariation.Borderless
                || state == TextFieldState.Error
                || state == TextFieldState.Disabled
            ) {
                // This outlined branch runs for the Borderless variation in any state, and for the
                // Error and Disabled states whatever the variation. So a Filled or Outlined field
                // in Error is drawn here too. The container is passed isError = false, so its
                // border and fill come from the normal enabled or focused entries of colors rather
                // than the error set. Shape goes through ContainerBox, and padding comes from the
                // size.
                OutlinedTextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enable,
                    singleLine = singleLine,
                    visualTransformation =visualTransformation,
                    interactionSource = interactionSource,
                    label = label,
                    placeholder = placeholder,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailing,
                    prefix = prefix,
                    suffix = suffix,
                    supportingText = supporting,
                    colors = colors,
                    contentPadding = size.contentPadding(),
                    container = {
                        OutlinedTextFieldDefaults.ContainerBox(
                            enabled = enable,
                            isError = false,
                            interactionSource = interactionSource,
                            colors = colors,
                            shape = size.shape()
                        )
                    }
                )
            } else {
                // Outlined and Filled fields in any state other than Error or Disabled (for
                // example Normal, Default or Focused) land in this filled box. Here the two
                // variations differ only through the colors passed in. The shape is passed
                // directly instead of through a container lambda.
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enable,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    label = label,
                    placeholder = placeholder,
                    leadingIcon = leadingIcon,
                    trailingIcon = trailing,
                    prefix = prefix,
                    suffix = suffix,
                    supportingText = supporting,
                    shape = size.shape(),
                    colors = colors,
                    contentPadding = size.contentPadding()
                )
            }
        }
    )
}

/**
 * Interactive preview of the Borderless variation. The state is held as a string and turned into a
 * TextFieldState at the call, and typing works because onValueChange writes back into textContent.
 */
@Preview
@Composable
internal fun PreviewGhostZMTextField() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        // Starts in FOCUSED, so the preview first shows the clear icon. Any string other than the
        // four button values maps to Default.
        var state by remember { mutableStateOf("FOCUSED") }
        var textContent by remember { mutableStateOf("Text") }
        // Explicitly typed as TextFieldSize so the Small and Medium buttons can assign other
        // values to it later.
        var size by remember { mutableStateOf<TextFieldSize>(TextFieldSize.Large) }

        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Heading for the state buttons below. Each button only rewrites the state string,
            // which recomposes the field with the new state.
            Text("State Options： (Default / Error / Focused / Disabled")
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Button(
                    onClick = {
                        state = "DEFAULT"
                    }
                ) {
                    Text(text = "DEFAULT")
                }
                Button(
                    onClick = {
                        state = "ERROR"
                    }
                ) {
                    Text(text = "ERROR")
                }
                Button(
                    onClick = {
                        state = "FOCUSED"
                    }
                ) {
                    Text(text = "FOCUSED")
                }
                Button(
                    onClick = {
                        state = "DISABLED"
                    }
                ) {
                    Text(text = "DISABLED")
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Heading for the size buttons. Switching size changes the minimum height, padding,
            // shape, icon size and text style together, because all of them are read from the
            // size.
            Text("Size Options： (SMALL / MEDIUM / LARGE")
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Button(
                    onClick = {
                        size = TextFieldSize.Small
                    }
                ) {
                    Text(text = "SMALL")
                }
                Button(
                    onClick = {
                        size = TextFieldSize.Medium
                    }
                ) {
                    Text(text = "MEDIUM")
                }
                Button(
                    onClick = {
                        size = TextFieldSize.Large
                    }
                ) {
                    Text(text = "LARGE")
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The label, placeholder and supporting text are all set, so every text slot and the
            // 8.dp label padding appear. The trailing icon is left to the state.
            ZMTextField(
                state = when (state) {
                    "FOCUSED" -> TextFieldState.Focused
                    "DEFAULT" -> TextFieldState.Default
                    "DISABLED" -> TextFieldState.Disabled
                    "ERROR" -> TextFieldState.Error
                    else -> TextFieldState.Default
                },
                size = when (size) {
                    // This when has no else branch, so the compiler accepts it only because these
                    // three cases cover every TextFieldSize. Each case maps to itself.
                    TextFieldSize.Small -> TextFieldSize.Small
                    TextFieldSize.Medium -> TextFieldSize.Medium
                    TextFieldSize.Large -> TextFieldSize.Large
                },
                label = "labelStr",
                value = textContent,
                placeholder = "placeholder",
                onValueChange = { newText ->
                    textContent = newText
                },
                variation = TextFieldVariation.Borderless,
                supportingText = "supportingStr"
            )
        }
    }

}

/**
 * Same controls as the Borderless preview but with the Outlined variation. Only the Error and
 * Disabled states reach the outlined decoration box. Default and the starting FOCUSED state render
 * through the filled box.
 */
@Preview
@Composable
internal fun PreviewOutlinedZMTextField() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        var state by remember { mutableStateOf("FOCUSED") }
        var textContent by remember { mutableStateOf("Text") }
        var size by remember { mutableStateOf<TextFieldSize>(TextFieldSize.Large) }
        // The layout matches the Borderless preview: a state row, a size row, then the field,
        // separated by 8.dp spacers.
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text("State Options： (Default / Error / Focused / Disabled")
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Button(
                    onClick = {
                        state = "DEFAULT"
                    }
                ) {
                    Text(text = "DEFAULT")
                }
                Button(
                    onClick = {
                        state = "ERROR"
                    }
                ) {
                    Text(text = "ERROR")
                }
                Button(
                    onClick = {
                        state = "FOCUSED"
                    }
                ) {
                    Text(text = "FOCUSED")
                }
                Button(
                    onClick = {
                        state = "DISABLED"
                    }
                ) {
                    Text(text = "DISABLED")
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text("Size Options： (SMALL / MEDIUM / LARGE")
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Button(
                    onClick = {
                        size = TextFieldSize.Small
                    }
                ) {
                    Text(text = "SMALL")
                }
                Button(
                    onClick = {
                        size = TextFieldSize.Medium
                    }
                ) {
                    Text(text = "MEDIUM")
                }
                Button(
                    onClick = {
                        size = TextFieldSize.Large
                    }
                ) {
                    Text(text = "LARGE")
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // The named arguments are given in a different order from the Borderless preview. With
            // named arguments the order does not change the call.
            ZMTextField(
                state = when (state) {
                    "FOCUSED" -> TextFieldState.Focused
                    "DEFAULT" -> TextFieldState.Default
                    "DISABLED" -> TextFieldState.Disabled
                    "ERROR" -> TextFieldState.Error
                    else -> {
                        // A fallback that the four buttons never reach, since they set only
                        // FOCUSED, DEFAULT, DISABLED or ERROR.
                        TextFieldState.Default
                    }
                },
                size = when (size) {
                    TextFieldSize.Small -> TextFieldSize.Small
                    TextFieldSize.Medium -> TextFieldSize.Medium
                    TextFieldSize.Large -> TextFieldSize.Large
                },
                label = "labelStr",
                placeholder = "placeholder",
                onValueChange = { newText ->
                    textContent = newText
                },
                value = textContent,
                variation = TextFieldVariation.Outlined,
                supportingText = "supportingStr"
            )
        }
    }

}

/**
 * Preview of the Filled variation. Unlike the other two previews it has no internal modifier, so
 * it is public. As with Outlined, only the Error and Disabled states switch it to the outlined
 * decoration box.
 */
@Preview
@Composable
fun PreviewFieldOpaqueZMTextField() {
    ZMPrismTheme(flavor = ZMPrismFlavor.SystemFlavor) {
        // Each preview keeps its own remembered state, text and size, so changes in one preview do
        // not affect the others.
        var state by remember { mutableStateOf("FOCUSED") }
        var textContent by remember { mutableStateOf("Text") }
        var size by remember { mutableStateOf<TextFieldSize>(TextFieldSize.Large) }
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text("State Options： (Default / Error / Focused / Disabled")
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Button(
                    onClick = {
                        state = "DEFAULT"
                    }
                ) {
                    Text(text = "DEFAULT")
                }
                Button(
                    onClick = {
                        state = "ERROR"
                    }
                ) {
                    Text(text = "ERROR")
                }
                Button(
                    onClick = {
                        state = "FOCUSED"
                    }
                ) {
                    Text(text = "FOCUSED")
                }
                Button(
                    onClick = {
                        state = "DISABLED"
                    }
                ) {
                    Text(text = "DISABLED")
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text("Size Options： (SMALL / MEDIUM / LARGE")
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Button(
                    onClick = {
                        size = TextFieldSize.Small
                    }
                ) {
                    Text(text = "SMALL")
                }
                Button(
                    onClick = {
                        size = TextFieldSize.Medium
                    }
                ) {
                    Text(text = "MEDIUM")
                }
                Button(
                    onClick = {
                        size = TextFieldSize.Large
                    }
                ) {
                    Text(text = "LARGE")
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // Apart from variation = Filled, the arguments match the Outlined preview, so any
            // visual difference between the two comes only from the variation passed to
            // ZMTextField.
            ZMTextField(
                state = when (state) {
                    "FOCUSED" -> TextFieldState.Focused
                    "DEFAULT" -> TextFieldState.Default
                    "DISABLED" -> TextFieldState.Disabled
                    "ERROR" -> TextFieldState.Error
                    else -> TextFieldState.Default
                },
                size = when (size) {
                    // Again exhaustive without an else, so a new TextFieldSize value would make
                    // this when, and its two copies above, fail to compile until a case is added.
                    TextFieldSize.Small -> TextFieldSize.Small
                    TextFieldSize.Medium -> TextFieldSize.Medium
                    TextFieldSize.Large -> TextFieldSize.Large
                },
                label = "labelStr",
                placeholder = "placeholder",
                onValueChange = { newText ->
                    textContent = newText
                },
                value = textContent,
                variation = TextFieldVariation.Filled,
                supportingText = "supportingStr"
            )
        }
    }

}
