package us.zoom.component.features.webwhiteboard.data

/** A web whiteboard state change (state code, document id, user id) handled by the SDK controller. */
data class WebWbStateEvent(val state: Int, val docId: String?, val userId: Long)
