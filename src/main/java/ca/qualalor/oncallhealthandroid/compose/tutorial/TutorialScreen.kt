package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.OCAlertDialog
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param [tutorialPages] is a List of [ComposeTutorialActivity.TutorialPage] holding the tutorial
 * data for each screen
 * @param [isTablet] needs to be provided from view
 * @param [showSkipDialog] is a flag that allows the parent to decide if the OCAlertDialog shows
 * when the user skips the tutorial
 * @param [onBackFromFirstPage] allows the parent to determine what action to take
 * when the back button is pressed on the first page
 * @param [onFinishTutorial] allows the parent to determine what action to take
 * when the user skips/completes the tutorial
 */

@OptIn(ExperimentalPagerApi::class)
@Composable
fun TutorialScreen(
    tutorialPages: List<ComposeTutorialActivity.TutorialPage>,
    isTablet: Boolean = false,
    showSkipDialog: Boolean = true,
    onBackFromFirstPage: () -> Unit = {},
    onFinishTutorial: () -> Unit = {}
) {
    // One pager state drives the pager, the back handler and the surface content, keeping all
    // three on the same page.
    val pagerState: PagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    // Intercepts every system back press while this screen is composed. The launch uses the
    // composition's scope, so pending work is cancelled when the screen leaves.
    BackHandler {
        coroutineScope.launch {
            backPressAction(
                pagerState = pagerState,
                onBackFromFirstPage = onBackFromFirstPage
            )
        }
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        val (pager, surface) = createRefs()

        TutorialPager(
            Modifier
                .constrainAs(pager) {
                    // The pager's constraints are expressed relative to the surface, so the
                    // surface reference must exist before this block runs.
                    pagerConstraints(surface)
                },
            pagerState = pagerState,
            coroutineScope = coroutineScope,
            tutorialPages = tutorialPages,
            isTablet = isTablet,
            showSkipDialog = showSkipDialog,
            onFinishTutorial = onFinishTutorial
        )

        Surface(
            modifier = Modifier.fillMaxWidth().constrainAs(surface) {
                surfaceConstraints()
            }
        ) {
            TutorialSurfaceContent(
                pagerState = pagerState
            )
        }
    }
}

/**
 * The default pager state and scope are fresh ones. Callers must pass the screen's own instances,
 * or the back handler and the surface stop following the visible page.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TutorialPager(
    modifier: Modifier = Modifier,
    pagerState: PagerState = rememberPagerState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    tutorialPages: List<ComposeTutorialActivity.TutorialPage>,
    isTablet: Boolean = false,
    showSkipDialog: Boolean = true,
    onFinishTutorial: () -> Unit = {}
) {

    // Saveable so an open skip dialog survives configuration changes such as rotation.
    var showAlertDialog by rememberSaveable { mutableStateOf(false) }

    if (showAlertDialog) {
        // The buttons are swapped from the usual sense. Accept resumes by hiding the dialog, while
        // cancel (labelled skip) finishes the tutorial.
        OCAlertDialog(
            titleRes = R.string.skip_tutorial_title,
            messageRes = R.string.skip_tutorial_message,
            positiveButtonTextRes = R.string.resume_tutorial,
            negativeButtonTextRes = R.string.skip_tutorial,
            onDismiss = { showAlertDialog = false },
            onNegativeButtonClick = { onFinishTutorial() })
    }

    // The page count comes from the list size, so each page index is valid for tutorialPages. An
    // empty list shows no pages.
    HorizontalPager(
        count = tutorialPages.size,
        modifier = modifier,
        state = pagerState,
    ) { page ->
        TutorialPage(
            uiModel = ComposeTutorialPageUiModel(
                isTablet = isTablet,
                tutorialPage = tutorialPages[page]
            ),
            onSecondaryButtonClick = {
                skipPageAction(
                    scope = coroutineScope,
                    showSkipDialog = showSkipDialog,
                    onFinishTutorial = onFinishTutorial,
                    setShowAlertDialog = { showAlertDialog = true }
                )
            },
            onPrimaryButtonClick = {
                nextPageAction(
                    scope = coroutineScope,
                    page = page,
                    pagerState = pagerState,
                    onFinishTutorial = onFinishTutorial
                )
            }
        )
    }
}

@Preview
@Composable
fun TutorialScreenPreview() {
    PreviewTheme {
        TutorialScreenSingletons.allPages()
    }
}

/**
 * Back goes to the previous page; on the first page the parent decides.
 */
@OptIn(ExperimentalPagerApi::class)
private suspend fun backPressAction(pagerState: PagerState, onBackFromFirstPage: () -> Unit) {
    if (pagerState.currentPage == 0) {
        onBackFromFirstPage()
    } else {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}

/**
 * Skipping asks first when [showSkipDialog] is set, otherwise it finishes the tutorial.
 */
private fun skipPageAction(
    scope: CoroutineScope,
    showSkipDialog: Boolean,
    onFinishTutorial: () -> Unit,
    setShowAlertDialog: () -> Unit
) {
    scope.launch {
        if (showSkipDialog) setShowAlertDialog() else onFinishTutorial()
    }
}

/**
 * Next scrolls to the following page; on the last page it finishes the tutorial.
 */
@OptIn(ExperimentalPagerApi::class)
private fun nextPageAction(
    scope: CoroutineScope,
    page: Int,
    pagerState: PagerState,
    onFinishTutorial: () -> Unit
) {
    if (page >= pagerState.pageCount - 1) {
        onFinishTutorial()
    } else {
        scope.launch { pagerState.animateScrollToPage(page + 1) }
    }
}

/** The pager fills the screen above the page indicator surface. */
private fun ConstrainScope.pagerConstraints(surface: ConstrainedLayoutReference) {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(surface.top)
    height = Dimension.fillToConstraints
}

/** The page indicator surface sits at the bottom of the screen. */
private fun ConstrainScope.surfaceConstraints() {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}

/**
 * One dot per page; the current page's dot uses the primary color.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TutorialSurfaceContent(pagerState: PagerState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        repeat(pagerState.pageCount) { index ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(8.dp)
                    .background(
                        color = if (index == pagerState.currentPage) MaterialTheme.colors.primary else colorResource(id = R.color.stroke),
                        shape = CircleShape
                    )
            )
        }
    }
}
