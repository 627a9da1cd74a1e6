/*
 * Renders a multi-line, free-form text input that caps its length, shows how many characters
 * remain, and flags text shorter than a minimum. The text itself is owned by the caller: it
 * arrives as `value` and edits go back through `onValueChange`. The titled overload stacks a title
 * and subtitle above the bare field and passes its text and callback through. The only local state
 * is the minimum-length error flag, held in `rememberSaveable`. The previews render the empty, too
 * short, exactly full, over-limit, error and disabled states.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.helpers.pluralResource
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Default minimum length, public so callers can reuse it; an empty value never counts as too
 * short.
 */
const val MIN_CHARACTER_COUNT = 3

/**
 * Default cap; callers can change it only through the `maxCharacterCount` parameter.
 */
private const val MAX_CHARACTER_COUNT = 100

/**
 * Titled variant; the inner field gets the default limits, no error border and stays enabled.
 */
@Composable
fun OCFreeFormTextField(title: String, subtitle: String, hint: String, value: String = "", onValueChange: (String) -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Text(text = title,
            color = colorResource(id = R.color.text),
            style = OCTextStyles.label)
        Text(text = subtitle,
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.text),
            style = OCTextStyles.sub)
        Spacer(modifier = Modifier.padding(top = 8.dp))
        OCFreeFormTextField(hint = hint,
            onValueChange = onValueChange,
            value = value)
    }

}

/**
 * The text changes only when the caller feeds `onValueChange` results back into `value`.
 */
@Composable
fun OCFreeFormTextField(
    hint: String,
    modifier: Modifier = Modifier,
    minCharacterCount: Int = MIN_CHARACTER_COUNT,
    maxCharacterCount: Int = MAX_CHARACTER_COUNT,
    value: String = "",
    isError: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String) -> Unit = {}
) {
    // This flag changes only when the field loses focus, so an error stays visible while the user
    // types more characters, until focus leaves again.
    var showMinCharactersError by rememberSaveable {
        mutableStateOf(false)
    }

    // With max 100, a 37-character value gives 63; a 102-character value would give -2 and is
    // coerced to 0.
    val remainingCharacterCount = (maxCharacterCount - value.length).coerceAtLeast(0)

    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(if (isError) 2.dp else 1.dp, colorResource(if (isError) R.color.alert else R.color.stroke))
        ) {
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 194.dp)
                    .onFocusChanged {
                        // The minimum length is only checked once the field loses focus
                        if (!it.hasFocus) {
                            // With min 3, "ab" sets the error, "abc" clears it, and "" clears it
                            // too.
                            showMinCharactersError = value.isNotEmpty() && value.length < minCharacterCount
                        }
                    },
                value = value.take(maxCharacterCount),
                textStyle = OCTextStyles.small,
                onValueChange = { onValueChange(it.take(maxCharacterCount)) },
                shape = RoundedCornerShape(4.dp),
                singleLine = false,
                placeholder = { Text(text = hint, color = colorResource(id = R.color.disabledFont), style = OCTextStyles.small) },
                colors = TextFieldDefaults.textFieldColors(backgroundColor = colorResource(
                    id = if (enabled) R.color.cardsInput else R.color.disabledBackground),
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    textColor = colorResource(id = R.color.text),
                    disabledTextColor = colorResource(id = R.color.text),
                    errorIndicatorColor = Color.Transparent),
                enabled = enabled
            )
        }
        // `minCharacterCount` is passed as the format argument of the message.
        if (showMinCharactersError) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                color = colorResource(id = R.color.alert),
                style = OCTextStyles.sub,
                text = stringResource(R.string.minimum_chars, minCharacterCount)
            )
        }
        // The counter turns to the alert colour once the count hits 0, whether the text is exactly
        // full or was cut from a longer value.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = if (remainingCharacterCount == 0) R.color.alert else R.color.minimum),
            style = OCTextStyles.sub,
            text = pluralResource(R.plurals.characters_remaining, remainingCharacterCount, remainingCharacterCount)
        )
    }
}

@Preview
@Composable
fun PreviewOCFreeFormTextField() {
    PreviewTheme {
        OCFreeFormTextField(title = "What was the outcome?", subtitle = "Any additional details (e.g., patient condition).", hint = stringResource(id = R.string.sample_field_entry))
    }
}

/**
 * Two characters, one below the default minimum of 3.
 */
@Preview
@Composable
fun PreviewOCFreeFormTextFieldMinCharError() {
    PreviewTheme {
        OCFreeFormTextField(title = "What was the outcome?",
            subtitle = "Any additional details (e.g., patient condition).",
            hint = stringResource(id = R.string.sample_field_entry),
            value = "ab"
        )
    }
}

/**
 * 100 characters, exactly the cap, so the counter reads 0 in the alert colour.
 */
@Preview
@Composable
fun PreviewOCFreeFormTextFieldMaxChar() {
    PreviewTheme {
        OCFreeFormTextField(title = "What was the outcome?",
            subtitle = "Any additional details (e.g., patient condition).",
            hint = stringResource(id = R.string.sample_field_entry),
            value = "ab".repeat(50)
        )
    }
}

/**
 * 102 characters: the field shows only the first 100 and the counter stays at 0.
 */
@Preview
@Composable
fun PreviewOCFreeFormTextFieldOverMaxChar() {
    PreviewTheme {
        OCFreeFormTextField(title = "What was the outcome?",
            subtitle = "Any additional details (e.g., patient condition).",
            hint = stringResource(id = R.string.sample_field_entry),
            value = "ab".repeat(51)
        )
    }
}

/**
 * Exercises the error border with empty text, which never raises the minimum-length message.
 */
@Preview
@Composable
fun PreviewOCFreeFormTextFieldError() {
    PreviewTheme {
        OCFreeFormTextField(hint = stringResource(id = R.string.sample_field_entry),
            value = "",
            isError = true)
    }
}

/**
 * Disabled field, shown with the disabled background and normal-coloured text.
 */
@Preview
@Composable
fun PreviewOCFreeFormTextFieldDisabled() {
    PreviewTheme {
        OCFreeFormTextField(hint = stringResource(id = R.string.sample_field_entry),
            value = "Test",
            enabled = false)
    }
}
