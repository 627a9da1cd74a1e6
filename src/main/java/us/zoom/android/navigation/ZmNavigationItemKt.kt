/*
 * An item has a sort order when the third segment of its packed topBar id is not zero, compared as
 * an unsigned value.
 */
package us.zoom.android.navigation

fun ZmNavigationItem.hasSortOrder() = topBar.getThirdSegment() != 0u
