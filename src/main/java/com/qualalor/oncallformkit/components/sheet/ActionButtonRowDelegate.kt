/*
 * Callback a host implements to learn that the ActionButtonRow's button was tapped.
 */
package com.qualalor.oncallformkit.components.sheet

interface ActionButtonRowDelegate {
    fun didTapButton()
}
