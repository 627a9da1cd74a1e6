/*
 * Holds a lambda with no parameters whose body does nothing.
 */
package us.zoom.component.features.plist.ui

internal val PListItemEmpty1 = {}
