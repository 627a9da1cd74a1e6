/*
 * Holds one tab's title, selection state, click action and badge count, which defaults to 0.
 */
package ca.qualalor.oncallhealthandroid.compose.components

data class TabData(
    val title: String,
    val selected: Boolean,
    val badgeCount: Int = 0,
    val onClick: () -> Unit
)
