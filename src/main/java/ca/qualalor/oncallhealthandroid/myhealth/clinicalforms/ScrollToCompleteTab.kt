/*
 * Suspending block that animates the pager to the page whose index is the COMPLETE tab's ordinal.
 * Because of this, the declaration order in ClinicalFormsTab must match the order of the pager
 * pages.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class ScrollToCompleteTab(private val pagerState: PagerState) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(ClinicalFormsTab.COMPLETE.ordinal)
    }
}
