/*
 * Immutable value pairing start and end positions with an optional untyped payload.
 */
package us.zoom.business.model.markup

data class SingleSpannedBean constructor(val startPos : Int, val endPos: Int, val reservation: Any?)
