package us.zoom.prism.common

/**
 * Told of a checkable prism view's new checked state; called only when the state really changes.
 */
fun interface CheckedChangeListener {
    fun onCheckedChanged(isChecked: Boolean)
}
