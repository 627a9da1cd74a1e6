package com.qualalor.oncallformkit.compose.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.SignatureRequirement

/**
 * External signer case with PERSONAL_REPRESENTATIVE relationship; firstName and lastName repeat
 * the AdditionalSigner's names, and patientFullName differs from them.
 */
@Composable
fun enterNamePageExternalContent() {
    EnterNamePage(
        signatureRequirement = SignatureRequirement(
            1,
            2,
            "EXTERNAL".lowercase(),
            relationship = Relationship.PERSONAL_REPRESENTATIVE,
            additionalSigner = AdditionalSigner("Ivan", "Smith", 3),
            patientFullName = "Kyung-Sook Tran"
        ),
        focusManager = LocalFocusManager.current,
        firstName = "Ivan",
        lastName = "Smith"
    )
}
