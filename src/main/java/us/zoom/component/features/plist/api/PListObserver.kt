/*
 * Change callbacks, each defaulting to doing nothing, so implementers override selectively.
 */
package us.zoom.component.features.plist.api

interface PListObserver {
  fun onPListUserStatusChanged(searchKeys: List<String>) = Unit
  fun onPListBodyDataChanged() = Unit
  fun onPListHeaderDataChanged() = Unit
}
