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
import androidx.compose.runtime.internal.composableLambdaInstance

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
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit", submitButtonHidden = false)
}

val formBottomViewLambda9: @Composable () -> Unit = {
    Surface(content = formBottomViewLambda8)
}

/**
 * Named arguments, so order is free; only the skip-form button is hidden.
 */
val formBottomViewLambda10: @Composable () -> Unit = {
    FormBottomView(
        title = "Form 3 of 4",
        subtitle = "Required form",
        submitButtonText = "Submit form",
        secondaryButtonText = "Exit",
        skipFormButtonHidden = true
    )
}

val formBottomViewLambda11: @Composable () -> Unit = {
    Surface(content = formBottomViewLambda10)
}

/**
 * Each value is one shared lambda instance. false marks it as not tracked, and the cast only
 * restores its function type.
 */
internal val formBottomLambda1: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      -131398789, false, formBottomViewLambda1
  ) as @Composable RowScope.() -> Unit

internal val formBottomLambda2: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      -853109916, false, formBottomViewLambda2
  ) as @Composable RowScope.() -> Unit

internal val formBottomLambda3: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      1026416707, false, formBottomViewLambda3
  ) as @Composable RowScope.() -> Unit

/**
 * These take no RowScope receiver, unlike the three above, so their bodies cannot use RowScope
 * members.
 */
internal val formBottomLambda4: @Composable () -> Unit =
  composableLambdaInstance(
      -1218313733, false, formBottomViewLambda4
  ) as @Composable () -> Unit

internal val formBottomLambda8: @Composable () -> Unit =
  composableLambdaInstance(
      -2044441717, false, formBottomViewLambda8
  ) as @Composable () -> Unit

internal val formBottomLambda9: @Composable () -> Unit =
  composableLambdaInstance(
      -1278153145, false, formBottomViewLambda9
  ) as @Composable () -> Unit

internal val formBottomLambda10: @Composable () -> Unit =
  composableLambdaInstance(
      1111250224, false, formBottomViewLambda10
  ) as @Composable () -> Unit

internal val formBottomLambda11: @Composable () -> Unit =
  composableLambdaInstance(
      1911818228, false, formBottomViewLambda11
  ) as @Composable () -> Unit
