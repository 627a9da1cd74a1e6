/*
 * Fans callbacks out to registered observers, each run through a block that executes as an
 * extension on the observer.
 */
package us.zoom.component.features.plist.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.plist.api.PListObserver

class PListSinkDispatcher(private val mainScope: CoroutineScope) {

  /**
   * Linked set: dispatch follows registration order, and adding an observer again changes nothing.
   */
  private val observers = linkedSetOf<PListObserver>()

  fun addObserver(observer: PListObserver) {
    observers.add(observer)
  }

  fun removeObserver(observer: PListObserver) {
    observers.remove(observer)
  }

  fun dispatchToObservers(block: PListObserver.() -> Unit) {
    // Iterates over a copy so the observer set may change during dispatch.
    observers.toSet().forEach { block(it) }
  }

  companion object {
    private const val TAG = "ZmPListSinkDispatcher"
    private const val DEBUG = false
  }
}
