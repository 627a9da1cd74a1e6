/*
 * Second semantics block that hides its node from accessibility services.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

private object InvisibleToUserB : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The opt-in is required because invisibleToUser is an experimental Compose UI API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.invisibleToUser()
    }
}
