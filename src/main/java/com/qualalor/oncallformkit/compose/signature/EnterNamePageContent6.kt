package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.qualalor.oncallformkit.models.SignatureRequirement

/**
 * Same requirement and empty names as enterNamePageContent1, with canSkip set to true.
 */
@Composable
fun enterNamePageContent6() {
    EnterNamePage(
        requirement = SignatureRequirement(1, 2, "CLIENT".lowercase()),
        focusManager = LocalFocusManager.current,
        firstName = "",
        lastName = "",
        canSkip = true
    )
}
