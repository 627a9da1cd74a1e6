package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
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
            acceptButtonRes = R.string.resume_tutorial,
            cancelButtonRes = R.string.skip_tutorial,
            onAcceptButtonClick = { showAlertDialog = false },
            onCancelButtonClick = { onFinishTutorial() })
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
                data = tutorialPages[page]
            ),
            onSkipAction = {
                skipPageAction(
                    scope = coroutineScope,
                    showSkipDialog = showSkipDialog,
                    onFinishTutorial = onFinishTutorial,
                    setShowAlertDialog = { showAlertDialog = true }
                )
            },
            onNextPage = {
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
        TutorialScreenPreviewContent()
    }
}
