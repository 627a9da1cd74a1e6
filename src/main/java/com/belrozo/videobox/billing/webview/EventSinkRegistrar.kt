/*
 * Declares one hook, registerSinks, through which an implementer sets up its event handlers.
 */
package com.belrozo.videobox.billing.webview

interface EventSinkRegistrar {
    fun registerSinks()
}
