/*
 * Draws one row of the paged request history. It reads the request at index and, once it is
 * loaded, shows it as a card whose click passes that request to onViewRequestClick.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest

@Composable()
internal fun LazyItemScope.DataRestrictionsRequestItem(
    index: Int,
    lazyPagingItems: LazyPagingItems<DataRestrictionRequest>,
    onViewRequestClick: (DataRestrictionRequest) -> Unit,
) {
    // get returns null for a placeholder that is not loaded yet, and then nothing is drawn for
    // this row.
    lazyPagingItems.get(index = index)?.also {
        val cardModifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp)
        DataRestrictionRequestCard(dataRestrictionRequest = it, modifier = cardModifier, onClick = onViewRequestClick)
    }
}
