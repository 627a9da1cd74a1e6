package us.zoom.component.sdk.meetingsdk.api

/**
 * Interface for creation of observable components.
 * This interface allows registration and deregistration of observers.
 */
interface Observable2<T> {
  fun observe(observer: T)

  /**
   * unobserve takes the observer itself, so callers must keep the instance passed to observe.
   */
  fun unobserve(observer: T)
}
