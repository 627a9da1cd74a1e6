/*
 * Suspending block that shows the submitted text in the given snackbar host. showSnackbar suspends
 * until the snackbar is dismissed or times out, so the block has to run inside a coroutine.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class ShowSubmittedSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val submitted: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(submitted)
    }
}
