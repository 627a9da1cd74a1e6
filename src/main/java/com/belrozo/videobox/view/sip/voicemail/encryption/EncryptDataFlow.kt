package com.belrozo.videobox.view.sip.voicemail.encryption

import java.io.Serializable

/**
 * The pages of the encrypted-data flow; each page's view model is built from its page type.
 */
sealed class EncryptDataFlow : Serializable {
    class DefaultPageType : EncryptDataFlow()
    class CommonPageType : EncryptDataFlow()
    class ActivityPageType : EncryptDataFlow()
    class ReviewListPageType : EncryptDataFlow()
    class HistoryListPageType : EncryptDataFlow()
    class FirstSignInPageType : EncryptDataFlow()
    class VoicemailDecryptPageType : EncryptDataFlow()
    class ApplyBackupKeyPageType(val backupKey: String) : EncryptDataFlow()
}
