/*
 * Builds the data-restrictions list into a LazyListScope as a callable object. It adds one header
 * item with the UI state and the record-selection and request callbacks, then one row per paging
 * item, then a single status footer item. The same three flags decide both whether rows appear and
 * which footer view is shown, so the two never disagree.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems

import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest

// Header, then the request rows (only when loaded with results), then the status footer.
internal class DataRestrictionsListContent(
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val isEmpty: Boolean,
    private val lazyPagingItems: LazyPagingItems<DataRestrictionRequest>,
    private val uiState: DataRestrictionsUiState,
    private val onSelectClientRecordIndex: (Int) -> Unit,
    private val onRequestDataRestriction: () -> Unit,
    private val onViewRequestClick: (DataRestrictionRequest) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            DataRestrictionsItemContent(
                uiState = uiState,
                onSelectClientRecordIndex = onSelectClientRecordIndex,
                onRequestDataRestriction = onRequestDataRestriction,
            )
        }

        // Rows are added only when no flag is set. Each row receives its index and the whole
        // paging list rather than a resolved item. With an itemCount of 0, no rows are added.
        if (!isLoading && !isError && !isEmpty) {
            lazyListScope.items(
                count = lazyPagingItems.itemCount,
            ) { index ->
                DataRestrictionsRequestItem(
                    index = index,
                    lazyPagingItems = lazyPagingItems,
                    onViewRequestClick = onViewRequestClick,
                )
            }
        }

        // The footer is built as a composable callable and invoked at once with this item's
        // LazyItemScope.
        lazyListScope.item {
            DataRestrictionsStatusItem(
                isLoading = isLoading,
                isError = isError,
                lazyPagingItems = lazyPagingItems,
                isEmpty = isEmpty,
            )(this)
        }
    }
}
