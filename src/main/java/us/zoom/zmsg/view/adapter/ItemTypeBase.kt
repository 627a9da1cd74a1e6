package us.zoom.zmsg.view.adapter

/**
 * Basic model for a typed list data item
 */
abstract class ItemTypeBase : FileItemBase() {

    /**
     * Shared view-type values, consecutive from 0.
     */
    companion object {
        const val VIEW_TYPE_FIRST = 0
        const val VIEW_TYPE_SECOND = 1
        const val VIEW_TYPE_THIRD = 2
    }

    abstract fun getViewType() : Int

    abstract fun isEnabled() : Boolean

}
