/*
 * Renders one clinical form as a card with 16 dp top padding. The card's tap callback is a
 * ClinicalFormClickAction that binds the stored handler to this form, so a tap reports which form
 * was tapped.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.models.GmpDocument

internal class ClinicalFormItem(
    private val onClinicalFormClick: (GmpDocument) -> Unit
) {
    @Composable
    operator fun invoke(clinicalForm: GmpDocument) {
        ClinicalFormCard(
            clinicalForm,
            Modifier.padding(top = 16.dp),
            ClinicalFormClickAction(onClinicalFormClick, clinicalForm)
        )
    }
}
