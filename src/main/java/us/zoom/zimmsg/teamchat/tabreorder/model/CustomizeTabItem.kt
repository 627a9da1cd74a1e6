package us.zoom.zimmsg.teamchat.tabreorder.model

/**
 * A movable tab row; [pinType] says whether it sits in the tab bar (1) or in More (0). Rows whose
 * tab option is off ([isPinned], set by the callers from that option) are hidden.
 */
class CustomizeTabItem(
    key: String,
    titleRes: Int,
    val isPinned: Boolean,
    val pinType: PinType,
) : TabItem2(key, titleRes) {

    override val itemType: Int
        get() = if (hide()) TYPE_HIDDEN else TYPE_TAB

    override val isMovable: Boolean = true

    override fun hide(): Boolean = isPinned

    data class PinType(private var type: Int) {
        fun isPinned(): Boolean = type == 1

        fun toggle() {
            type = if (type == 1) 0 else 1
        }
    }

    companion object {
        const val TYPE_TAB = 1002
        const val TYPE_HIDDEN = 1003
    }
}
