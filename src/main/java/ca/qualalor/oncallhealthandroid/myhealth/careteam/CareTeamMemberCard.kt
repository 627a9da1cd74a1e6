/*
 * Maps one CareTeamMember onto a shared DataCard, using the member's name as the title and its
 * role as a labelled metadata row.
 */
package ca.qualalor.oncallhealthandroid.myhealth.careteam

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.DataCard
import ca.qualalor.oncallhealthandroid.compose.components.DataCardMetadata
import ca.qualalor.oncallhealthandroid.compose.components.DataCardUiState
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.CareTeamMember

@Composable
fun CareTeamMemberCard(
    careTeamMember: CareTeamMember,
    modifier: Modifier = Modifier
) {
    // A null name gives an empty title, and listOfNotNull leaves the metadata list empty when role
    // is null, so such members show no role row.
    DataCard(
        DataCardUiState(
            title = careTeamMember.name ?: "",
            metadata = listOfNotNull(
                careTeamMember.role?.let { DataCardMetadata(stringResource(R.string.role_label), it) }
            )
        ),
        modifier,
        false
    )
}

@Preview
@Composable
fun PreviewCareTeamMemberCard() {
    PreviewTheme {
    }
}
