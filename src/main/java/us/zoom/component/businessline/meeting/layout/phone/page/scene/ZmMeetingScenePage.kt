/*
 * Shows a set of meeting scenes as swipeable pages with a dot indicator underneath, keeping the
 * visible page and the controller's selected scene in step in both directions. At construction it
 * registers one child page per scene key. MainPage reads the scene list and selected scene from
 * the controller's flows and scrolls the pager to match. Whenever a swipe settles, it writes that
 * page's scene back through setRoute. Scene strings in the controller's list must match the
 * child-page keys, or that pager slot renders nothing.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.abs

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.MeetingScenePageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2

/**
 * Each child scene page gets this page as its parent and the same host, with its own controller
 * taken from the layout container.
 */
class ZmMeetingScenePage(
    private val controller: MeetingScenePageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val LOG_TAG = "ZmMeetingScenePage"

        private const val BLANK_SCENE_KEY = "meeting_mainscene_blank"

        private const val DRIVER_SCENE_KEY = "meeting_mainscene_driver"

        private const val PRIMARY_SCENE_KEY = "meeting_mainscene_primary"

        private const val ASL_SCENE_KEY = "meeting_mainscene_asl"

        private const val GALLERY_SCENE_KEY = "meeting_mainscene_gallery"

        /**
         * These read-only accessors let other code name a scene with the same strings used as
         * child-page keys.
         */
        val blankSceneKey: String
            get() = BLANK_SCENE_KEY

        val driverSceneKey: String
            get() = DRIVER_SCENE_KEY

        val primarySceneKey: String
            get() = PRIMARY_SCENE_KEY

        val aslSceneKey: String
            get() = ASL_SCENE_KEY

        val gallerySceneKey: String
            get() = GALLERY_SCENE_KEY
    }

    init {
        // All five children are built eagerly, before any composition. The map keys are the values
        // that sceneList entries are matched against when a page is rendered.
        setChildPages(mutableMapOf<String, ZmAbsComposePage>().apply {
            put(BLANK_SCENE_KEY, ZmBlankPage(ZmMeetingManager.diContainer.getLayoutContainer().blankPageCtrl, host, this@ZmMeetingScenePage))
            put(DRIVER_SCENE_KEY, ZmDriverScenePage(ZmMeetingManager.diContainer.getLayoutContainer().driverPageCtrl, host, this@ZmMeetingScenePage))
            put(PRIMARY_SCENE_KEY, ZmPrimaryScenePage(ZmMeetingManager.diContainer.getLayoutContainer().primaryPageCtrl, host, this@ZmMeetingScenePage))
            put(ASL_SCENE_KEY, ZmASLScenePage(ZmMeetingManager.diContainer.getLayoutContainer().aslPageCtrl, host, this@ZmMeetingScenePage))
            put(GALLERY_SCENE_KEY, ZmGalleryScenePage(ZmMeetingManager.diContainer.getLayoutContainer().galleryPageCtrl, host, this@ZmMeetingScenePage))
        })
    }

    @Composable
    override fun MainPage() {
        super.MainPage()

        val triggerChanged by controller.switchTrigger.collectAsStateWithLifecycle()
        val state by controller.sceneState.collectAsStateWithLifecycle()
        val pages = state.sceneList
        val currentScene = state.selectedScene
        // indexOf returns -1 when the selected scene is not in the list, so the fallback picks
        // page 0 and logs a warning. For example, with pages=[driver, gallery] and a selected asl
        // scene, the result is 0.
        val selectedIndex = pages.indexOf(currentScene).takeIf {
            it >= 0
        } ?: 0.also {
            Logger2.warn(LOG_TAG, "Warning! $currentScene doesn't exist! scenes=$pages")
        }
        // Wrapping the list lets the pageCount, key and collect lambdas read the newest list
        // without recreating the pager state.
        val updatedScenes = rememberUpdatedState(pages)
        // initialPage only applies when the state is first remembered. Later selection changes are
        // applied by the effect below.
        val pagerState = rememberPagerState(
            initialPage = selectedIndex,
            initialPageOffsetFraction = 0f,
            pageCount = {
                updatedScenes.value.size
            }
        )
        // Scroll to the selected scene when the scene state or the trigger changes.
        LaunchedEffect(state, triggerChanged) {
            // Scene values are compared rather than indices, so no scroll happens when the page
            // being moved to already shows the wanted scene. Using targetPage means a scroll
            // already heading to that scene is not restarted.
            val current = state.sceneList.getOrNull(pagerState.targetPage)
            val target = state.sceneList.getOrNull(selectedIndex)
            if (target != null && current != target) {
                Logger2.info(LOG_TAG, "start changing page, current=$current, target=$target")
                // scrollToPage jumps straight to the page without animation, which makes the page
                // settle and feeds the collector below.
                pagerState.scrollToPage(selectedIndex)
            }
        }
        // Report the settled page back to the controller.
        LaunchedEffect(pagerState) {
            // snapshotFlow emits only when settledPage actually changes, including its first
            // value, so setRoute runs once per settle. getOrNull skips an index left over after
            // the list shrinks.
            snapshotFlow {
                pagerState.settledPage
            }.collect {
                updatedScenes.value.getOrNull(it)?.let { route ->
                    controller.setRoute(route)
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Pages are keyed by scene string, so composed page state follows a scene when the
            // list reorders. As in other lazy layouts, keys must be unique, so the list cannot
            // hold the same scene twice. Up to three pages on each side of the viewport stay
            // composed.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 3,
                reverseLayout = false,
                pageSpacing = 5.dp,
                userScrollEnabled = true,
                key = {
                    updatedScenes.value[it]
                }
            ) { page ->
                CompositionLocalProvider(
                    value = LocalIsPreloadPage provides (page != pagerState.settledPage)
                ) {
                    // Every page except the settled one is marked as a preload. A scene with no
                    // registered child renders an empty page.
                    getChildPages()?.get(updatedScenes.value[page])?.MainPage()
                }
            }
            // Passing both currentPage and targetPage lets the dots move between two pages while a
            // swipe is in progress.
            HorizontalPagerIndicator(
                updatedScenes.value.size,
                pagerState.currentPage,
                pagerState.targetPage,
                pagerState.currentPageOffsetFraction,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        horizontal = 0.dp,
                        vertical = 10.dp
                    )
            )
        }
    }

    @Composable
    private fun HorizontalPagerIndicator(
        pageCount: Int,
        currentPage: Int,
        targetPage: Int,
        currentPageOffsetFraction: Float,
        modifier: Modifier = Modifier,
        indicatorColor: Color = Color.White,
        unselectedIndicatorSize: Dp = 6.dp,
        selectedIndicatorSize: Dp = 8.dp,
        indicatorPadding: Dp = 2.dp,
    ) {
        // With the defaults, margin is 4dp, so the row is 12dp tall.
        val margin = 2 * indicatorPadding
        Row(
            modifier = modifier
                .wrapContentSize()
                .height(selectedIndicatorSize + margin)
                .background(
                    Color(0x7F000000),
                    CircleShape
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (i in 0 until pageCount) {
                // During a swipe, up to two dots count as selected: the one being left and the one
                // being approached.
                val isSelected = (i == currentPage || i == targetPage)
                val color: Color
                val scaleFraction: Float
                if (isSelected) {
                    // The fraction shrinks with each dot's distance from the scroll position. For
                    // example, with currentPage=1 and offset 0.25, dot 1 gets 0.75 and dot 2 gets
                    // 0.25.
                    scaleFraction = 1.0f - abs(currentPage - i + currentPageOffsetFraction).coerceIn(
                        0f,
                        1f
                    )
                    color = indicatorColor.copy(alpha = scaleFraction)
                } else {
                    // Unselected dots keep a fixed 30% alpha at the small size.
                    scaleFraction = 0.3f
                    color = indicatorColor.copy(alpha = scaleFraction)
                }
                // Selected dots are interpolated between 6dp and 8dp. With the fractions above,
                // dot 1 is 7.5dp and dot 2 is 6.5dp.
                val indicatorSize =
                    if (isSelected) ((selectedIndicatorSize - unselectedIndicatorSize) * scaleFraction + unselectedIndicatorSize)
                    else unselectedIndicatorSize
                // The horizontal padding keeps every dot's slot at margin plus the selected size,
                // so the row width never changes. For example, a 6dp dot gets (4+8-6)/2 = 3dp on
                // each side, giving a 12dp slot.
                Box(
                    modifier = Modifier
                        .padding(
                            horizontal = (margin + selectedIndicatorSize - indicatorSize) / 2,
                            vertical = indicatorSize / 4
                        )
                        .size(indicatorSize)
                        .background(
                            color,
                            CircleShape
                        ),
                )
            }
        }
    }
}
