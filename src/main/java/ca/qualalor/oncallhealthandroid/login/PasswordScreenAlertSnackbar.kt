/*
 * Draws one snackbar message with the alert color resource as its background; the SnackbarData
 * parameter matches the snackbar slot of a SnackbarHost.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ca.qualalor.oncallhealthandroid.R

internal object PasswordScreenAlertSnackbar {
    @Composable
    operator fun invoke(it: SnackbarData) {
        // Message and action text come from the data.
        Snackbar(
            snackbarData = it,
            backgroundColor = colorResource(id = R.color.alert)
        )
    }
}
