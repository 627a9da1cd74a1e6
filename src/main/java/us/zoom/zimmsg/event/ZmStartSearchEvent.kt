/*
 * Event carrying a reassignable search filter string, with value equality from the data class.
 */
package us.zoom.zimmsg.event

data class ZmStartSearchEvent(var filter: String)
