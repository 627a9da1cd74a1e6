package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/** The contact picked for a doc share. */
data class ActionDocShareSelectContactParam(val jid: String?) : Serializable
