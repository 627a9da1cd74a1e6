/*
 * Extends the sent-message contract with optional display text, typed as CharSequence so styled
 * text as well as plain strings can be returned.
 */
package us.zoom.zimmsg.draft.sentmessage.model.base

interface SentMessageTextInfo : SentMessageInfo {

  fun getDisplayText(): CharSequence?
}
