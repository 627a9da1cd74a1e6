/*
 * Empty ViewModelStore subclass, giving team chat its own distinct store type.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.ViewModelStore

class TeamChatViewModelStore : ViewModelStore()
