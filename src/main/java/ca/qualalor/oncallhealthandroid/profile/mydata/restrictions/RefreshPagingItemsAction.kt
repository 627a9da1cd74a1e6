package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.paging.compose.LazyPagingItems

/* Reference to LazyPagingItems.refresh bound to the given items */
internal class RefreshPagingItemsAction(
    private val receiver: LazyPagingItems<*>,
) : Function0<Unit> {
    override fun invoke() {
        // Reloads the paging data from the start, replacing the request history already loaded.
        receiver.refresh()
    }
}
