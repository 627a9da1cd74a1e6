/*
 * Shows the submitted message as a snackbar from a suspending callback.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

private class SnackbarLauncher constructor(
    private val snackbarHostState: SnackbarHostState,
    private val submitted: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until showSnackbar returns; let drops its SnackbarResult so the result is Unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit =
        snackbarHostState.showSnackbar(submitted).let { }
}
