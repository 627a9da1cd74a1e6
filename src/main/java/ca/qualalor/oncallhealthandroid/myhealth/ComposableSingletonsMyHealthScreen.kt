package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User

// Preview content for the My Health screen in its different states.
internal object ComposableSingletonsMyHealthScreen {

    /**
     * Signed-in user with four portal forms to fill in and every personal information card shown.
     */
    internal val lambda1: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            user = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                portalFormsActionRequiredCount = 4,
            ),
            showPersonalInformation = ShowPersonalInformation(showAddress = true, showContact = true, showDemographics = true),
        ))
    }

    /**
     * Each even-numbered value wraps the one before it in a Surface, so that state renders on the
     * theme background.
     */
    internal val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }

    /**
     * Nothing is shared, and the health overview shows lab results, medications and diagnoses.
     */
    internal val lambda3: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            user = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                portalFormsActionRequiredCount = 4,
            ),
            showPersonalInformation = ShowPersonalInformation(showAddress = false, showContact = false, showDemographics = false),
            showLabResults = true,
            showMedications = true,
            showDiagnoses = true,
        ))
    }

    internal val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }

    /**
     * Nothing is shared, and the encounter history shows the care team.
     */
    internal val lambda5: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            user = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                portalFormsActionRequiredCount = 4,
            ),
            showPersonalInformation = ShowPersonalInformation(showAddress = false, showContact = false, showDemographics = false),
            showCareTeam = true,
        ))
    }

    internal val lambda6: @Composable () -> Unit = {
        Surface(content = lambda5)
    }

    /**
     * Still loading, with the document state at its defaults.
     */
    internal val lambda7: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            user = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            isLoading = true,
        ))
    }

    internal val lambda8: @Composable () -> Unit = {
        Surface(content = lambda7)
    }

    /**
     * Loading failed, with every other field at its default.
     */
    internal val lambda9: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            user = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            isError = true,
        ))
    }

    internal val lambda10: @Composable () -> Unit = {
        Surface(content = lambda9)
    }

    /**
     * E-signatures are on, with 4 portal forms, 2 clinical forms and 5 treatment plans to act on.
     */
    internal val lambda11: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            user = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                portalFormsActionRequiredCount = 4,
                clinicalFormsActionRequiredCount = 2,
                treatmentPlansActionRequiredCount = 5,
            ),
            showESignaturesGmp = true,
        ))
    }

    internal val lambda12: @Composable () -> Unit = {
        Surface(content = lambda11)
    }
}
