package us.zoom.component.features.webwhiteboard.data

/** One web whiteboard state change (state code, document id, user id) posted to the page. */
data class WebWbSession(val state: Int, val id: String?, val userId: Long)
