/*
 * Holds a no-argument lambda, typed as returning Unit, that does nothing.
 */
package us.zoom.component.features.plist.ui

internal val PListItemEmpty2: () -> Unit = {}
