package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R
import java.util.Locale

/**
 * Locale.ROOT makes the upper-casing the same on every device, so a locale such as Turkish cannot
 * change how "i" is capitalised.
 */
val formBottomViewLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ocf_skip_this_form).uppercase(Locale.ROOT),
        color = MaterialTheme.colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

val formBottomViewLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ocf_skip_all_optional_forms).uppercase(Locale.ROOT),
        color = MaterialTheme.colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

val formBottomViewLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ocf_cancel).uppercase(Locale.ROOT),
        color = MaterialTheme.colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Only the four labels are passed; every other parameter keeps its default.
 */
val formBottomViewLambda4: @Composable () -> Unit = {
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit")
}

val formBottomViewLambda5: @Composable () -> Unit = {
    Surface(content = formBottomViewLambda4)
}

/**
 * The four flags are positional, so they must follow FormBottomView's parameter order.
 */
val formBottomViewLambda6: @Composable () -> Unit = {
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit", false, false, false, false)
}

val formBottomViewLambda7: @Composable () -> Unit = {
    Surface(content = formBottomViewLambda6)
}

/**
 * Same labels as above, with only the exit button hidden.
 */
val formBottomViewLambda8: @Composable () -> Unit = {
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit", hideExitButton = true)
}

val formBottomViewLambda9: @Composable () -> Unit = {
    Surface(content = formBottomViewLambda8)
}

/**
 * Named arguments, so order is free; only the skip-form button is hidden.
 */
val formBottomViewLambda10: @Composable () -> Unit = {
    FormBottomView(
        nextFormName = "Form 3 of 4",
        optionalNextFormLabel = "Required form",
        submitButtonLabel = "Submit form",
        exitButtonLabel = "Exit",
        hideSkipFormButton = true
    )
}

val formBottomViewLambda11: @Composable () -> Unit = {
    Surface(content = formBottomViewLambda10)
}
