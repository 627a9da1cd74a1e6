/*
 * Pairs an action label's text with a color resource id, which defaults to alert.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import ca.qualalor.oncallhealthandroid.R

data class DataCardActionLabel(
    val label: String,
    val color: Int = R.color.alert
)
