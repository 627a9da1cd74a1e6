package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.qualalor.oncallformkit.models.SignatureRequirement

/**
 * Same requirement as enterNamePageDefaultContent, but passes non-empty first and last names.
 */
@Composable
fun enterNamePageFilledContent() {
    EnterNamePage(
        signatureRequirement = SignatureRequirement(1, 2, "CLIENT".lowercase()),
        focusManager = LocalFocusManager.current,
        firstName = "Kyung-Sook",
        lastName = "Tran"
    )
}
