/*
 * No-argument callback that launches a coroutine in the given scope to animate the pager to the
 * complete tab. The call returns at once while the scroll runs asynchronously.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class ScrollToCompleteAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {

    override fun invoke() {
        scope.launch(block = ScrollToCompleteTab(pagerState))
    }
}
