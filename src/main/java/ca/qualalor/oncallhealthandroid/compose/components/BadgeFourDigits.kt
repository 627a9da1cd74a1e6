/*
 * Renders a Badge whose content is the four-character string "9999".
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable

@Composable
internal fun BadgeFourDigits() {
    Badge(content = "9999")
}
