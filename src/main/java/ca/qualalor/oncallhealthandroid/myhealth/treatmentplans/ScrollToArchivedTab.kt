/*
 * Animates a pager to the archived treatment plans tab when invoked.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToArchivedTab constructor(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    /**
     * let drops the launched Job so invoke returns Unit, before the scroll finishes.
     */
    override operator fun invoke() = scope.launch {
        pagerState.animateScrollToPage(TreatmentPlansTab.ARCHIVED.ordinal)
    }.let { }
}
