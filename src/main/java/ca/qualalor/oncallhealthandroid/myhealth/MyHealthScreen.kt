/*
 * Builds the My Health tab as a Compose screen that shows a loading spinner, an error with retry,
 * or a scrollable list of navigation cards grouped into sections. The overload that takes a view
 * model collects its UI state and forwards everything to the stateless overload. The stateless
 * overload picks one of three bodies from the loading and error flags. The content body stacks the
 * Documents, Personal Information, Health Overview and Encounter History sections in that fixed
 * order, and each section decides its own visibility from state flags. Every click is a
 * caller-supplied lambda passed straight down unchanged, so navigation and reloading happen
 * outside this file.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.components.SectionHeader
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Stateful entry point that turns the view model's state stream into Compose state, then hands
 * that snapshot and all the callbacks to the stateless overload below. Keeping the two overloads
 * apart lets the UI be driven by a plain state value with no view model present.
 */
@Composable
fun MyHealthScreen(
    modifier: Modifier = Modifier,
    onHelpClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onRefreshClick: () -> Unit = {},
    onFilesClick: () -> Unit = {},
    onFormsClick: () -> Unit = {},
    onAddressClick: () -> Unit = {},
    onContactClick: () -> Unit = {},
    onDemographicsClick: () -> Unit = {},
    onLabResultsClick: () -> Unit = {},
    onMedicationsClick: () -> Unit = {},
    onCareTeamClick: () -> Unit = {},
    onDiagnosesClick: () -> Unit = {},
    onTreatmentPlansClick: () -> Unit = {},
    onClinicalFormsClick: () -> Unit = {},
    viewModel: MyHealthTabViewModel
) {
    // Each new value emitted by uiState triggers recomposition through the delegated state. Every
    // read of state sees the latest snapshot, not a copy held from the first composition.
    val state by viewModel.uiState.collectAsState()
    MyHealthScreen(
        uiState = state,
        modifier = modifier,
        onHelpClick = onHelpClick,
        onRetryClick = onRetryClick,
        onRefreshClick = onRefreshClick,
        onFilesClick = onFilesClick,
        onFormsClick = onFormsClick,
        onAddressClick = onAddressClick,
        onContactClick = onContactClick,
        onDemographicsClick = onDemographicsClick,
        onLabResultsClick = onLabResultsClick,
        onMedicationsClick = onMedicationsClick,
        onCareTeamClick = onCareTeamClick,
        onDiagnosesClick = onDiagnosesClick,
        onTreatmentPlansClick = onTreatmentPlansClick,
        onClinicalFormsClick = onClinicalFormsClick,
    )
}

/**
 * Stateless overload that renders purely from uiState, wrapping the body in a Scaffold whose top
 * bar is the My Health header with a single help icon button.
 */
@Composable
fun MyHealthScreen(
    uiState: MyHealthTabUiState,
    modifier: Modifier = Modifier,
    onHelpClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onRefreshClick: () -> Unit = {},
    onFilesClick: () -> Unit = {},
    onFormsClick: () -> Unit = {},
    onAddressClick: () -> Unit = {},
    onContactClick: () -> Unit = {},
    onDemographicsClick: () -> Unit = {},
    onLabResultsClick: () -> Unit = {},
    onMedicationsClick: () -> Unit = {},
    onCareTeamClick: () -> Unit = {},
    onDiagnosesClick: () -> Unit = {},
    onTreatmentPlansClick: () -> Unit = {},
    onClinicalFormsClick: () -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.my_health),
                iconButtons =
                    listOfNotNull(
                        HeaderIconButton(R.drawable.ic_question_circle, onClick = onHelpClick),
                    ),
            )
        },
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        when {
            // The branches are checked in order, so loading wins over error. When both isLoading
            // and isError are true, only the full-screen spinner shows, and the error view appears
            // only after loading clears.
            uiState.isLoading -> FullScreenLoadingIndicator()
            // The error view takes Modifier.fillMaxSize() rather than the innerPadding modifier,
            // so its layout does not use the scaffold's inset values, unlike the content branch.
            uiState.isError ->
                ErrorWithRetry(
                    subtitle = stringResource(R.string.my_health_error),
                    modifier = Modifier.fillMaxSize(),
                    onRetryClick = onRetryClick,
                )
            else ->
                MyHealthScreenContent(
                    state = uiState,
                    modifier = Modifier.padding(innerPadding),
                    onRefresh = onRefreshClick,
                    onFilesClick = onFilesClick,
                    onFormsClick = onFormsClick,
                    onAddressClick = onAddressClick,
                    onContactClick = onContactClick,
                    onDemographicsClick = onDemographicsClick,
                    onLabResultsClick = onLabResultsClick,
                    onMedicationsClick = onMedicationsClick,
                    onCareTeamClick = onCareTeamClick,
                    onDiagnosesClick = onDiagnosesClick,
                    onTreatmentPlansClick = onTreatmentPlansClick,
                    onClinicalFormsClick = onClinicalFormsClick,
                )
        }
    }
}

