package us.zoom.component.businessline.meeting.feature.bar.tool.data

import us.zoom.component.businessline.meeting.business.menu.MenuEntry

/**
 * Represents an item in the toolbar.
 *
 * ZmToolbarItem encapsulates all necessary attributes and actions associated with a toolbar item.
 *
 * @property tag A unique identifier for the toolbar item.
 * @property iconId Resource id of raw icon.
 * @property nameId Resource id of the pre-defined text.
 * @property showRedDot Indicates whether to show a red dot indicator.
 * @property enabled Indicates whether the toolbar item is enabled or disabled.
 * @property extraAccText Additional text for accessibility purposes. (Optional)
 * @property onClick Action to perform when the toolbar item is clicked.
 * @property menu Handler for the menu item, provides capabilities of displaying a menu on an
 * action. (Optional)
 */
data class ZmToolbarItem(
    private val tag: String = "", // tag
    private val iconId: Int = 0, // resource id of raw icon
    private val nameId: Int = 0, // resource id of the pre-defined text
    private val showRedDot: Boolean = false, // whether it needs a red dot tip
    private val enabled: Boolean = false,
    private val extraAccText: String? = null, // extra ACC text (if possible)
    private val onClick: () -> Unit = {}, // click action
    private val menu: MenuEntry? = null, // (Optional) menu handler
) {
    /**
     * Retrieves the tag text associated with this toolbar item.
     *
     * @return The tag text.
     */
    fun getTagText(): String {
        return tag
    }

    /**
     * Retrieves the resource ID of the icon associated with this toolbar item.
     *
     * @return The resource ID of the icon.
     */
    fun getIconResId(): Int {
        // Stays 0 unless a caller sets it; Android treats 0 as no resource, so it must be set
        // before this id is loaded.
        return iconId
    }

    /**
     * Retrieves the resource ID of the name text associated with this toolbar item.
     *
     * @return The resource ID of the name text.
     */
    fun getNameResId(): Int {
        // Same default of 0 as the icon id; set it before loading the text.
        return nameId
    }

    /**
     * Checks if the red dot state is set for this toolbar item.
     *
     * @return True if the red dot state is set, otherwise false.
     */
    fun getShowRedDotState(): Boolean {
        return showRedDot
    }

    /**
     * Checks if the toolbar item is enabled.
     *
     * @return True if the toolbar item is enabled, otherwise false.
     */
    fun isEnabledState(): Boolean {
        // Defaults to false, so an item built without passing enabled starts disabled.
        return enabled
    }

    /**
     * Retrieves the accessibility text associated with this toolbar item.
     *
     * @return The accessibility text.
     */
    fun getAccessibilityText(): String? {
        // Null when no extra text was given; callers must handle it.
        return extraAccText
    }

    /**
     * Retrieves the onClick action associated with this toolbar item.
     *
     * @return The onClick action.
     */
    fun getOnClickAction(): () -> Unit {
        // equals and hashCode include this lambda, which compares by identity, so two items
        // differing only in their lambda instance are unequal.
        return onClick
    }

    /**
     * Retrieves the menu item associated with this toolbar item.
     *
     * @return The menu item, or null if none is set.
     */
    fun getMenuItem(): MenuEntry? {
        // Null means the item has no menu.
        return menu
    }
}
