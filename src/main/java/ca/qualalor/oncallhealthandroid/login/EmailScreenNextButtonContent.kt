/*
 * Draws the Next button label by resolving R.string.next through stringResource, so the text
 * follows the device locale.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

// Content of the "Next" button.
internal object EmailScreenNextButtonContent {
    @Composable
    operator fun invoke(
        buttonScope: RowScope,
    ) {
        // The 17.sp semi-bold style matches the other button labels in this package, so the labels
        // look alike when shown together.
        Text(
            text = stringResource(id = R.string.next),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
