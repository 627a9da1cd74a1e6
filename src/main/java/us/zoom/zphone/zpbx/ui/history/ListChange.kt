/*
 * Closed set of list edits: a full Reset, a single-row Insert, Remove or Change with an optional
 * payload, and a RangeInsert of count rows from start. Each toString prints the kind and
 * positions, and Change omits its payload.
 */
package us.zoom.zphone.zpbx.ui.history

sealed class ListChange {
    object Reset : ListChange() {
        override fun toString() = "Reset"
    }

    class Insert(val position: Int) : ListChange() {
        override fun toString() = "Insert(position:$position)"
    }

    class Remove(val position: Int) : ListChange() {
        override fun toString() = "Remove(position:$position)"
    }

    class Change(val position: Int, val payload: Any? = null) : ListChange() {
        override fun toString() = "Change(position:$position)"
    }

    class RangeInsert(val start: Int, val count: Int) : ListChange() {
        override fun toString() = "RangeInsert(start:$start, count:$count)"
    }
}
