package us.zoom.unifywebview.internal.observer

/**
 * Marker for the observers an ObserverList holds.
 */
interface UnifyWebViewObserver2
