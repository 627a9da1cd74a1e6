/*
 * Six singleton states that a text field can be styled for, which the style functions branch on.
 */
package us.zoom.prism.compose.widgets.textfield

sealed class TextFieldState {
    object Normal : TextFieldState()
    object Default : TextFieldState()
    object Focused : TextFieldState()
    object Disabled : TextFieldState()
    object Hovered : TextFieldState()
    object Error : TextFieldState()
}
