package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.zmsg.repository.SharedSpacesRepository

class MessageRepoViewModel(private val repo: SharedSpacesRepository) : ViewModel() {

    fun isSharedSpacesEnabled(): Boolean = repo.isSharedSpacesEnabled()
}
