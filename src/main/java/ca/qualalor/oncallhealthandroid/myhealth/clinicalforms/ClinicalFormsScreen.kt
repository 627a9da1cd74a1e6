/*
 * Shows a patient's clinical forms in two swipeable tabs and opens a chosen form in an in-app web
 * view. The first overload reads the UI state, paged documents and selected tab from the view
 * model, prepares the web-view launch, and passes all of it to the second overload, which draws
 * the header tabs, the pager and the snackbar host. Tab selection runs both ways: tapping a header
 * tab scrolls the pager, and the pager's current page is reported back through onSelectTab. When
 * the web view returns, its result URL decides which snackbar appears and whether the list
 * reloads. The three flows at the top give the previews fixed paging states.
 */
package ca.qualalor.oncallhealthandroid.myhealth.clinicalforms

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.ResponseStatus
import ca.qualalor.oncallhealthandroid.models.GmpDocument
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Paging data with no items, used by the empty preview.
 */
internal val empty = MutableStateFlow(PagingData.empty<GmpDocument>())

/**
 * No items and a refresh reported as still loading, so the loading preview shows that state
 * without a real paging source.
 */
internal val loading = MutableStateFlow(
    PagingData.from(
        data = emptyList<GmpDocument>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false)
        )
    )
)

/**
 * No items and a refresh that failed with a placeholder exception, used by the error preview.
 */
internal val error = MutableStateFlow(
    PagingData.from(
        data = emptyList<GmpDocument>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Error(IllegalStateException("Error")),
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false)
        )
    )
)

/**
 * Stateful entry point: it owns the snackbar state, the activity-result launcher and the session
 * lookup, and leaves all drawing to the second overload.
 */
@Composable
fun ClinicalFormsScreen(
    loginService: LoginService,
    whitelabelHelper: WhitelabelHelper,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    viewModel: ClinicalFormsViewModel,
) {
    val uiState by viewModel.uiState.collectAsState()
    val lazyPagingItems = viewModel.clinicalFormListItems.collectAsLazyPagingItems()
    val selectedTab by viewModel.selectedTab.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Strings are resolved here during composition because stringResource only works inside
    // composition, while the callbacks below run later, outside it.
    val submitted = stringResource(R.string.clinical_form_submitted)
    val unexpectedError = stringResource(R.string.unexpected_error)
    val notFound = stringResource(R.string.clinical_form_not_found)
    val notSubmitted = stringResource(R.string.clinical_form_not_submitted)

    // The web view reports the form outcome through the "status" query parameter of its response URL
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra("response_url")?.let { responseUrl ->
            when (Uri.parse(responseUrl).getQueryParameter("status")) {
                // Only a successful submission refreshes the paged list, so the list reflects the
                // submitted form as well as showing the snackbar.
                ResponseStatus.SUCCESS.value -> {
                    lazyPagingItems.refresh()
                    scope.launch { snackbarHostState.showSnackbar(submitted) }
                }
                ResponseStatus.NOT_FOUND.value -> scope.launch { snackbarHostState.showSnackbar(notFound) }
                // A URL without a status parameter yields null and falls to the unexpected-error
                // branch. A result with no data or no response_url extra shows nothing.
                ResponseStatus.ERROR.value -> scope.launch { snackbarHostState.showSnackbar(notSubmitted) }
                else -> scope.launch { snackbarHostState.showSnackbar(unexpectedError) }
            }
        }
    }

    val context = LocalContext.current
    // One Intent is built for each composition and reused; each launch overwrites the same extras,
    // so values from an earlier launch are replaced rather than added.
    val formWebView = Intent(context, WebViewActivity::class.java)

    // A document without an id is ignored and nothing is shown. Otherwise the session lookup runs
    // asynchronously and the web view starts only from its success callback. For id 42 the address
    // is the configured domain plus /documents/mobile/42 with the redirect query appended.
    fun openDocumentInWebView(document: GmpDocument) {
        document.id?.let { id ->
            loginService.getSessionFromToken { result ->
                result.onSuccess { cookies ->
                    formWebView.putExtra(
                        "website_address",
                        "${whitelabelHelper.configuration.domain}/documents/mobile/$id?redirect=oncallmobile://gmpdocuments"
                    )
                    // putStringArrayListExtra only accepts an ArrayList, so the cookie list is
                    // copied into one.
                    formWebView.putStringArrayListExtra("cookies", ArrayList(cookies))
                    // This value must stay identical to the redirect query in the address above,
                    // since both name the same return target.
                    formWebView.putExtra("override_redirect", "oncallmobile://gmpdocuments")
                    launcher.launch(formWebView)
                }.onFailure {
                    // A failed session lookup never opens the web view and shows only the generic
                    // error.
                    scope.launch { snackbarHostState.showSnackbar(unexpectedError) }
                }
            }
        }
    }

    // Arguments are passed by position, so their order must follow the second overload's parameter
    // list exactly.
    ClinicalFormsScreen(
        uiState,
        lazyPagingItems,
        modifier,
        snackbarHostState,
        onBackClick,
        selectedTab,
        viewModel::setSelectedTab,
        ::openDocumentInWebView,
    )
}

