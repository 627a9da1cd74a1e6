/*
 * Bundles a join flag, an Int reason and a name into one serializable value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionBoStatusParam(val isJoin: Boolean, val joinReason: Int, val boMeetingName: String) :
    Serializable
