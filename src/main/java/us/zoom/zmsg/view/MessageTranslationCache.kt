/*
 * Keeps per-message translation state in process-wide maps and builds the styled chat text shown
 * for a message while its translation loads, times out, is unsupported, or can be switched. Both
 * maps use the session id and message id joined with no separator as their key. cacheTranslation
 * stores each translation under its target language, and the isTranslated flag in the stored entry
 * decides which version is shown. applyTranslationStyle reads the target from putTargetLanguage's
 * map and that flag, then sets the MessageItem's displayMessage. The clickable spans complete the
 * cycle: the toggle span posts an update event and flips the flag, and the retry span posts a text
 * event carrying the languages and ids.
 */
package us.zoom.zmsg.view

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import kotlin.jvm.JvmStatic
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.eventbus.MessageTextEvent
import us.zoom.zmsg.eventbus.MessageUpdateEvent
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.repository.TranslationRepository
import us.zoom.zmsg.view.mm.MessageItem

class MessageTranslationCache {

    companion object TranslationCacheOps {

        /**
         * Maps the key, for example "s1" + "m9" = "s1m9", to the chosen target language. Only
         * putTargetLanguage writes it, and only with non-empty values.
         */
        private val targetLanguageMap = HashMap<String, String>()
        /**
         * Maps the same key to the message's source language and its translations. Each
         * translation is stored by target language.
         */
        private val cachedTranslations = HashMap<String, CachedTranslation>()

        /**
         * Clickable label under a message that switches between the original text and the
         * translation.
         */
        private class ToggleTranslationSpan(
            private val sessionId: String?,
            private val messageId: String?,
            private val targetLang: String?
        ) : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                // no underline on the clickable text
                ds.isUnderlineText = false
            }

