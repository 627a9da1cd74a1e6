/*
 * Draws a snackbar whose background colour shows whether its message is the submitted text.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ca.qualalor.oncallhealthandroid.R

@Composable
internal fun SubmittedSnackbar(it: SnackbarData, submitted: String) {
                Snackbar(
                    snackbarData = it,
                    backgroundColor = if (it.message == submitted) {
                        colorResource(id = R.color.success)
                    } else {
                        colorResource(id = R.color.alert)
                    }
                )
}
