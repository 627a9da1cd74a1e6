/*
 * Immutable pairing of a Long dirty value with a map from Long keys to span entries.
 */
package us.zoom.business.model.markup

data class SpannedModel constructor(val dirty: Long, val spannedStringCollection : Map<Long, SingleSpannedBean>)
