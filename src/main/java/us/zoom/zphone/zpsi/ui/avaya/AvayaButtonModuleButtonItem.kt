/*
 * Holds one module button: its id, editable caption, raw kind and current status. Its caption
 * serves as the NamedItem name, and a display style is derived from kind.
 */
package us.zoom.zphone.zpsi.ui.avaya

data class AvayaButtonModuleButtonItem(
    val id: String, var caption: String, val kind: Int, var currentStatus: Int
) : NamedItem {

    enum class ButtonUIType {
        SINGLE_CLICKABLE, TOGGLE, NEXT_CLICKABLE, NEXT_CLICKABLE_WITH_STATUS
    }

    override val name: String get() = caption

    // Maps the raw button type to the way the button is presented
    val uiType: ButtonUIType
        get() = when (kind) {
            // Kinds not listed here, including negative values, fall through to SINGLE_CLICKABLE,
            // the same as 3 and 9.
            4, 5 -> ButtonUIType.NEXT_CLICKABLE
            6, 8 -> ButtonUIType.TOGGLE
            2, 7 -> ButtonUIType.NEXT_CLICKABLE_WITH_STATUS
            3, 9 -> ButtonUIType.SINGLE_CLICKABLE
            else -> ButtonUIType.SINGLE_CLICKABLE
        }

}
