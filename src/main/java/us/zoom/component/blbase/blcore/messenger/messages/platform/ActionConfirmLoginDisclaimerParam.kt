/*
 * Wraps a single agree-or-decline Boolean in an immutable, serializable value object.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionConfirmLoginDisclaimerParam(val isAgree: Boolean) : Serializable
