/*
 * Three singleton looks for a text field, matched exhaustively by zmTextFieldColors.
 */
package us.zoom.prism.compose.widgets.textfield

sealed class TextFieldVariation {
    object Filled : TextFieldVariation()
    object Outlined : TextFieldVariation()
    object Borderless : TextFieldVariation()
}
