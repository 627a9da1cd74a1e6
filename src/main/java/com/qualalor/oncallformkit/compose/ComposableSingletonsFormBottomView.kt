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
val formBottomViewSkipFormText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ocf_skip_this_form).uppercase(Locale.ROOT),
        color = MaterialTheme.colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

val formBottomViewSkipAllOptionalText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ocf_skip_all_optional_forms).uppercase(Locale.ROOT),
        color = MaterialTheme.colors.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold
    )
}

val formBottomViewCancelText: @Composable RowScope.() -> Unit = {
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
val formBottomViewDefaultsSample: @Composable () -> Unit = {
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit")
}

val formBottomViewDefaultsSurfaceSample: @Composable () -> Unit = {
    Surface(content = formBottomViewDefaultsSample)
}

/**
 * The four flags are positional, so they must follow FormBottomView's parameter order.
 */
val formBottomViewAllFlagsOffSample: @Composable () -> Unit = {
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit", false, false, false, false)
}

val formBottomViewAllFlagsOffSurfaceSample: @Composable () -> Unit = {
    Surface(content = formBottomViewAllFlagsOffSample)
}

/**
 * Same labels as above, with only the exit button hidden.
 */
val formBottomViewSubmitNotHiddenSample: @Composable () -> Unit = {
    FormBottomView("Form 3 of 4", "Optional form", "Submit form", "Exit", submitButtonHidden = false)
}

val formBottomViewSubmitNotHiddenSurfaceSample: @Composable () -> Unit = {
    Surface(content = formBottomViewSubmitNotHiddenSample)
}

/**
 * Named arguments, so order is free; only the skip-form button is hidden.
 */
val formBottomViewSkipHiddenSample: @Composable () -> Unit = {
    FormBottomView(
        title = "Form 3 of 4",
        subtitle = "Required form",
        submitButtonText = "Submit form",
        secondaryButtonText = "Exit",
        skipFormButtonHidden = true
    )
}

val formBottomViewSkipHiddenSurfaceSample: @Composable () -> Unit = {
    Surface(content = formBottomViewSkipHiddenSample)
}

/**
 * Each value is one shared lambda instance. false marks it as not tracked, and the cast only
 * restores its function type.
 */
internal val formBottomSkipFormTextInstance: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      -131398789, false, formBottomViewSkipFormText
  ) as @Composable RowScope.() -> Unit

internal val formBottomSkipAllOptionalTextInstance: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      -853109916, false, formBottomViewSkipAllOptionalText
  ) as @Composable RowScope.() -> Unit

internal val formBottomCancelTextInstance: @Composable RowScope.() -> Unit =
  composableLambdaInstance(
      1026416707, false, formBottomViewCancelText
  ) as @Composable RowScope.() -> Unit

/**
 * These take no RowScope receiver, unlike the three above, so their bodies cannot use RowScope
 * members.
 */
internal val formBottomDefaultsInstance: @Composable () -> Unit =
  composableLambdaInstance(
      -1218313733, false, formBottomViewDefaultsSample
  ) as @Composable () -> Unit

internal val formBottomSubmitNotHiddenInstance: @Composable () -> Unit =
  composableLambdaInstance(
      -2044441717, false, formBottomViewSubmitNotHiddenSample
  ) as @Composable () -> Unit

internal val formBottomSubmitNotHiddenSurfaceInstance: @Composable () -> Unit =
  composableLambdaInstance(
      -1278153145, false, formBottomViewSubmitNotHiddenSurfaceSample
  ) as @Composable () -> Unit

internal val formBottomSkipHiddenInstance: @Composable () -> Unit =
  composableLambdaInstance(
      1111250224, false, formBottomViewSkipHiddenSample
  ) as @Composable () -> Unit

internal val formBottomSkipHiddenSurfaceInstance: @Composable () -> Unit =
  composableLambdaInstance(
      1911818228, false, formBottomViewSkipHiddenSurfaceSample
  ) as @Composable () -> Unit
