/*
 * Adds a signature upload-failure callback to the usual answer delegate.
 */
package com.qualalor.oncallformkit.components

import com.qualalor.oncallformkit.models.ComposeAnswerDelegate

interface SignatureDelegate : ComposeAnswerDelegate {
    fun showFailedToSubmitSignatureError()
}
