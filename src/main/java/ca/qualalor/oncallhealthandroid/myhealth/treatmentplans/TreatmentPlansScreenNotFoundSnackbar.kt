/*
 * Shows the given not-found message in the supplied snackbar host, suspending until the snackbar
 * is dismissed.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.SnackbarHostState

private suspend fun showNotFoundSnackbar(
    snackbarHostState: SnackbarHostState,
    notFound: String
) {
    snackbarHostState.showSnackbar(notFound)
}
