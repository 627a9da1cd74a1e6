package us.zoom.zimmsg.teamchat.tabreorder.model

import us.zoom.libtools.ZmBaseApplication

/** A row of the tab reorder list: a group header or a tab. [itemType] is the adapter's view type. */
abstract class TabItem2(private val key: String, val titleRes: Int) {
    abstract val itemType: Int

    abstract val isMovable: Boolean

    open fun hide(): Boolean = false

    fun getKey(): String = key

    fun name(): String = ZmBaseApplication.getAppContext()?.getString(titleRes) ?: key
}
