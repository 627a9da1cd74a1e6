/*
 * Declares a file-private default span of 2, visible only inside this file.
 */
package us.zoom.zphone.zpbx.ui.efax

private const val DEFAULT_SPAN = 2
