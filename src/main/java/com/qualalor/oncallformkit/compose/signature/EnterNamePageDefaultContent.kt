/*
 * Renders EnterNamePage for a lowercased "client" requirement with empty first and last names,
 * taking focus from the current composition.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.qualalor.oncallformkit.models.SignatureRequirement

@Composable
fun enterNamePageDefaultContent() {
    // showErrors is omitted here, so EnterNamePage's default value applies.
    EnterNamePage(
        signatureRequirement = SignatureRequirement(1, 2, "CLIENT".lowercase()),
        focusManager = LocalFocusManager.current,
        firstName = "",
        lastName = ""
    )
}
