package us.zoom.component.sdk.meetingsdk.api

/**
 * Interface for injectable implementations for interface <T>.
 * This interface allows to provide implementations for interface <T>.
 * It provides a way to inject and uninject the implementation.
 */
interface ImplInjectable<T> {
  /**
   * uninject takes no argument, so it cannot name which implementation to remove.
   */
  fun inject(impl: T)

  fun uninject()
}