/**
 * Wraps a vertically scrolling column in SwipeRefresh so a pull gesture calls onRefresh. The
 * column gets the innerPadding modifier from the scaffold plus 16dp horizontal padding for every
 * section.
 */
@Composable
private fun MyHealthScreenContent(
    state: MyHealthTabUiState,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
    onFilesClick: () -> Unit = {},
    onFormsClick: () -> Unit = {},
    onAddressClick: () -> Unit = {},
    onContactClick: () -> Unit = {},
    onDemographicsClick: () -> Unit = {},
    onLabResultsClick: () -> Unit = {},
    onMedicationsClick: () -> Unit = {},
    onCareTeamClick: () -> Unit = {},
    onDiagnosesClick: () -> Unit = {},
    onTreatmentPlansClick: () -> Unit = {},
    onClinicalFormsClick: () -> Unit = {},
) {
    // This composable is reached only from the else branch, after isLoading was false, so the
    // indicator is always handed false here. A refresh that sets isLoading to true replaces the
    // whole body with the full-screen spinner instead of animating this indicator.
    SwipeRefresh(state = rememberSwipeRefreshState(state.isLoading), onRefresh = onRefresh) {
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The greeting string takes the app name as its format argument, so both resources are
            // resolved and the app name is inserted into the greeting text.
            Text(
                text = stringResource(R.string.my_health_greeting, stringResource(R.string.app_name)),
                color = colorResource(R.color.minimum),
                fontSize = 13.sp,
            )
            // Documents is the only section that always renders its header and Files card. The
            // sections that follow can return early and draw nothing.
            DocumentsSection(
                state = state,
                onFilesClick = onFilesClick,
                onFormsClick = onFormsClick,
                onTreatmentPlansClick = onTreatmentPlansClick,
                onClinicalFormsClick = onClinicalFormsClick,
            )
            // Receives the whole ShowPersonalInformation object, while the next two sections
            // receive single booleans taken from state.
            PersonalInformationSection(
                information = state.showPersonalInformation,
                onAddressClick = onAddressClick,
                onContactClick = onContactClick,
                onDemographicsClick = onDemographicsClick,
            )
            HealthOverviewSection(
                showLabResults = state.showLabResults,
                onLabResultsClick = onLabResultsClick,
                showMedications = state.showMedications,
                onMedicationsClick = onMedicationsClick,
                showDiagnoses = state.showDiagnoses,
                onDiagnosesClick = onDiagnosesClick,
            )
            EncounterHistorySection(
                show = state.showCareTeam,
                onCareTeamClick = onCareTeamClick,
            )
            // The Spacer has no size of its own, so the 16dp top padding is its whole height,
            // leaving a gap below the last visible card when scrolled to the end.
            Spacer(modifier = Modifier.padding(top = 16.dp))
        }
    }
}

/**
 * Renders the document cards in a fixed order: Files, then Clinical forms, then Forms or Portal
 * forms, then Treatment plans. With showESignaturesGmp false, only Files and a card titled Forms
 * appear. With it true, the two extra cards are added and the forms card is relabelled Portal
 * forms, while onFormsClick stays wired to it in both modes.
 */
