/*
 * Lets team chat code pass a lambda wherever a LifecycleEventObserver is expected, since it adds
 * no methods of its own.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.LifecycleEventObserver

fun interface TeamChatEventObserver : LifecycleEventObserver
