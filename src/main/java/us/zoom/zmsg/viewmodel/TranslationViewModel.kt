package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.model.LanguageInfo
import us.zoom.zmsg.repository.TranslationRepository
import us.zoom.zmsg.view.MessageTranslationCache

/**
 * Target-language choice for message translation. The selected language is the repository's target
 * language; the language list marks it as selected.
 */
class TranslationViewModel(private val repo: TranslationRepository) : ViewModel() {

    /** Translation requests sent to the engine, by request key, with the message each one is for. */
    private val translateRequests = HashMap<String, MessageTranslationCache.TranslationCacheOps.TranslationMessage>()

    fun isTranslationEnabled(): Boolean = repo.isTranslationEnabled()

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

    /** The cached translation of the message in the language it was last requested in (else the target language). */
    fun getTranslatedText(sessionId: String?, messageId: String?): String? {
        val language = MessageTranslationCache.getTargetLanguage(sessionId, messageId) ?: getSelectedLanguage()
        return MessageTranslationCache.getTranslation(
            StringUtils.safeString(sessionId), StringUtils.safeString(messageId), language
        )
    }

    fun translate(sessionId: String, messageId: String): String? = repo.translate(sessionId, messageId)

    fun translateTo(sourceLanguage: String, targetLanguage: String, sessionId: String, messageId: String): String? =
        repo.translateTo(sourceLanguage, targetLanguage, sessionId, messageId)

    fun addTranslateRequest(requestKey: String, sessionId: String?, messageId: String?) {
        if (sessionId == null || messageId == null) return
        translateRequests[requestKey] = MessageTranslationCache.TranslationCacheOps.TranslationMessage(sessionId, messageId)
    }
}
