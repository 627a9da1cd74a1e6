package us.zoom.zmsg.view.adapter.smartreply.vos

interface ItemHolder<T : ViewBinder> {
    /**
     * May return null when the holder has no item to bind.
     */
    fun getItem(): T?
}
