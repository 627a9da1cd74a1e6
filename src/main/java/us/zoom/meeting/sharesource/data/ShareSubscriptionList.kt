package us.zoom.meeting.sharesource.data

import java.util.Objects

data class ShareSubscriptionList(
    val list: List<ShareTypeParcel>,
) {
    fun isNotEmpty(): Boolean {
        return list.isNotEmpty()
    }

    fun getFirstOrNull(): ShareTypeParcel? {
        // Returns a shallow copy of the first entry, which shares the same shareType reference.
        // Returns null for an empty list.
        return list.firstOrNull()?.copy()
    }

    // Element-wise comparison of both lists
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is ShareSubscriptionList) {
            return false
        }

        if (list.size != other.list.size) {
            return false
        }

        list.forEachIndexed { index, item ->
            if (item != other.list.getOrNull(index)) {
                return false
            }
        }
        return true
    }

    /**
     * Consistent with equals: lists with equal elements in the same order give the same hash.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(list)
    }
}
