package us.zoom.unifywebview.internal.observer

/**
 * Observer of page events; the controller keeps these in its page observer list.
 */
interface PageObserver : UnifyWebViewObserver2
