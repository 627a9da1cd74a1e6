package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.zmsg.model.LanguageInfo
import us.zoom.zmsg.repository.TranslationRepository

/**
 * Target-language choice for message translation. The selected language is the repository's target
 * language; the language list marks it as selected.
 */
class TranslationViewModel(private val repo: TranslationRepository) : ViewModel() {

    fun getLanguages(): Map<String, LanguageInfo> {
        val languages = repo.getLanguages()
        languages[getSelectedLanguage()]?.setSelected(true)
        return languages
    }

    fun getSelectedLanguage(): String {
        if (repo.targetLanguage?.isEmpty() == true) {
            repo.loadTargetLanguage()
        }
        return repo.targetLanguage.orEmpty()
    }

    fun setSelectedLanguage(language: String) {
        repo.saveTargetLanguage(language)
    }
}
