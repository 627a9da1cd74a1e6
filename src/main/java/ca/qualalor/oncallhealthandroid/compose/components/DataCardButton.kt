/*
 * Holds a card button's label, optional icon id, primary and enabled flags, and click handler.
 */
package ca.qualalor.oncallhealthandroid.compose.components

data class DataCardButton(
    val label: String,
    val iconResourceId: Int = 0,
    val isPrimary: Boolean = false,
    val isEnable: Boolean = true,
    val onClick: () -> Unit
)
