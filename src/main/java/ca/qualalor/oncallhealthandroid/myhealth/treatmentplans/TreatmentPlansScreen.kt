/*
 * Shows a patient's treatment plan documents as a paged list in a two-tab pager, opens a chosen
 * document in a web view activity, and reports how that visit ended with a snackbar. The stateful
 * overload collects the view model's flows and owns the activity result launcher. It passes plain
 * values and callbacks to the stateless overload, which draws the header tabs, the snackbar host
 * and the pager. Page changes in the pager flow back to the view model as tab selections. The
 * previews drive the stateless overload with fixed paging flows for the list, loading, error and
 * empty cases.
 */
package ca.qualalor.oncallhealthandroid.myhealth.treatmentplans

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.ResponseStatus
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.models.GmpDocumentStatus
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@Composable
internal fun TreatmentPlansScreen(
    loginService: LoginService,
    whitelabelHelper: WhitelabelHelper,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    viewModel: TreatmentPlansViewModel
) {
    // Each collected state is read through `.value` when passed down, so a new emission recomposes
    // this function and the stateless screen.
    val uiState = viewModel.uiState.collectAsState()
    val lazyPagingItems = viewModel.treatmentPlanListItems.collectAsLazyPagingItems()
    val selectedTab = viewModel.selectedTab.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host survives recomposition; the launcher callback and the click
    // handler both post to it.
    val snackbarHostState = remember { SnackbarHostState() }

    // Resolved here because stringResource is composable, while the result callback and the
    // session callback that use these texts run outside composition.
    val treatmentPlanSubmittedMessage = stringResource(R.string.treatment_plan_submitted)
    val unexpectedErrorMessage = stringResource(R.string.unexpected_error)
    val treatmentPlanNotFoundMessage = stringResource(R.string.treatment_plan_not_found)
    val treatmentPlanNotSubmittedMessage = stringResource(R.string.treatment_plan_not_submitted)

    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A null result intent or a missing "response_url" extra falls through silently with
            // no snackbar. Otherwise the "status" query parameter of that URL picks the message.
            it.data?.getStringExtra("response_url")?.let { responseUrl ->
                when (Uri.parse(responseUrl).getQueryParameter("status")) {
                    // Only a successful submission refreshes the paging items, so the list shows
                    // the plan's new status.
                    ResponseStatus.SUCCESS.value -> {
                        lazyPagingItems.refresh()
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(treatmentPlanSubmittedMessage)
                        }
                    }
                    ResponseStatus.NOT_FOUND.value -> {
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(treatmentPlanNotFoundMessage)
                        }
                    }
                    ResponseStatus.ERROR.value -> {
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(treatmentPlanNotSubmittedMessage)
                        }
                    }
                    else -> {
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(unexpectedErrorMessage)
                        }
                    }
                }
            }
        }
    val context = LocalContext.current
    // A new Intent is built on each recomposition, and openDocumentInWebView fills in its extras
    // just before launching it.
    val webViewIntent = Intent(context, WebViewActivity::class.java)

    TreatmentPlansScreen(
        uiState = uiState.value,
        lazyPagingItems = lazyPagingItems,
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        onBackClick = onBackClick,
        selectedTab = selectedTab.value,
        onSelectTab = viewModel::setSelectedTab,
        onTreatmentPlanClick = {
            openDocumentInWebView(
                loginService,
                webViewIntent,
                whitelabelHelper,
                launcher,
                coroutineScope,
                snackbarHostState,
                unexpectedErrorMessage,
                it
            )
        }
    )
}

private fun openDocumentInWebView(
    loginService: LoginService,
    webViewIntent: Intent,
    whitelabelHelper: WhitelabelHelper,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    unexpectedErrorMessage: String,
    document: GmpDocument
) {
    document.id?.let {
        loginService.getSessionFromToken { result ->
            result.onSuccess { cookies ->
                webViewIntent.putExtra(
                    "website_address",
                    "${whitelabelHelper.configuration.domain}/documents/mobile/$it?redirect=oncallmobile://gmpdocuments"
                )

                // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
                webViewIntent.putStringArrayListExtra("cookies", ArrayList(cookies))
                webViewIntent.putExtra("override_redirect", "oncallmobile://gmpdocuments")
                launcher.launch(webViewIntent)
            }

            // A Result holds either a value or an exception, so this branch runs only when the
            // onSuccess branch did not. showSnackbar suspends, hence the coroutine.
            result.exceptionOrNull()?.let {
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(unexpectedErrorMessage)
                }
            }
        }
    }
}

/**
 * Has no view model and takes plain values and callbacks, which lets the previews render it with
 * fixed data. The pager is the source of truth for the page. Header tab taps scroll the pager, and
 * the settled page is reported back through onSelectTab.
 */