/**
 * Stateless overload; its defaults let the previews render it with only UI state and paging items.
 */
@Composable
fun ClinicalFormsScreen(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<GmpDocument>,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    onBackClick: () -> Unit = {},
    selectedTab: ClinicalFormsTab = ClinicalFormsTab.INCOMPLETE,
    onSelectTab: (ClinicalFormsTab) -> Unit = {},
    onClinicalFormClick: (GmpDocument) -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    // There is one page for each tab entry, so a page index equals a tab's ordinal. The tab clicks
    // and the page-to-tab lookups below depend on this.
    val pagerState = rememberPagerState { ClinicalFormsTab.entries.size }
    // Resolved again so the snackbar host can compare messages. A snackbar gets the primary colour
    // only if its text matches this string exactly, so the text shown for a successful submission
    // must come from the same resource.
    val submitted = stringResource(R.string.clinical_form_submitted)

    // Keep the selected tab in sync with the page the pager settles on
    LaunchedEffect(pagerState.currentPage) {
        // The index is always in range because the page count is the number of entries.
        onSelectTab(ClinicalFormsTab.entries[pagerState.currentPage])
    }

    // The header tabs only start a scroll; their selected flags come from selectedTab, which
    // changes once the page change above is reported back.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                stringResource(R.string.clinical_forms),
                HeaderIconButton(R.drawable.ic_chevron_left, onClick = onBackClick),
                tabData = listOfNotNull(
                    TabData(
                        stringResource(R.string.incomplete),
                        selectedTab == ClinicalFormsTab.INCOMPLETE,
                        onClick = { scope.launch { pagerState.animateScrollToPage(ClinicalFormsTab.INCOMPLETE.ordinal) } }
                    ),
                    TabData(
                        stringResource(R.string.complete),
                        selectedTab == ClinicalFormsTab.COMPLETE,
                        onClick = { scope.launch { pagerState.animateScrollToPage(ClinicalFormsTab.COMPLETE.ordinal) } }
                    )
                )
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState) { data ->
                Snackbar(
                    snackbarData = data,
                    backgroundColor = if (data.message == submitted) MaterialTheme.colors.primary else SnackbarDefaults.backgroundColor
                )
            }
        },
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) { page ->
            ClinicalFormsList(
                tab = ClinicalFormsTab.entries[page],
                uiState = uiState,
                lazyPagingItems = lazyPagingItems,
                onClinicalFormClick = onClinicalFormClick
            )
        }
    }
}

@Preview(name = "Light Mode", showBackground = true)
@Preview(name = "Dark Mode", showBackground = true, backgroundColor = 0x121212, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewClinicalFormsScreen() {
    PreviewTheme {
        // Two sample documents shown with default state, so the incomplete tab is selected.
        ClinicalFormsScreen(
            ClientRecordUiState(),
            MutableStateFlow(
                PagingData.from(
                    listOf(
                        GmpDocument(
                            id = 1,
                            documentName = "Test Document",
                        ),
                        GmpDocument(
                            id = 2,
                            documentName = "Test Document 2",
                        )
                    )
                )
            ).collectAsLazyPagingItems(),
        )
    }
}

@Preview(name = "Loading Light Mode", showBackground = true)
@Preview(name = "Loading Dark Mode", showBackground = true, backgroundColor = 0x121212, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewClinicalFormsScreenLoading() {
    PreviewTheme {
        // The UI state's loading flag is paired with paging data whose refresh is still loading.
        ClinicalFormsScreen(
            ClientRecordUiState(isLoading = true),
            loading.collectAsLazyPagingItems()
        )
    }
}

@Preview(name = "Error Light Mode", showBackground = true)
@Preview(name = "Error Dark Mode", showBackground = true, backgroundColor = 0x121212, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewClinicalFormsScreenError() {
    PreviewTheme {
        // The UI state's error flag is paired with paging data whose refresh failed.
        ClinicalFormsScreen(
            ClientRecordUiState(isError = true),
            error.collectAsLazyPagingItems()
        )
    }
}

@Preview(name = "Empty Light Mode", showBackground = true)
@Preview(name = "Empty Dark Mode", showBackground = true, backgroundColor = 0x121212, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PreviewClinicalFormsScreenEmpty() {
    PreviewTheme {
        // Default UI state with no documents, for the empty list.
        ClinicalFormsScreen(
            ClientRecordUiState(),
            empty.collectAsLazyPagingItems()
        )
    }
}
