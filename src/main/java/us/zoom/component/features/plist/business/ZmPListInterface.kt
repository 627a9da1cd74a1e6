/*
 * Acts as one observer that relays each list callback, with its arguments unchanged, to every
 * observer the dispatcher holds when the call arrives.
 */
package us.zoom.component.features.plist.business

import us.zoom.component.features.plist.api.PListObserver

class ZmPListInterface(
  private val dispatcher: PListSinkDispatcher
) : PListObserver {
  override fun onPListUserStatusChanged(searchKeys: List<String>) {
    // Every observer receives the same searchKeys list instance.
    dispatcher.dispatchToObservers { onPListUserStatusChanged(searchKeys) }
  }

  override fun onPListBodyDataChanged() {
    dispatcher.dispatchToObservers { onPListBodyDataChanged() }
  }

  override fun onPListHeaderDataChanged() {
    dispatcher.dispatchToObservers { onPListHeaderDataChanged() }
  }

  companion object {
    private const val TAG = "ZmPListInterface"
  }
}
