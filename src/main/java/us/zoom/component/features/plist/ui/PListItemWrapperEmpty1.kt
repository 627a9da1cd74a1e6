/*
 * Holds a callback taking a String that ignores it and does nothing.
 */
package us.zoom.component.features.plist.ui

internal val PListItemWrapperEmpty1: (String) -> Unit = {}
