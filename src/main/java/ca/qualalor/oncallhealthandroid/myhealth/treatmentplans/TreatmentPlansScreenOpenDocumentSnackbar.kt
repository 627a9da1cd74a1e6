/*
 * Shows the given unexpected-error message in the supplied snackbar host, suspending until the
 * snackbar is dismissed.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.SnackbarHostState

private suspend fun showUnexpectedErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    unexpectedError: String
) {
    snackbarHostState.showSnackbar(unexpectedError)
}
