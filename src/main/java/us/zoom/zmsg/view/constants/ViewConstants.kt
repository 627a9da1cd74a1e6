/*
 * Holds one shared integer constant, inlined at each compile-time use site.
 */
package us.zoom.zmsg.view.constants

object ViewConstants {
    const val CONSTANT_VALUE = 3
}
