/*
 * Sealed mode type with the single case Unsupported, printed by its simple class name.
 */
package com.belrozo.videobox.I420.data

sealed class I420SupportedMode {

    object Unsupported : I420SupportedMode()

    override fun toString(): String {
        return "[I420SupportedMode] ${this.javaClass.simpleName}"
    }
}
