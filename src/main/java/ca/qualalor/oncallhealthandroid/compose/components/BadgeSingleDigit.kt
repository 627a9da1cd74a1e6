/*
 * Renders a Badge whose content is the one-character string "3".
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

@Composable
internal fun BadgeSingleDigit() {
    Badge(content = "3")
}
