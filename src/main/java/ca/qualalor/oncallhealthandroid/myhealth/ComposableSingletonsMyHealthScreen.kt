package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.qualalor.oncallformkit.models.User

// Preview content for the My Health screen in its different states.
internal object ComposableSingletonsMyHealthScreen {

    /**
     * Signed-in user with four saved documents who shares name, email and user ID.
     */
    internal val lambda1: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            currentUser = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                numSavedDocuments = 4,
            ),
            showPersonalInformation = ShowPersonalInformation(shareName = true, shareEmail = true, shareUserId = true),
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
     * Nothing is shared, document actions are enabled, and both progress bars show at once.
     */
    internal val lambda3: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            currentUser = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                numSavedDocuments = 4,
            ),
            showPersonalInformation = ShowPersonalInformation(shareName = false, shareEmail = false, shareUserId = false),
            documentActionsEnabled = true,
            showFetchingSharedDocmentsProgressBar = true,
            showDownloadingDocumentsProgressBar = true,
        ))
    }

    internal val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }

    /**
     * Document actions are disabled while the dummy document modal is open.
     */
    internal val lambda5: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            currentUser = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                numSavedDocuments = 4,
            ),
            showPersonalInformation = ShowPersonalInformation(shareName = false, shareEmail = false, shareUserId = false),
            documentActionsEnabled = false,
            showDummyDocModal = true,
        ))
    }

    internal val lambda6: @Composable () -> Unit = {
        Surface(content = lambda5)
    }

    /**
     * The noUser flag is set while currentUser is still filled in, and the document state keeps
     * its defaults.
     */
    internal val lambda7: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            currentUser = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            noUser = true,
        ))
    }

    internal val lambda8: @Composable () -> Unit = {
        Surface(content = lambda7)
    }

    /**
     * No network connection, with every other field at its default.
     */
    internal val lambda9: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            currentUser = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            noNetworkConnection = true,
        ))
    }

    internal val lambda10: @Composable () -> Unit = {
        Surface(content = lambda9)
    }

    /**
     * Transfers are in progress, with 2 of the 4 saved documents selected and 5 downloads.
     */
    internal val lambda11: @Composable () -> Unit = {
        MyHealthScreen(uiState = MyHealthTabUiState(
            currentUser = User(id = 1, email = "alex.rivera@mail.example", firstName = "Alex", lastName = "Rivera"),
            documentsUiState = DocumentsUiState(
                numSavedDocuments = 4,
                selectedDocuments = 2,
                numDownloads = 5,
            ),
            transfersInProgress = true,
        ))
    }

    internal val lambda12: @Composable () -> Unit = {
        Surface(content = lambda11)
    }
}
