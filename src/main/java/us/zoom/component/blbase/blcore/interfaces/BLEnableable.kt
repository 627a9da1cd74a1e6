/*
 * Declares a single switch for turning an implementer on or off.
 */
package us.zoom.component.blbase.blcore.interfaces

interface BLEnableable {
    fun setEnabled(enable: Boolean): Unit
}
