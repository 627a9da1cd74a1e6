package us.zoom.zmsg.repository

import java.util.Locale
import us.zoom.zmsg.model.LanguageInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

/**
 * Message translation settings of one messenger, kept by the engine's translation manager.
 * [targetLanguage] is null while the messenger has no translation manager and empty until
 * [loadTargetLanguage] has read it.
 */
class TranslationRepository(
    private val inst: MessengerInstance,
    private val navContext: NavigationComponent
) {

    var targetLanguage: String? = if (inst.zoomMessenger?.translationManager == null) null else ""
        private set

    fun isTranslationEnabled(): Boolean =
        inst.zoomMessenger?.translationManager?.isTranslationEnabled() ?: false

    fun loadTargetLanguage() {
        val manager = inst.zoomMessenger?.translationManager ?: return
        targetLanguage = manager.targetLanguage ?: ""
    }

    /** Stores the new target language with the engine; false if it refused or is missing. */
    fun saveTargetLanguage(language: String): Boolean {
        val manager = inst.zoomMessenger?.translationManager ?: return false
        if (!manager.setTargetLanguage(language)) {
            return false
        }
        targetLanguage = language
        return true
    }

    /** Supported languages by code, in the engine's order, named in the device's locale. */
    fun getLanguages(): LinkedHashMap<String, LanguageInfo> {
        val languages = LinkedHashMap<String, LanguageInfo>()
        val codes = inst.zoomMessenger?.translationManager?.supportedLanguages ?: return languages
        for (code in codes) {
            val displayName = Locale.forLanguageTag(code).displayName
            languages[code] = LanguageInfo(code, displayName.ifEmpty { code })
        }
        return languages
    }

    /** Request id of the engine's translation of the message into the target language; null without a manager. */
    fun translate(sessionId: String, messageId: String): String? =
        inst.zoomMessenger?.translationManager?.translate(sessionId, messageId)

    /** Request id of the engine's translation of the message from [sourceLanguage] into [targetLanguage]. */
    fun translateTo(sourceLanguage: String, targetLanguage: String, sessionId: String, messageId: String): String? =
        inst.zoomMessenger?.translationManager?.translateTo(sourceLanguage, targetLanguage, sessionId, messageId)
}
