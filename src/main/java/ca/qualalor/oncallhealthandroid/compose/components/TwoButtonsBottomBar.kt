/*
 * Draws a bottom bar with a divider line above a white panel that stacks a primary button over a
 * secondary one, each labelled from a string resource and calling its own callback.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R

/**
 * Both callbacks default to no-ops, so either can be omitted while its button stays shown and
 * enabled.
 */
@Composable
fun TwoButtonsBottomBar(
    @StringRes primaryButtonTextRes: Int,
    @StringRes secondaryButtonTextRes: Int,
    modifier: Modifier = Modifier,
    onSecondaryButtonClick: () -> Unit = {},
    onPrimaryButtonClick: () -> Unit = {}
) {
    // The caller's modifier applies only to this outer Column, so it places divider and panel
    // together.
    Column(modifier) {
        Divider(color = colorResource(id = R.color.stroke))
        Surface(
            color = colorResource(id = R.color.white)
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                PrimaryButton(
                    text = stringResource(id = primaryButtonTextRes),
                    enabled = true,
                    onClick = onPrimaryButtonClick
                )
                // The 10 dp top padding is the only gap separating the two buttons.
                SecondaryButton(
                    text = stringResource(id = secondaryButtonTextRes),
                    modifier = Modifier.padding(top = 10.dp),
                    enabled = true,
                    onClick = onSecondaryButtonClick
                )
            }
        }
    }
}
