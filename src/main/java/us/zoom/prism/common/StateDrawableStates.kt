package us.zoom.prism.common

/**
 * Shared state arrays for state list drawables.
 */
object StateDrawableStates {
    /**
     * The getters below return these arrays themselves, not copies, so a caller writing into one
     * changes it for every user.
     */
    private val STATE_CHECKABLE: IntArray = intArrayOf(android.R.attr.state_checkable)
    private val STATE_CHECKED: IntArray = intArrayOf(android.R.attr.state_checked)

    /**
     * @return {@link android.R.attr#state_checkable} state only.
     */
    val checkableState: IntArray
        get() = STATE_CHECKABLE

    /**
     * @return {@link android.R.attr#state_checked} state only.
     */
    val checkedState: IntArray
        get() = STATE_CHECKED
}
