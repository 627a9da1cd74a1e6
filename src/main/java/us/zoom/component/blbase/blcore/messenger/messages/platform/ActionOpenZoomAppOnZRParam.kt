package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/** An app to open on the paired room system. */
data class ActionOpenZoomAppOnZRParam(
    val type: Int,
    val appJid: String,
    val args: String,
    val userName: String,
    val shared: Boolean
) : Serializable
