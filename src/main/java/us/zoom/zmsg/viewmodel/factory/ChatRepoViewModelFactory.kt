/*
 * Creates TranslationViewModel instances for a ViewModelProvider, giving each one the
 * TranslationRepository passed to this factory; any other requested class is rejected with an
 * exception.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.repository.TranslationRepository
import us.zoom.zmsg.viewmodel.TranslationViewModel

class ChatRepoViewModelFactory(
    private val repo: TranslationRepository,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds a TranslationViewModel from the translation repository; supertypes such as ViewModel
        // also match.
        if (modelClass.isAssignableFrom(TranslationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TranslationViewModel(
                repo
            ) as T
        }
        // Reached for any class that TranslationViewModel cannot stand in for, so a wrong request
        // fails at creation rather than later.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
