package us.zoom.component.sdk.meetingsdk.api.sink.ltt

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * All callbacks default to doing nothing. OnLTTTextMessageReceived starts with a capital O, unlike
 * the others. An override must use that exact name, because a lowercase function of the same shape
 * is a separate method and receives no captions. Languages throughout are Int codes with no
 * mapping defined here. onLanguageSwitched passes the new language before the old one, which is
 * the reverse of the old-then-new order used by status callbacks elsewhere. Swapping those
 * arguments in an override inverts the switch. Caption text arrives as a ByteArray together with
 * an op code, and decoding the bytes and interpreting op are left to the implementation.
 */
interface LttObserver {

    /**
     * @brief This callback function will be fired when LTT service session starts.
     * @param confInstInfo information of the current meeting.
     */
    fun onLttStarted(confInstInfo: ConfInstInfo): Unit = Unit

    /**
     * @brief This callback function will be fired when the user sets the speaking language, or the host assigns a speaking language to this user.
     *
     * @param confInstInfo information of the current meeting.
     * @param speakingLanguage the new speaking language.
     */
    fun onSpeakingLanguageChanged(confInstInfo: ConfInstInfo, speakingLanguage: Int): Unit = Unit

    /**
     * @brief This callback function will be fired when the host assigns a new language to the user and it is different from the previous language.
     *
     * @param confInstInfo information of meeting created which defines as [ConfInstInfo].
     * @param newLanguage new language assigned.
     */
    fun onLanguageChanged(confInstInfo: ConfInstInfo, newLanguage: Int): Unit = Unit

    /**
     * @brief This callback function will be fired when the user begins/ends speaking and the speaking language is updated.
     * @param confInstInfo information of the current meeting.
     * @param configuredLanguage the set speaking language.
     * @param potentialLanguage language that the audio is in.
     */
    fun onPotentialLanguageChanged(
        confInstInfo: ConfInstInfo,
        configuredLanguage: Int,
        potentialLanguage: Int
    ): Unit = Unit

    /**
     * @brief This callback function will be fired when a new target language is set for the user.
     * @param confInstInfo information of the current meeting.
     * @param newLanguage  new target language.
     */
    fun onNewLanguageSet(confInstInfo: ConfInstInfo, newLanguage: Int): Unit = Unit

    /**
     * @brief This callback function will be fired when the language has been switched.
     * @param confInstInfo information of the current meeting.
     * @param newLanguage  new selected language.
     * @param oldLanguage  old selected language.
     */
    fun onLanguageSwitched(confInstInfo: ConfInstInfo, newLanguage: Int, oldLanguage: Int): Unit =
        Unit

    /**
     * @brief This callback function will be fired when the user starts/stops translation in a chosen target language.
     * @param confInstInfo information of the current meeting.
     * @param userFrom user ID who starts/stops a translation service.
     * @param enableTranslation whether the attendee has started/stopped a translation service.
     */
    fun onTranslationToggled(confInstInfo: ConfInstInfo, userFrom: Long, enableTranslation: Boolean): Unit =
        Unit

    /**
     * @brief This callback function will be fired when the translation result is received.
     * @param confInstInfo information of the current meeting.
     * @param language language that this translation is received.
     * @param source source language.
     * @param success whether the translation succeeded.
     */
    fun onTranslationResult(
        confInstInfo: ConfInstInfo,
        language: Int,
        source: Int,
        success: Boolean
    ): Unit = Unit

    /**
     * @brief Receive the caption message.
     * @param confInstInfo information of the current meeting.
     * @param contentArray caption content.
     * @param op the message operation.
     */
    fun OnLTTTextMessageReceived(
        confInstInfo: ConfInstInfo,
        contentArray: ByteArray,
        op: Int
    ): Unit = Unit

    /**
     * @brief This callback function will be fired when the LTT/translation status changes.
     * @param confInstInfo information of the current meeting.
     * @param status the new status.
      */
    fun onLttStatusChanged(confInstInfo: ConfInstInfo, status: Int): Unit = Unit
}
