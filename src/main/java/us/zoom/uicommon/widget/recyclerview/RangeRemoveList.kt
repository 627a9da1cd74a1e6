package us.zoom.uicommon.widget.recyclerview

/**
 * An ArrayList whose removeRange is public, so a run of rows can be dropped in one call.
 */
class RangeRemoveList<T> : ArrayList<T>() {
    public override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
    }
}
