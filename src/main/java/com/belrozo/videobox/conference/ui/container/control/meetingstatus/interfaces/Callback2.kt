/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces

interface Callback2 {
    fun run()
}