            // Posts the update event first and flips the cached flag afterwards. If there is no
            // cached entry, or targetLang is null or empty, only the event has an effect.
            override fun onClick(textView: View) {
                EventBus.getInstance().post(MessageUpdateEvent(sessionId, messageId))
                val s = StringUtils.safeString(sessionId)
                val m = StringUtils.safeString(messageId)
                val translated = isTranslated(s, m, targetLang)
                setTranslated(StringUtils.safeString(sessionId), StringUtils.safeString(messageId), !translated, targetLang)
            }
        }

        /**
         * Clickable "try again" label. It only posts an event and leaves the cache untouched, so
         * the retry itself depends on whatever subscribes to MessageTextEvent.
         */
        private class RetryTranslationSpan(
            private val sourceLanguage: String,
            private val targetLanguage: String,
            private val sessionId: String,
            private val messageId: String
        ) : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                // no underline on the clickable text
                ds.isUnderlineText = false
            }

            override fun onClick(textView: View) {
                EventBus.getInstance().post(
                    MessageTextEvent(
                        sourceLanguage,
                        targetLanguage,
                        sessionId,
                        messageId
                    )
                )
            }
        }

        /**
         * sourceFormattedLanguage is set only when the message's first translation is cached.
         * Later targets keep that first value.
         */
        data class CachedTranslation(
            val sourceFormattedLanguage: String,
            val translationStrMap: HashMap<String?, TranslationInfo?> = HashMap()
        )

        /**
         * isTranslated is mutable so that the toggle can change which text is shown without
         * replacing the stored entry.
         */
        data class TranslationInfo(val translationStr: String, var isTranslated: Boolean)

        data class TranslationMessage(val sessionId: String, val messageId: String)

        @JvmStatic
        fun cacheTranslation(
            sessionId: String,
            messageId: String,
            translation: String,
            sourceFormattedLanguage: String,
            targetLanguage: String?
        ) {
            /**
             * A null or empty target stores nothing, which is why later lookups need a real
             * target.
             */
            if (targetLanguage.isNullOrEmpty()) return
            val cachedTranslation = CachedTranslation(sourceFormattedLanguage)
            val translationInfo = TranslationInfo(translation, true)
            /**
             * The first translation for a message creates its entry.
             */
            if (!cachedTranslations.containsKey(sessionId + messageId)) {
                cachedTranslation.translationStrMap[targetLanguage] = translationInfo
                cachedTranslations[sessionId + messageId] = cachedTranslation
            } else {
                val existed = cachedTranslations[sessionId + messageId]?.translationStrMap?.get(targetLanguage)
                // Equality compares both fields, so the stored value is replaced when the text
                // differs or when the old flag is false. For example, an existing ("Hola", false)
                // is replaced by ("Hola", true), which switches the message back to its
                // translation. An existing ("Hola", true) is left unchanged.
                if (existed == null || existed != translationInfo) {
                    cachedTranslations[sessionId + messageId]?.translationStrMap?.put(targetLanguage, translationInfo)
                }
            }
        }

        @JvmStatic
        fun getTranslation(sessionId: String, messageId: String, targetLanguage: String?): String? {
            // Returns null when the message or the target has no entry. A null target looks up the
            // null key, which cacheTranslation never writes.
            return cachedTranslations[sessionId + messageId]?.translationStrMap?.get(targetLanguage)?.translationStr
        }

        @JvmStatic
        fun isTranslated(sessionId: String, messageId: String, targetLanguage: String?): Boolean {
            if (targetLanguage.isNullOrEmpty()) return false
            // Returns false whenever the message or target is missing, so callers show the
            // original by default.
            return cachedTranslations[sessionId + messageId]?.translationStrMap?.get(targetLanguage)?.isTranslated ?: false
        }

        @JvmStatic
        fun setTranslated(sessionId: String, messageId: String, translated: Boolean, targetLanguage: String?) {
            if (targetLanguage.isNullOrEmpty()) return
            // Does nothing before cacheTranslation has stored this target, so a message cannot be
            // marked translated ahead of its text.
            cachedTranslations[sessionId + messageId]?.translationStrMap?.get(targetLanguage)?.isTranslated = translated
        }

        @JvmStatic
        fun hasTranslation(sessionId: String, messageId: String, targetLanguage: String?): Boolean {
            // Unlike isTranslated, this does not reject an empty target. It only checks the key.
            return cachedTranslations[sessionId + messageId]?.translationStrMap?.containsKey(targetLanguage) ?: false
        }

        @JvmStatic
        fun removeTranslation(sessionId: String, messageId: String) {
            // Drops every target's translation for the message. The target language in
            // targetLanguageMap is kept.
            if (cachedTranslations.containsKey(sessionId + messageId)) {
                cachedTranslations.remove(sessionId + messageId)
            }
        }

        @JvmStatic
        fun clearCache() {
            // Clears only the translations. Chosen target languages in targetLanguageMap survive.
            cachedTranslations.clear()
        }

        @JvmStatic
        fun putTargetLanguage(sessionId: String?, messageId: String?, targetLanguage: String?) {
            if (sessionId.isNullOrEmpty() || messageId.isNullOrEmpty() || targetLanguage.isNullOrEmpty()) return
            // A later call replaces the earlier target for the same message.
            targetLanguageMap[sessionId + messageId] = targetLanguage
        }

        @JvmStatic
        fun getTargetLanguage(sessionId: String?, messageId: String?): String? {
            if (sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) return null
            return targetLanguageMap[sessionId + messageId]
        }

        @JvmStatic
        fun appendTranslationLoading(translationLoadingStr: String, textColor: Int, message: CharSequence?): SpannableStringBuilder {
            // A null message becomes empty text, so the result always starts with a newline. For
            // example, message "Hi" with label "L" gives "Hi\nL", with "L" at 75% size and in
            // textColor.
            val sb = SpannableStringBuilder(message ?: "")
            sb.append('\n')
            val js = SpannableString(translationLoadingStr)
            js.setSpan(RelativeSizeSpan(0.75f), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            js.setSpan(ForegroundColorSpan(textColor), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(js)
            return sb
        }

        @JvmStatic
        fun appendTranslationTimeout(
            sourceLanguage: String,
            targetLanguage: String,
            message: CharSequence?,
            translationTimeoutStr: String,
            translationTryAgainStr: String,
            translationTimeoutColor: Int,
            translationTryAgainColor: Int,
            sessionId: String,
            messageId: String
        ): SpannableStringBuilder {
            // The timeout text and the try-again text are appended back to back with no separator
            // between them, and only the second is clickable.
            val sb = SpannableStringBuilder(message ?: "")
            sb.append('\n')
            val js = SpannableString(translationTimeoutStr)
            js.setSpan(RelativeSizeSpan(0.75f), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            js.setSpan(ForegroundColorSpan(translationTimeoutColor), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val tryAgainSpan = SpannableString(translationTryAgainStr)
            tryAgainSpan.setSpan(RelativeSizeSpan(0.75f), 0, tryAgainSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tryAgainSpan.setSpan(ForegroundColorSpan(translationTryAgainColor), 0, tryAgainSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The span carries both languages and both ids, so a click can ask for the same
            // translation again.
            tryAgainSpan.setSpan(
                RetryTranslationSpan(sourceLanguage, targetLanguage, sessionId, messageId),
                0,
                tryAgainSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            sb.append(js)
            sb.append(tryAgainSpan)
            return sb
        }

        @JvmStatic
        fun appendLanguageNotSupported(
            originalMessage: CharSequence?,
            languageNotSupportedError: String,
            translationNotSupportedLanguageColor: Int
        ): SpannableStringBuilder {
            // Same layout as the loading line, but nothing is clickable.
            val sb = SpannableStringBuilder(originalMessage ?: "")
            sb.append('\n')
            val js = SpannableString(languageNotSupportedError)
            js.setSpan(RelativeSizeSpan(0.75f), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            js.setSpan(ForegroundColorSpan(translationNotSupportedLanguageColor), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(js)
            return sb
        }

        @JvmStatic
        fun appendShowTranslation(
            message: CharSequence?,
            str: String,
            strColor: Int,
            sessionId: String?,
            messageId: String,
            targetLanguage: String?
        ): SpannableStringBuilder {
            val sb = SpannableStringBuilder(message ?: "")
            sb.append('\n')
            val js = SpannableString(str)
            js.setSpan(RelativeSizeSpan(0.75f), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            js.setSpan(ForegroundColorSpan(strColor), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This label toggles the message's cached flag, so the next styling pass shows the
            // other version.
            js.setSpan(ToggleTranslationSpan(sessionId, messageId, targetLanguage), 0, js.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(js)
            return sb
        }

        /**
         * Decides which text a message item shows and writes it to displayMessage. It leaves
         * displayMessage unchanged when any input is null or when the chosen text is empty.
         */
        @JvmStatic
        fun applyTranslationStyle(
            messageItem: MessageItem?,
            messageTranslation: String?,
            originalMessage: CharSequence?,
            showTranslationStr: String,
            showOriginalStr: String,
            colorRes: Int,
            withStyle: Boolean
        ): Unit = run {
            // Inside this inline run block, return exits applyTranslationStyle itself.
            if (messageItem == null || messageTranslation == null || originalMessage == null) return
            // With no stored target, isTranslated returns false, so the original text is used.
            val targetLanguage = getTargetLanguage(messageItem.sessionId, messageItem.messageId)
            val sessionId = StringUtils.safeString(messageItem.sessionId)
            val messageId = StringUtils.safeString(messageItem.messageId)
            // A translated message shows the translation with showOriginalStr as the link.
            // Otherwise it shows the original with showTranslationStr.
            if (isTranslated(sessionId, messageId, targetLanguage)) { // translated
                if (messageTranslation.isNotEmpty()) {
                    messageItem.displayMessage = if (withStyle) {
                        appendShowTranslation(
                            messageTranslation,
                            showOriginalStr,
                            colorRes,
                            messageItem.sessionId,
                            StringUtils.safeString(messageItem.messageId),
                            targetLanguage
                        )
                    } else {
                        // Without styling, only the plain text is shown and no toggle link is
                        // added.
                        SpannableStringBuilder(messageTranslation)
                    }
                }
            } else {
                // An empty original leaves whatever was displayed before.
                if (originalMessage.isNotEmpty()) {
                    messageItem.displayMessage = if (withStyle) {
                        appendShowTranslation(
                            originalMessage,
                            showTranslationStr,
                            colorRes,
                            messageItem.sessionId,
                            StringUtils.safeString(messageItem.messageId),
                            targetLanguage
                        )
                    } else {
                        SpannableStringBuilder(originalMessage)
                    }
                }
            }
        }

        @JvmStatic
        fun getTargetLanguageForNav(inst: MessengerInstance, navContext: NavigationComponent): String? {
            // Each call builds a new repository, so nothing is kept between calls.
            val translationRepo = TranslationRepository(inst, navContext)
            // A null target returns immediately without loading. Only an empty target triggers
            // loadTargetLanguage.
            val target = translationRepo.targetLanguage ?: return null
            if (target.isEmpty()) { // let the repository load the target language, then read it again
                translationRepo.loadTargetLanguage()
            }
            // Reads the target again after the possible load.
            return translationRepo.targetLanguage
        }

        @JvmStatic
        fun isTranslationEnabled(inst: MessengerInstance): Boolean {
            // Returns false when either the messenger or its translation manager is null.
            return inst.zoomMessenger?.translationManager?.isTranslationEnabled() ?: false
        }
    }
}
