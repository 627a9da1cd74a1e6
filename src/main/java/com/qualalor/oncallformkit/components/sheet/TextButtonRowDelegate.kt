/*
 * Notified when a TextButtonRow's label is tapped.
 */
package com.qualalor.oncallformkit.components.sheet

interface TextButtonRowDelegate {
    fun didTapTextButton()
}
