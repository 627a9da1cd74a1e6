package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest

/* Reference to dismissDialog, bound to the screen's paging items and dismiss callback */
private class DismissDialogAction(
    private val lazyPagingItems: LazyPagingItems<DataRestrictionRequest>,
    private val onDismissDialog: () -> Unit,
) : Function0<Unit> {
    /**
     * Uses the items and callback captured at construction, so every call acts on those same
     * instances.
     */
    override fun invoke() {
        dismissDialog(lazyPagingItems, onDismissDialog)
    }
}

// The screen's dismissDialog: reload the list so a newly sent request shows, then close the dialog
private fun dismissDialog(lazyPagingItems: LazyPagingItems<DataRestrictionRequest>, onDismissDialog: () -> Unit) {
    lazyPagingItems.refresh()
    onDismissDialog()
}
