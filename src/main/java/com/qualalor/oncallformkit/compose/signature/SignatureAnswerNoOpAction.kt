/*
 * Callback that takes a SignatureAnswer, ignores it and does nothing.
 */
package com.qualalor.oncallformkit.compose.signature

import com.qualalor.oncallformkit.models.SignatureAnswer

private object SignatureAnswerNoOpAction : (SignatureAnswer) -> Unit {
    override fun invoke(answer: SignatureAnswer) {
    }
}
