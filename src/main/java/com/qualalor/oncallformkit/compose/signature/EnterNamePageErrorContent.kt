package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.qualalor.oncallformkit.models.SignatureRequirement

/**
 * Same requirement and empty names as enterNamePageDefaultContent, with showErrors set to true.
 */
@Composable
fun enterNamePageErrorContent() {
    EnterNamePage(
        signatureRequirement = SignatureRequirement(1, 2, "CLIENT".lowercase()),
        focusManager = LocalFocusManager.current,
        firstName = "",
        lastName = "",
        showErrors = true
    )
}
