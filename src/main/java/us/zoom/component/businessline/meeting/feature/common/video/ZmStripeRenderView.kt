/*
 * Lays out one page of video streams side by side in a single horizontal row on a GL surface,
 * sizing every tile at 16:9 to fit the padded view. The page index and stream list come in through
 * startWithPage or updateParams. Surface, lifecycle and run events lead to launchSubscription,
 * which cancels any pending update and waits briefly before running updateLayout. updateLayout
 * writes the tile size, column count and row origin into layoutInfo, takes the page's slice of
 * streams and reports page-count changes through the callback. updateUnits then reuses, stops or
 * creates render units so there is one unit per shown stream.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.feature.scene.speaker.data.StripeLayoutInfo
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.extension.BorderRenderExtension
import us.zoom.component.businessline.meeting.render.extension.BottomRenderExtensionGroup
import us.zoom.component.businessline.meeting.render.extension.EmojiRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagBorderStyle
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderUnitExtension
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.core.helper.Logger2

/**
 *
 * Renders one page of video streams in a single row
 *
 */
@Suppress("TooManyFunctions")
internal class ZmStripeRenderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ZmMultipleRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmStripeRenderView"

        /**
         * Written as both background color and corner radius when a surplus unit is blanked.
         */
        private const val ZERO_INT = 0
        /**
         * The padding is applied once at each end of the row; computeUnitRect places units edge to
         * edge with no gap between them.
         */
        private const val UNIT_PADDING = 6
        /**
         * If a tile would be smaller than this in either dimension, updateLayout returns and
         * leaves the current units untouched.
         */
        private const val MIN_UNIT_WIDTH = 144
        private const val MIN_UNIT_HEIGHT = 81
        private const val ASPECT_WIDTH = 16f
        private const val ASPECT_HEIGHT = 9f
        /**
         * Debounce window, so that bursts of resize or parameter calls collapse into one layout.
         */
        private const val SUBSCRIPTION_DELAY_MS = 100L
        /**
         * Pause before the third and each later unit is restarted or created.
         */
        private const val RELAYOUT_DELAY_MS = 50L
        private const val UNIT_BACKGROUND_COLOR = 0xff1b1b1b.toInt()
    }

    /**
     * Holds every stream across all pages; getPageStreams picks the slice shown.
     */
    private var streams = emptyList<VideoStreamID>()

    /**
     * The last page count reported; the callback fires only when the count changes, and never for
     * an empty list, since that computes 0 pages.
     */
    private var pageCount = 0
    private var pageCountCallback: (Int) -> Unit = {}

    /**
     * Indexed by column; it grows as needed and only shrinks when released, while extra units are
     * stopped instead of removed.
     */
    private val units = ArrayList<ZmVideoStreamRenderUnit>()
    private val layoutInfo = StripeLayoutInfo()

    private val scope = MainScope()
    private var updateJob: Job? = null

    private var pageIndex = 0

    override fun onGetKeyUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * Tile size depends on the view area, so a resize lays the row out again while running.
     */
    override fun onGLSurfaceSizeChanged(width: Int, height: Int) {
        super.onGLSurfaceSizeChanged(width, height)
        if (isRunning()) {
            launchSubscription()
        }
    }

    override fun onLifecycleOwnerStatusChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> startUpdates()
            Lifecycle.Event.ON_STOP -> stopUpdates()
            else -> {}
        }
    }

    /**
     * Cancelling here keeps a pending layout from adding fresh units to the list that was just
     * cleared.
     */
    override fun onReleaseDrawingUnits() {
        units.forEach { it.release() }
        units.clear()
        scope.coroutineContext.cancelChildren()
    }

    override fun onRunDrawingUnits() {
        launchSubscription()
    }

    override fun onStopDrawingUnits(clearRender: Boolean) {
        // A pending relayout would restart stream rendering on the units stopped here.
        scope.coroutineContext.cancelChildren()
        units.forEach {
            it.stopRunning(clearRender)
        }
    }

    override fun onUpdateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
        units.forEach {
            it.associatedSurfaceSizeChanged(glViewWidth, glViewHeight)
        }
    }

    override fun onCreateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
        // Do nothing, We will create render units dynamically.
    }

    /**
     * The fields are set before startRunning, so any layout that follows reads this page, stream
     * list and callback.
     */
    fun startWithPage(pageIndex: Int, streams: List<VideoStreamID>, callback: (Int) -> Unit) {
        Logger2.log(TAG, "startRunning called, pageIndex=$pageIndex, streamSize=${streams.size}")
        this.pageIndex = pageIndex
        this.streams = streams
        pageCountCallback = callback
        startRunning()
    }

    fun updateParams(pageIndex: Int, streams: List<VideoStreamID>) {
        Logger2.log(TAG, "updateParams called, pageIndex=$pageIndex, streamSize=${streams.size}")
        this.pageIndex = pageIndex
        this.streams = streams
        // A stopped view picks up the new page and streams in onRunDrawingUnits.
        if (isRunning()) {
            launchSubscription()
        }
    }

    private fun stopUpdates() {
        stopRunning()
    }

    /**
     * Resumes with the page and streams stored last, so ON_START brings back what was showing
     * before ON_STOP.
     */
    private fun startUpdates() {
        startWithPage(pageIndex, streams, pageCountCallback)
    }

    private fun launchSubscription() {
        // Both coroutines run on the main thread, so reading and replacing updateJob cannot
        // interleave; cancelChildren elsewhere stops the outer and inner jobs alike.
        scope.launch {
            updateJob?.cancel()
            updateJob = launch {
                try {
                    Logger2.log(TAG, "updateSubscription started, job=${updateJob}")
                    delay(SUBSCRIPTION_DELAY_MS)
                    updateLayout()
                    Logger2.log(TAG, "updateSubscription finished, job=${updateJob}")
                } catch (e: CancellationException) {
                    Logger2.log(TAG, "updateSubscription cancelled, job=${updateJob}")
                    // Rethrown so the coroutine actually ends as cancelled instead of completing
                    // normally.
                    throw e
                }
            }
        }
    }

    /**
     * Example: a 1920x300 view gives a padded 1908x288 area; 288 / 9 * 16 = 512 fits, so tiles are
     * 512x288 and maxUnitCount = 1908 / 512 = 3. With 5 streams on page 0, cols = 3, startX =
     * (1920 - 1548) / 2 = 186 and startY = 0.
     */
    private suspend fun updateLayout() {
        layoutInfo.viewWidth = mGLViewArea.width()
        layoutInfo.viewHeight = mGLViewArea.height()

        var unitWidth = (layoutInfo.viewWidth - UNIT_PADDING * 2)
        var unitHeight = (layoutInfo.viewHeight - UNIT_PADDING * 2)
        val calculateUnitWidth = (unitHeight / ASPECT_HEIGHT * ASPECT_WIDTH).toInt()
        // The box is taller than 16:9, so the height shrinks instead: a padded 388x388 area gives
        // 388 / 16 * 9 = 218.
        if (calculateUnitWidth > unitWidth) {
            unitHeight = (unitWidth / ASPECT_WIDTH * ASPECT_HEIGHT).toInt()
        } else {
            unitWidth = calculateUnitWidth
        }
        if (unitWidth < MIN_UNIT_WIDTH || unitHeight < MIN_UNIT_HEIGHT) {
            return
        }
        layoutInfo.unitWidth = unitWidth
        layoutInfo.unitHeight = unitHeight

        val maxUnitCount = (layoutInfo.viewWidth - UNIT_PADDING * 2) / unitWidth
        if (maxUnitCount < 1) {
            return
        }
        val pageStreams = getPageStreams(pageIndex, maxUnitCount)
        val streamCount = pageStreams.count()
        val cols = min(streamCount, maxUnitCount)
        // Reached when the page has no streams; the existing units are then stopped.
        if (cols <= 0) {
            updateUnits(pageStreams)
            return
        }
        layoutInfo.cols = cols
        // Centers the padded row in the view; the truncating division can leave the row one pixel
        // left of center.
        layoutInfo.startX = (layoutInfo.viewWidth - (unitWidth * cols + UNIT_PADDING * 2)) / 2
        layoutInfo.startY = (layoutInfo.viewHeight - (unitHeight + UNIT_PADDING * 2)) / 2

        updateUnits(pageStreams)
        Logger2.log(TAG, "updateLayout finished, layoutInfo=$layoutInfo, maxUnitCount=$maxUnitCount, streamCount=$streamCount")
    }

    /**
     * Walks to the larger of the stream count and unit count, so every index is either reused,
     * blanked or created.
     */
    private suspend fun updateUnits(streams: List<VideoStreamID>) {
        val maxCount = maxOf(streams.count(), units.size)
        for (unitIndex in 0 until maxCount) {
            when {
                unitIndex < streams.count() && unitIndex < units.size -> {
                    // Reuse the existing unit: move it to its new area and restart it with the new stream.
                    if (unitIndex >= 2) {
                        delay(RELAYOUT_DELAY_MS)
                    }
                    val unit = units[unitIndex]
                    val videoStream = streams[unitIndex]
                    val renderArea = computeUnitRect(unitIndex)

                    unit.updateRenderInfo(renderArea)
                    // The old stream is stopped and cleared before the new one starts, so no frame
                    // from the previous stream is left in the tile.
                    unit.stopRunning(true)
                    unit.backgroundColor = UNIT_BACKGROUND_COLOR
                    unit.startStreamRender(videoStream)
                }
                // Surplus units stay in the list, stopped and transparent, ready to be reused if a
                // later page has more streams.
                unitIndex >= streams.count() && unitIndex < units.size -> {
                    val unit = units[unitIndex]
                    unit.stopRunning(true)
                    unit.backgroundColor = ZERO_INT
                    unit.roundCorner = ZERO_INT
                }
                unitIndex >= units.size && unitIndex < streams.count() -> {
                    if (unitIndex >= 2) {
                        delay(RELAYOUT_DELAY_MS)
                    }
                    // The id comes from the column index, so ids stay stable across pages.
                    val unit = ZmVideoStreamRenderUnit(true)
                    unit.setId("Stripe_$unitIndex")
                    unit.addExtension(SmartNameTagRenderUnitExtension())
                    unit.addExtension(BorderRenderExtension(SmartNameTagBorderStyle()))
                    unit.addExtension(EmojiRenderUnitExtension())
                    unit.addExtension(RtmpRenderUnitExtension())
                    unit.addExtension(
                        WatermarkRenderUnitExtension(2)
                    )
                    unit.addExtension(
                        BottomRenderExtensionGroup(
                            LabelRenderUnitExtension(
                                true,
                                true,
                                false,
                                true,
                                true
                            ),
                            NameTagRenderUnitExtension(),
                            RtmsRenderUnitExtension(
                                true,
                                false,
                                true
                            )
                        )
                    )

                    val videoStream = streams[unitIndex]

                    units.add(unit)
                    unit.init(
                        this@ZmStripeRenderView,
                        computeUnitRect(unitIndex),
                        mGroupIndex,
                        mGLViewArea.width(),
                        mGLViewArea.height()
                    )
                    unit.backgroundColor = UNIT_BACKGROUND_COLOR
                    unit.startStreamRender(videoStream)
                }
            }
        }
    }

    /**
     * Example: with startX 186 and unitWidth 512, index 2 sits at x = 186 + 6 + 1024 = 1216.
     */
    private fun computeUnitRect(index: Int): RenderUnitArea {
        val rowX = layoutInfo.startX
        val rowY = layoutInfo.startY
        return RenderUnitArea(
            rowX + UNIT_PADDING + layoutInfo.unitWidth * index,
            rowY + UNIT_PADDING,
            layoutInfo.unitWidth,
            layoutInfo.unitHeight
        )
    }

    /**
     * The last page is shifted back to stay full. With 5 streams and 3 per page, page 1 becomes 3
     * to 6, capped to end at 5 and started at 2, so it shows streams 2, 3 and 4 and overlaps page
     * 0. A page index past the end maps to that same last window.
     */
    private fun getPageStreams(pageIndex: Int, maxUnitsInOnePage: Int): List<VideoStreamID> {
        val count = streams.count()
        val calPageCount = ceil(count / maxUnitsInOnePage.toDouble()).toInt()
        if (calPageCount != pageCount) {
            pageCount = calPageCount
            pageCountCallback(calPageCount)
        }
        var startIndex = pageIndex * maxUnitsInOnePage
        // A negative page index falls back to the first page.
        if (startIndex < 0) {
            startIndex = 0
        }
        var endIndex = startIndex + maxUnitsInOnePage
        if (endIndex > count) {
            endIndex = count
            startIndex = count - maxUnitsInOnePage
        }
        // Needed when there are fewer streams than fit in a page, where count minus
        // maxUnitsInOnePage is negative; an empty list ends as subList(0, 0).
        if (startIndex < 0) {
            startIndex = 0
        }
        return streams.subList(startIndex, endIndex)
    }
}
