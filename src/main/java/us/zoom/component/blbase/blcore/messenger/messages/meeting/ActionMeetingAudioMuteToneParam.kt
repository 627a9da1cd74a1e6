/*
 * Serializable wrapper around one muteTone flag, with data class value equality.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionMeetingAudioMuteToneParam(val muteTone: Boolean): Serializable
