/*
 * Holds one category of Avaya button module entries: a title read from resources for one of three
 * group types, plus a mutable list of child items that the view model fills in or replaces.
 */
package us.zoom.zphone.zpsi.ui.avaya

import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.R

internal data class AvayaButtonModuleGroupItem(val groupType : GroupType) : NamedItem {

    enum class GroupType {
        CALL_HANDLING,
        CALL_ROUTING,
        HUNT_GROUP
    }

    /**
     * The title is looked up again on every read, and it is an empty string when no application
     * context is available.
     */
    override val name: String get() {
        val context = ZmBaseApplication.getAppContext() ?: return ""
        return when (groupType) {
            GroupType.CALL_HANDLING -> context.getString(R.string.zm_psi_avaya_button_module_call_handling_917955)
            GroupType.CALL_ROUTING -> context.getString(R.string.zm_psi_avaya_button_module_call_routing_917955)
            GroupType.HUNT_GROUP -> context.getString(R.string.zm_psi_avaya_button_module_hunt_group_917955)
        }
    }

    val mItems : MutableList<NamedItem> by lazy {
        mutableListOf()
    }

    /**
     * The list is cleared before adding, so afterwards the group holds exactly the given items, in
     * their given order.
     */
    fun replaceItems(items : List<NamedItem>) {
        this.mItems.clear()
        this.mItems.addAll(items)
    }

    fun addItem(item : NamedItem) {
        mItems += item
    }
}
