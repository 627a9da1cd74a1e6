package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/** A decline message to send for an invitation: its uuid and the text. */
data class ActionSendDeclineMsgParam(val uuid: String, val body: String) : Serializable
