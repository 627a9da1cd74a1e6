package us.zoom.zphone.zpbx.ui.history

/** A change to the call history list, for the view to apply to its adapter. */
sealed class ListOperate {
    /** The whole list changed. */
    object Reset : ListOperate()

    data class Insert(val index: Int) : ListOperate()

    data class RangeInsert(val index: Int, val count: Int) : ListOperate()

    data class Remove(val index: Int) : ListOperate()

    data class Change(val index: Int) : ListOperate()
}
