/*
 * Shows the given unexpected-error text in a snackbar and suspends until the snackbar is
 * dismissed.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.material.SnackbarHostState

internal suspend fun showUnexpectedErrorMessage(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message)
}
