package us.zoom.zmsg.dataflow

/**
 * What a list row shows for one [DataItem]: the current item, its content hash and the fields that
 * changed since the row was last drawn.
 */
open class ViewBean<K, R : DataItem<K>>(data: R) {
    var data: R = data
        private set
    var dataHash: Long = data.contentHash
        private set
    var dirtyFlags: Long = data.changedFlags
        private set

    fun isDirty(): Boolean = dirtyFlags != 0L

    fun clearDirty() {
        dirtyFlags = 0L
    }

    /** Takes the newer item; its changed fields are added to the dirty ones. */
    open fun updateFrom(raw: R) {
        dirtyFlags = dirtyFlags or raw.changedFlags
        data = raw
        dataHash = raw.contentHash
    }

    /** Called once the row's item is taken out of the list. */
    open fun onRemoved() {}
}
