/*
 * Semantics block that gives the signature sheet's continue button a fixed test tag, so Compose UI
 * tests can find it.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object ContinueButtonTag : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag =
            "com.qualalor.oncallhealthclient:id/SignatureBottomSheet_continue_button"
    }
}
