package us.zoom.component.features.plist.ui

import androidx.compose.runtime.MutableState

import us.zoom.component.features.plist.data.PListItemData

internal class ItemIdAt(
    private val users: List<MutableState<PListItemData>>
) : (Int) -> Any {
    /**
     * Returns the id at this index; an index outside users throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = users[index].value.id

}
