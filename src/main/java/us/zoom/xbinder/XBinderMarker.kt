package us.zoom.xbinder

/**
 *
 * marker for XBinder.
 *
 */
interface XBinderMarker
