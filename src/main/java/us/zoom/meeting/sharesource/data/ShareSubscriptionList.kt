/*
 * Wraps an ordered list of ShareTypeParcel entries, giving equality that depends on order and on
 * each entry's shareTypeValue.
 */
package us.zoom.meeting.sharesource.data

import java.util.Objects

data class ShareSubscriptionList(
    val items: List<ShareTypeParcel>,
) {
    fun isNotEmpty(): Boolean {
        return items.isNotEmpty()
    }

    fun getFirstOrNull(): ShareTypeParcel? {
        // Returns a data class copy of the first entry, or null when items is empty; the copy
        // refers to the same shareTypeValue.
        return items.firstOrNull()?.copy()
    }

    // Element-wise comparison of both lists
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is ShareSubscriptionList) {
            return false
        }

        // Checking sizes first ensures getOrNull below always finds an element.
        if (items.size != other.items.size) {
            return false
        }

        items.forEachIndexed { index, item ->
            if (item != other.items.getOrNull(index)) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // Objects.hashCode delegates to the list's own hashCode, which combines element hashes in
        // order, so lists that compare equal also hash alike.
        return Objects.hashCode(items)
    }
}
