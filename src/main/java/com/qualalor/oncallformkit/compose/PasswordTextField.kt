/*
 * Renders a password entry field by handing a configured OCTextField the caller's text and change
 * callback, and adds a trailing eye button that switches between masked and plain display. The
 * caller owns the text through value and onValueChange, while the visibility choice is local
 * state. The enabled flag picks normal or disabled colors for text, background and icon. Three
 * previews show the normal, error and disabled states inside DefaultOnCallTheme.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.qualalor.oncallformkit.R

@Composable
fun PasswordTextField(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    enabled: Boolean = true,
    isError: Boolean = false,
    onValueChange: (String) -> Unit = {},
) {
    // rememberSaveable keeps the masked or shown choice through recomposition and saved-state
    // restoration, such as rotation; each field starts masked because the initial value is false.
    var isPasswordVisible: Boolean by rememberSaveable { mutableStateOf(false) }

    // fillMaxWidth is chained after the caller's modifier, so the field stretches to full width
    // whatever modifier is passed.
    OCTextField(
        modifier = modifier
            .fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        placeholder = placeholder,
        textColor = if (enabled) {
            // Enabled fields use the normal text and white background colors; disabled ones switch
            // to the disabled font and background resources.
            colorResource(id = R.color.text)
        } else {
            colorResource(id = R.color.disabledFont)
        },
        backgroundColor = if (enabled) {
            colorResource(id = R.color.white)
        } else {
            colorResource(id = R.color.disabledBackground)
        },
        visualTransformation = if (isPasswordVisible) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Password,
        ),
        isError = isError,
        trailingIcon = {
            IconButton(
                onClick = {
                    isPasswordVisible = !isPasswordVisible
                }
            ) {
                // The open eye shows while the text is visible and the slashed eye while it is
                // masked; a null contentDescription gives the icon no spoken label.
                Icon(
                    painter = painterResource(
                        if (isPasswordVisible) {
                            R.drawable.ic_eye
                        } else {
                            R.drawable.ic_eye_slash
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    tint = if (enabled) {
                        // The icon takes the theme's primary color when enabled and the disabled
                        // font color otherwise.
                        MaterialTheme.colors.primary
                    } else {
                        colorResource(id = R.color.disabledFont)
                    }
                )
            }
        },
    )
}

@Composable
@Preview(
    name = "Password/Text Field",
    showBackground = true,
)
/**
 * Preview of the default state, with sample text that shows masked.
 */
fun PreviewPasswordTextField() {
    DefaultOnCallTheme {
        PasswordTextField(
            value = "supersecret",
            placeholder = "Password",
            onValueChange = {},
        )
    }
}

@Composable
@Preview(
    name = "Password/Text Field (Error)",
    showBackground = true,
)
/**
 * Same sample text with isError set, to show the error styling.
 */
fun PreviewPasswordTextFieldError() {
    DefaultOnCallTheme {
        PasswordTextField(
            value = "supersecret",
            placeholder = "Password",
            onValueChange = {},
            isError = true,
        )
    }
}

@Composable
@Preview(
    name = "Password/Text Field (Disabled)",
    showBackground = true,
)
/**
 * Disabled preview, showing the disabled text, background and icon colors.
 */
fun PreviewPasswordTextFieldDisabled() {
    DefaultOnCallTheme {
        PasswordTextField(
            value = "supersecret",
            placeholder = "Password",
            onValueChange = {},
            enabled = false,
        )
    }
}
