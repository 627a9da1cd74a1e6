/*
 * Defines six SecondaryButton configurations as composable lambdas, all with the same phone-number
 * label. They differ only in enabled state, a leading Add icon and an alert enabledColor. Each has
 * a twin that passes the same lambda as a Surface's content, so it renders on the theme's surface
 * background and content color. Nothing here holds state.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

// Sample SecondaryButton variants, each also wrapped in a Surface
public val defaultSecondaryButton: @Composable () -> Unit = @Composable {
    // The label and colors are resolved with stringResource and colorResource inside the lambda
    // bodies because those calls need an active composition; this variant leaves enabled to
    // SecondaryButton's own default.
    SecondaryButton(
      text =
          stringResource(R.string.add_phone_number)
    )
}
public val defaultSecondaryButtonSurface: @Composable () -> Unit = @Composable {
    // The lambda property is read only when this Surface lambda runs, so the declaration order of
    // these vals does not matter.
    Surface(content = defaultSecondaryButton)
}
public val disabledSecondaryButton: @Composable () -> Unit = @Composable {
    SecondaryButton(
      text =
          stringResource(R.string.add_phone_number),
      enabled =
          false
    )
}
public val disabledSecondaryButtonSurface: @Composable () -> Unit = @Composable {
    Surface(content = disabledSecondaryButton)
}
/**
 * enabled is passed explicitly as true here and in the alert variant, so those stay enabled
 * whatever SecondaryButton's default is.
 */
public val iconSecondaryButton: @Composable () -> Unit = @Composable {
    SecondaryButton(
      text =
          stringResource(R.string.add_phone_number),
      imageVector =
          Icons.Default.Add,
      enabled =
          true
    )
}
public val iconSecondaryButtonSurface: @Composable () -> Unit = @Composable {
    Surface(content = iconSecondaryButton)
}
public val disabledIconSecondaryButton: @Composable () -> Unit = @Composable {
    SecondaryButton(
      text =
          stringResource(R.string.add_phone_number),
      imageVector =
          Icons.Default.Add,
      enabled =
          false
    )
}
public val disabledIconSecondaryButtonSurface: @Composable () -> Unit = @Composable {
    Surface(content = disabledIconSecondaryButton)
}
/**
 * Both alert variants pass the alert color as enabledColor; with enabled false, how that color is
 * used is left to SecondaryButton.
 */
public val alertSecondaryButton: @Composable () -> Unit = @Composable {
    SecondaryButton(
      text =
          stringResource(R.string.add_phone_number),
      enabledColor =
          colorResource(R.color.alert),
      enabled =
          true
    )
}
public val alertSecondaryButtonSurface: @Composable () -> Unit = @Composable {
    Surface(content = alertSecondaryButton)
}
public val disabledAlertSecondaryButton: @Composable () -> Unit = @Composable {
    SecondaryButton(
      text =
          stringResource(R.string.add_phone_number),
      enabledColor =
          colorResource(R.color.alert),
      enabled =
          false
    )
}
public val disabledAlertSecondaryButtonSurface: @Composable () -> Unit = @Composable {
    Surface(content = disabledAlertSecondaryButton)
}
