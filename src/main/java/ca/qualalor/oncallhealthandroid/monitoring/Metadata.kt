/*
 * One extra value attached to an error report under a section and key.
 */
package ca.qualalor.oncallhealthandroid.monitoring

data class Metadata(val section: String, val key: String, val value: Any?)
