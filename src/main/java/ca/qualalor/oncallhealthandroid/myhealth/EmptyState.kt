/*
 * Shows one centered, bold, 20sp message taken from a string resource, tinted with
 * R.color.minimum, for screens that have nothing to display.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

@Composable
fun EmptyState(@StringRes emptyStringRes: Int, modifier: Modifier = Modifier) {
    // The Box gets only the caller's modifier, so the caller sets the area the message is centered
    // in; the default modifier just wraps the text.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = emptyStringRes),
            color = colorResource(
                id = R.color.minimum
            ),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
