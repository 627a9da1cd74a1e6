/*
 * Builds the per-index item content for a lazy list, passing the users entry at that index and the
 * three callbacks to PListItemWrapper.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import us.zoom.component.features.plist.data.PListItemData

/**
 * The index is read when the returned lambda runs; one outside users throws
 * IndexOutOfBoundsException.
 */
internal fun PListPanelItem(
    users: List<MutableState<PListItemData>>,
    loadData: (String) -> Unit,
    onItemClick: (String) -> Unit,
    onDismissMenu: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    PListItemWrapper(
        dataState = users[index],
        loadData = loadData,
        onItemClick = onItemClick,
        onDismissMenu = onDismissMenu
    )
}
