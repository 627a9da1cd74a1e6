/*
 * Carries a single Int value as an immutable, Java-serializable data class.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class Query1Param(val param1: Int) : Serializable
