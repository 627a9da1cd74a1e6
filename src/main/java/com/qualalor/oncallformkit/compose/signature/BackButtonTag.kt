package com.qualalor.oncallformkit.compose.signature

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

private object BackButtonTag : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        // Any lookup of the back button must use this exact tag string.
        p1.testTag =
            "com.qualalor.oncallhealthclient:id/SignatureBottomSheet_back_button"
    }
}
