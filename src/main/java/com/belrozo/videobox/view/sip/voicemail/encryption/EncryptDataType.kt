/*
 * Enum whose values label the kinds of data handled for encryption.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

enum class EncryptDataType {
    ACTIVITY, REVIEW, APPLY_KEY
}
