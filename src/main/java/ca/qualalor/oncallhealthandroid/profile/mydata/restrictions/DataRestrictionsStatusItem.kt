/*
 * Chooses one footer view for the list from three flags, checked in a fixed order. It is built by
 * the list content and invoked inside a lazy item scope, which it never reads. The footer shows a
 * spinner, an error with retry, an empty message, or a plain spacer when rows are present. Only
 * the error branch touches the paging items, as the source for its retry action.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest
import ca.qualalor.oncallhealthandroid.myhealth.EmptyState
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState

// Footer item: progress while loading, error with retry, empty state, or a plain spacer.
internal class DataRestrictionsStatusItem(
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val lazyPagingItems: LazyPagingItems<DataRestrictionRequest>,
    private val isEmpty: Boolean,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Order decides ties. If isLoading and isError are both true, only the spinner appears. If
        // isError and isEmpty are both true, only the error appears.
        when {
            isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 62.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            isError -> {
                // The retry handler wraps the same paging items that the list rows read.
                ErrorState(
                    errorStringRes = R.string.data_restrictions_error,
                    modifier = Modifier.padding(top = 8.dp),
                    onRetryClick = RefreshPagingItemsAction(lazyPagingItems),
                )
            }

            isEmpty -> {
                EmptyState(
                    emptyStringRes = R.string.data_restrictions_empty,
                    modifier = Modifier.padding(vertical = 52.dp),
                )
            }

            else -> {
                // This branch is reached only when rows were added. It leaves 16dp of space below
                // the last row.
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }
        }
    }
}
