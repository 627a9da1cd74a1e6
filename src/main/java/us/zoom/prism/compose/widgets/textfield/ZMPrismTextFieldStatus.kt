package us.zoom.prism.compose.widgets.textfield

/** Whether a text field holds any text. */
sealed class ZMPrismTextFieldStatus {
    object Empty : ZMPrismTextFieldStatus()
    object Filled : ZMPrismTextFieldStatus()
}
