/*
 * Marker radius that ShapeDelegate replaces with half the view's shorter side.
 */
package us.zoom.prism.shape

const val UNSET = -1f
