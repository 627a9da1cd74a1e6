/*
 * Draws the localized go-to-sign-in string at 17sp in semibold weight; being declared on RowScope,
 * it can only be called inside a row-scoped lambda such as a Button's content.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R

// Label shown inside the "go to sign in" button.
@Composable
fun RowScope.GoToSignInButtonLabel() {
    Text(
        text = stringResource(id = R.string.go_to_sign_in),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}