@Composable
private fun DocumentsSection(
    state: MyHealthTabUiState,
    onFilesClick: () -> Unit = {},
    onFormsClick: () -> Unit = {},
    onTreatmentPlansClick: () -> Unit = {},
    onClinicalFormsClick: () -> Unit = {},
) {
    SectionHeader(
        iconResourceId = R.drawable.ic_folder_open,
        titleResourceId = R.string.document_plural,
        modifier = Modifier.padding(top = 56.dp),
    )

    Text(
        text = stringResource(R.string.documents_subtitle),
        modifier = Modifier.padding(top = 12.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )

    // The Files card sits 24dp below the subtitle and never shows a count value.
    NavigationCard(
        title = stringResource(R.string.files),
        modifier = Modifier.padding(top = 24.dp),
        trailingIcon = R.drawable.ic_chevron_right,
        onClick = onFilesClick,
    )

    if (state.showESignaturesGmp) {
        // A count above zero is shown as its decimal text, for example 3 becomes "3". Zero or any
        // negative number becomes an empty value, so the card shows no badge text.
        val clinicalFormsActionRequiredCount = state.documentsUiState.clinicalFormsActionRequiredCount
        NavigationCard(
            title = stringResource(R.string.clinical_forms),
            value = if (clinicalFormsActionRequiredCount > 0) clinicalFormsActionRequiredCount.toString() else "",
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onClinicalFormsClick,
        )
    }

    // The portal forms count is read and shown in both modes. Only the card's title depends on
    // showESignaturesGmp.
    val portalFormsActionRequiredCount = state.documentsUiState.portalFormsActionRequiredCount
    NavigationCard(
        title =
            if (state.showESignaturesGmp) {
                stringResource(R.string.portal_forms)
            } else {
                stringResource(R.string.forms)
            },
        value = if (portalFormsActionRequiredCount > 0) portalFormsActionRequiredCount.toString() else "",
        modifier = Modifier.padding(top = 12.dp),
        trailingIcon = R.drawable.ic_chevron_right,
        onClick = onFormsClick,
    )

    if (state.showESignaturesGmp) {
        val treatmentPlansActionRequiredCount = state.documentsUiState.treatmentPlansActionRequiredCount
        NavigationCard(
            title = stringResource(R.string.treatment_plans),
            value = if (treatmentPlansActionRequiredCount > 0) treatmentPlansActionRequiredCount.toString() else "",
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onTreatmentPlansClick,
        )
    }
}

/**
 * Draws nothing at all, header included, when showAddress, showContact and showDemographics are
 * all false. Otherwise it shows the header and subtitle, followed only by the cards whose flags
 * are true, in the order address, contact, demographics.
 */
@Composable
private fun PersonalInformationSection(
    information: ShowPersonalInformation,
    onAddressClick: () -> Unit = {},
    onContactClick: () -> Unit = {},
    onDemographicsClick: () -> Unit = {},
) {
    if (!information.showAddress && !information.showContact && !information.showDemographics) return
    SectionHeader(
        iconResourceId = R.drawable.ic_id_card,
        titleResourceId = R.string.personal_information,
        modifier = Modifier.padding(top = 56.dp),
    )

    Text(
        text = stringResource(R.string.personal_information_subtitle),
        modifier = Modifier.padding(top = 12.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )

    // This 12dp spacer plus the 12dp top padding on whichever card comes first puts that card 24dp
    // below the subtitle. That matches the single 24dp gap used before the Files card in the
    // documents section.
    Spacer(modifier = Modifier.padding(top = 12.dp))

    if (information.showAddress) {
        NavigationCard(
            title = stringResource(R.string.addresses),
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onAddressClick,
        )
    }
    if (information.showContact) {
        NavigationCard(
            title = stringResource(R.string.contacts),
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onContactClick,
        )
    }
    if (information.showDemographics) {
        NavigationCard(
            title = stringResource(R.string.demographics),
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onDemographicsClick,
        )
    }
}

/**
 * Returns early with nothing drawn unless at least one of the three flags is true. Cards are
 * placed in the order diagnoses, lab results, medications, whatever order the parameters were
 * passed in.
 */
@Composable
private fun HealthOverviewSection(
    showLabResults: Boolean = false,
    onLabResultsClick: () -> Unit = {},
    showMedications: Boolean = false,
    onMedicationsClick: () -> Unit = {},
    showDiagnoses: Boolean = false,
    onDiagnosesClick: () -> Unit = {},
) {
    if (!showMedications && !showLabResults && !showDiagnoses) return

    SectionHeader(
        iconResourceId = R.drawable.ic_heart_pulse,
        titleResourceId = R.string.health_overview,
        modifier = Modifier.padding(top = 56.dp),
    )

    Text(
        text = stringResource(R.string.health_subtitle),
        modifier = Modifier.padding(top = 12.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )

    Spacer(modifier = Modifier.padding(top = 12.dp))

    // Each card is shown on its own flag, so any subset is possible. For example, only
    // showMedications true gives the header, the subtitle and a single Medications card 24dp below
    // the subtitle.
    if (showDiagnoses) {
        NavigationCard(
            title = stringResource(R.string.diagnoses),
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onDiagnosesClick,
        )
    }

    if (showLabResults) {
        NavigationCard(
            title = stringResource(R.string.lab_results),
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onLabResultsClick,
        )
    }

    if (showMedications) {
        NavigationCard(
            title = stringResource(R.string.medications),
            modifier = Modifier.padding(top = 12.dp),
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onMedicationsClick,
        )
    }
}

/**
 * Shows the Encounter History header, its subtitle and a single Care team card only when show is
 * true. The call site passes state.showCareTeam, so that one flag controls the whole section.
 */
@Composable
private fun EncounterHistorySection(
    show: Boolean,
    onCareTeamClick: () -> Unit = {},
) {
    if (!show) return
    SectionHeader(
        iconResourceId = R.drawable.ic_book_medical,
        titleResourceId = R.string.encounter_history,
        modifier = Modifier.padding(top = 56.dp),
    )

    Text(
        text = stringResource(R.string.encounter_subtitle),
        modifier = Modifier.padding(top = 12.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )

    // The care team card uses 24dp top padding directly, with no spacer before it, which gives the
    // same 24dp gap as the first card in the other sections.
    NavigationCard(
        title = stringResource(R.string.care_team),
        modifier = Modifier.padding(top = 24.dp),
        trailingIcon = R.drawable.ic_chevron_right,
        onClick = onCareTeamClick,
    )
}

@PreviewLightDark
@Composable
fun PreviewMyHealthScreen() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewMyHealthScreenHealthOverview() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewMyHealthScreenEncounterHistory() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewMyHealthScreenLoading() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewMyHealthScreenError() {
    PreviewTheme {
    }
}

@PreviewLightDark
@Composable
fun PreviewMyHealthScreenGmp() {
    PreviewTheme {
    }
}
