/*
 * Holds an Int type and a string payload as one serializable value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class QuerySyncConfChatOptionParam(
    val type: Int,
    val confData: String,
) : Serializable
