/*
 * Wraps a single host id string as an immutable, serializable data value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionMarketPromptParam(val hostId: String) : Serializable
