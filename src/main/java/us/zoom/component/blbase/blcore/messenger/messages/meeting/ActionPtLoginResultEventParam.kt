/*
 * Serializable login outcome holding a success flag, url action text and screen name.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionPtLoginResultEventParam(val isLoginSuccess: Boolean, val urlAction: String, val screenName: String): Serializable
