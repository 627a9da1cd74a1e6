/*
 * Shows the given not-submitted message in the supplied snackbar host, suspending until the
 * snackbar is dismissed.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.SnackbarHostState

private suspend fun showNotSubmittedSnackbar(
    snackbarHostState: SnackbarHostState,
    notSubmitted: String
) {
    snackbarHostState.showSnackbar(notSubmitted)
}
