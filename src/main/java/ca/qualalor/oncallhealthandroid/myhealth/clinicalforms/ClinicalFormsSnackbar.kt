/*
 * Draws a snackbar whose background depends on its message: the success color when the message
 * equals the stored submitted text, otherwise the alert color.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ca.qualalor.oncallhealthandroid.R

internal class ClinicalFormsSnackbar(private val submitted: String) {

    @Composable
    operator fun invoke(it: SnackbarData) {
        Snackbar(
            it,
            backgroundColor = if (it.message == submitted) {
                // The match is exact string equality, so a message that differs from submitted
                // even by case or spacing gets the alert color.
                colorResource(id = R.color.success)
            } else {
                colorResource(id = R.color.alert)
            }
        )
    }
}