@Composable
internal fun TreatmentPlansScreen(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<GmpDocument>,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    onBackClick: () -> Unit = {},
    selectedTab: TreatmentPlansTab = TreatmentPlansTab.ACTIVE,
    onSelectTab: (TreatmentPlansTab) -> Unit = {},
    onTreatmentPlanClick: (GmpDocument) -> Unit = {},
) {
    val coroutineScope = rememberCoroutineScope()
    // The page count follows the enum's entries, so adding an entry adds a page. The header below,
    // however, still lists exactly two tabs.
    val pagerState = rememberPagerState { TreatmentPlansTab.entries.size }
    // Every snackbar shown through this host is drawn by SubmittedSnackbar, together with the
    // snackbar's own data and this message.
    val treatmentPlanSubmittedMessage = stringResource(R.string.treatment_plan_submitted)

    // Keyed on the current page, so the effect reruns whenever a swipe or a tab tap changes the
    // page. It also runs once on first composition for page 0. Page indexes map to
    // TreatmentPlansTab.entries by position.
    LaunchedEffect(pagerState.currentPage) {
        onSelectTab(TreatmentPlansTab.entries[pagerState.currentPage])
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.treatment_plans),
                backButton =
                    HeaderIconButton(
                        R.drawable.ic_chevron_left,
                        onClick = onBackClick
                    ),
                tabData =
                    listOfNotNull(
                        TabData(
                            title = stringResource(R.string.active),
                            selected = selectedTab == TreatmentPlansTab.ACTIVE,
                            onClick = {
                                coroutineScope.launch { pagerState.scrollToPage(0) }
                            }
                        ),
                        TabData(
                            title = stringResource(R.string.archived),
                            selected = selectedTab == TreatmentPlansTab.ARCHIVED,
                            onClick = {
                                coroutineScope.launch { pagerState.scrollToPage(1) }
                            }
                        )
                    )
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { data ->
                SubmittedSnackbar(
                    data,
                    treatmentPlanSubmittedMessage
                )
            }
        },
        backgroundColor = colorResource(id = R.color.background)
    ) { innerPadding ->
        HorizontalPager(
            state = pagerState,
            modifier =
                modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
        ) {
            // The page index is handed down as tabIndex, so each page renders the same paging
            // items for its own tab.
            TreatmentPlansPage(
                uiState = uiState,
                lazyPagingItems = lazyPagingItems,
                onTreatmentPlanClick = onTreatmentPlanClick,
                tabIndex = it
            )
        }
    }
}

/**
 * Four documents alternating between SIGNATURE_REQUIRED and DOCUMENT_COMPLETED, so both status
 * styles appear in the list.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTreatmentPlansScreen() {
    PreviewTheme {
        TreatmentPlansScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems =
                flowOf(
                    PagingData.from(
                        // @formatter:off
                        listOf(
                            GmpDocument(
                                id = 1,
                                documentName = "Treatment Plan 1",
                                status = GmpDocumentStatus.SIGNATURE_REQUIRED,
                                createdAt = Date(),
                            ),
                            GmpDocument(
                                id = 2,
                                documentName = "Treatment Plan 2",
                                status = GmpDocumentStatus.DOCUMENT_COMPLETED,
                                createdAt = Date(),
                            ),
                            GmpDocument(
                                id = 3,
                                documentName = "Treatment Plan 3",
                                status = GmpDocumentStatus.SIGNATURE_REQUIRED,
                                createdAt = Date(),
                            ),
                            GmpDocument(
                                id = 4,
                                documentName = "Treatment Plan 4",
                                status = GmpDocumentStatus.DOCUMENT_COMPLETED,
                                createdAt = Date(),
                            )
                        )
                        // @formatter:on
                        )
                )
                    .collectAsLazyPagingItems()
        )
    }
}

/**
 * Uses the shared loading flow, whose refresh state is Loading with no items.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTreatmentPlansScreenLoading() {
    PreviewTheme {
        TreatmentPlansScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems = loading.collectAsLazyPagingItems()
        )
    }
}

/**
 * Pairs an error UI state with a paging flow whose refresh failed, so the error view can be
 * checked from either signal.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTreatmentPlansScreenError() {
    PreviewTheme {
        TreatmentPlansScreen(
            uiState = ClientRecordUiState(isError = true),
            lazyPagingItems = error.collectAsLazyPagingItems()
        )
    }
}

/**
 * Uses the empty flow, which holds no items.
 */
@Preview(showBackground = true)
@Composable
fun PreviewTreatmentPlansScreenEmpty() {
    PreviewTheme {
        TreatmentPlansScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems = empty.collectAsLazyPagingItems()
        )
    }
}

/**
 * Holds no items and no load states set by this code, so it shows the empty list case in the
 * previews.
 */
internal val empty =
    MutableStateFlow(
        PagingData.empty<GmpDocument>()
    )

/**
 * Only refresh is Loading, and prepend and append are NotLoading(false). This marks an initial
 * load in progress with no pages yet.
 */
internal val loading =
    MutableStateFlow(
        PagingData.from(
            emptyList<GmpDocument>(),
            sourceLoadStates =
                LoadStates(
                    refresh = LoadState.Loading,
                    prepend = LoadState.NotLoading(false),
                    append = LoadState.NotLoading(false)
                )
        )
    )

/**
 * Refresh fails with an IllegalStateException while prepend and append stay idle, matching a first
 * load that errored before any items arrived.
 */
internal val error =
    MutableStateFlow(
        PagingData.from(
            emptyList<GmpDocument>(),
            sourceLoadStates =
                LoadStates(
                    refresh = LoadState.Error(IllegalStateException("Error")),
                    prepend = LoadState.NotLoading(false),
                    append = LoadState.NotLoading(false)
                )
        )
    )
