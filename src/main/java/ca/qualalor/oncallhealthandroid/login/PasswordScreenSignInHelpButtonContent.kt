/*
 * Draws the sign-in help button label from the sign_in_help string resource.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

internal object PasswordScreenSignInHelpButtonContent {
    @Composable
    operator fun invoke(it: RowScope) {
        // 17.sp SemiBold matches the sign-in label, so change both together.
        Text(
            text = stringResource(id = R.string.sign_in_help),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
