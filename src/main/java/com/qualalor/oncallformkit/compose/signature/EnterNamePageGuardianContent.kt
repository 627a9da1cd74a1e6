package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.SignatureRequirement

/**
 * Guardian case with PARENT_GUARDIAN relationship; differs from enterNamePageExternalContent only in
 * type string, relationship and signer names, which firstName and lastName repeat.
 */
@Composable
fun enterNamePageGuardianContent() {
    EnterNamePage(
        signatureRequirement = SignatureRequirement(
            1,
            2,
            "GUARDIAN".lowercase(),
            relationship = Relationship.PARENT_GUARDIAN,
            additionalSigner = AdditionalSigner("Juan", "Smith", 3),
            patientFullName = "Kyung-Sook Tran"
        ),
        focusManager = LocalFocusManager.current,
        firstName = "Juan",
        lastName = "Smith"
    )
}
