/*
 * Lays out a paged grid of video tiles on one GL render view and keeps one ZmVideoStreamRenderUnit
 * per stream shown on the current page. Callers pass the page index, the stream list and two
 * callbacks to startRunning, and later send new values through updateParams. Surface resizes,
 * lifecycle events and run requests all lead to updateSubscription, which cancels the previous
 * pending pass and waits before calling updateLayout. updateLayout sizes the grid from the view
 * area and takes this page's streams from getPageStreams. updateUnits then reuses, blanks or
 * creates units and places each one with areaFor, and stopping or releasing cancels pending passes
 * through the shared MainScope.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmMultipleRenderView
import us.zoom.component.businessline.meeting.feature.scene.gallery.data.GalleryLayoutInfo
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.extension.BorderRenderExtension
import us.zoom.component.businessline.meeting.render.extension.BottomRenderExtensionGroup
import us.zoom.component.businessline.meeting.render.extension.EmojiRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderUnitExtension
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.core.helper.Logger2

class ZmGalleryRenderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ZmMultipleRenderView(context, attrs) {

    companion object {
        private const val TAG = "ZmGalleryRenderView"

        // reference tile size (16:9)
        private const val REF_WIDTH = 288
        /**
         * These sizes set how many tiles can fit at most, and they keep every tile at a 16:9
         * aspect ratio.
         */
        private const val REF_HEIGHT = 162

        /**
         * The largest page size: the grid is shrunk until row * col is no more than this.
         */
        private const val MAX_TILES = 25
        private const val GAP = 6

        private const val UPDATE_DELAY_MS = 100L
        private const val UNIT_DELAY_MS = 50L

        /**
         * Tiles that hold a stream get this opaque colour, and surplus tiles are set to
         * transparent.
         */
        private const val BACKGROUND_COLOR = 0xFF1B1B1B.toInt()
    }

    /**
     * Only its children are cancelled on stop or release; the scope itself stays usable for later
     * passes.
     */
    private val scope = MainScope()

    private val layoutInfo = GalleryLayoutInfo()

    /**
     * The most recent pending layout pass, replaced on each updateSubscription.
     */
    private var job: Job? = null

    /**
     * Kept in page order: unit i shows page stream i at areaFor(i), and surplus units stay in the
     * list for reuse.
     */
    private val units = mutableListOf<ZmVideoStreamRenderUnit>()

    /**
     * The page count last reported, so onPageCountChanged fires only when it changes.
     */
    private var pageCount = 0

    private var pageSize: Int = 0

    private var pageIndex: Int = 0

    /**
     * These are stored so that resumeGallery can restart with the same arguments after ON_STOP.
     */
    private var streams: List<VideoStreamID> = emptyList()

    private var onPageCountChanged: (Int) -> Unit = {}

    private var onPageSizeChanged: (Int) -> Unit = {}

    private fun pauseGallery() {
        stopRunning()
    }

    private fun resumeGallery() {
        startRunning(pageIndex, streams, onPageCountChanged, onPageSizeChanged)
    }

    /**
     * Debounces requests: each call cancels the pending job and starts a new one that waits
     * UPDATE_DELAY_MS, so several calls inside 100 ms lead to a single layout pass. The
     * cancellation is logged and rethrown so the job still ends as cancelled.
     */
    private fun updateSubscription() {
        scope.launch {
            job?.cancel()
            job = launch {
                try {
                    Logger2.info(TAG, "updateSubscription started, job=$job")
                    delay(UPDATE_DELAY_MS)
                    updateLayout()
                    Logger2.info(TAG, "updateSubscription finished, job=$job")
                } catch (e: CancellationException) {
                    Logger2.info(TAG, "updateSubscription cancelled, job=$job")
                    throw e
                }
            }
        }
    }

    /**
     * A resize triggers a new layout only while the view is running.
     */
    override fun onGLSurfaceSizeChanged(glViewWidth: Int, glViewHeight: Int) {
        super.onGLSurfaceSizeChanged(glViewWidth, glViewHeight)
        if (isRunning()) {
            updateSubscription()
        }
    }

    /**
     * Units are created on demand in updateUnits, not here.
     */
    override fun onCreateDrawingUnits(glViewWidth: Int, glViewHeight: Int) = Unit

    override fun onGetKeyUnit(groupIndex: Int, glViewWidth: Int, glViewHeight: Int): ZmBaseRenderUnit = KeyRenderUnit()

    override fun onLifecycleOwnerStatusChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> resumeGallery()
            Lifecycle.Event.ON_STOP -> pauseGallery()
            else -> {}
        }
    }

    /**
     * Clearing the list means the next layout builds fresh units.
     */
    override fun onReleaseDrawingUnits() {
        units.forEach { unit ->
            unit.release()
        }
        units.clear()
        scope.coroutineContext.cancelChildren()
    }

    override fun onRunDrawingUnits() {
        updateSubscription()
    }

    /**
     * Pending passes are cancelled first, so that a running updateUnits cannot restart units after
     * they have been stopped.
     */
    override fun onStopDrawingUnits(clearRender: Boolean) {
        scope.coroutineContext.cancelChildren()
        units.forEach { unit ->
            unit.stopRunning(clearRender)
        }
    }

    override fun onUpdateDrawingUnits(glViewWidth: Int, glViewHeight: Int) {
        units.forEach { unit ->
            unit.associatedSurfaceSizeChanged(glViewWidth, glViewHeight)
        }
    }

    fun startRunning(
        pageIndex: Int,
        streams: List<VideoStreamID>,
        onPageCountChanged: (Int) -> Unit,
        onPageSizeChanged: (Int) -> Unit,
    ) {
        Logger2.info(
            TAG,
            "startRunning called, pageIndex=$pageIndex, streamSize=${streams.size}"
        )
        this.pageIndex = pageIndex
        this.streams = streams
        this.onPageCountChanged = onPageCountChanged
        this.onPageSizeChanged = onPageSizeChanged
        startRunning()
    }

    /**
     * Keeps the existing callbacks; only the page and the streams change.
     */
    fun updateParams(
        pageIndex: Int,
        streams: List<VideoStreamID>,
    ) {
        Logger2.info(
            TAG,
            "updateParams called, pageIndex=$pageIndex, streamSize=${streams.size}"
        )
        this.pageIndex = pageIndex
        this.streams = streams
        if (isRunning()) {
            updateSubscription()
        }
    }

    private suspend fun updateLayout() {
        layoutInfo.windowWidth = mGLViewArea.width()
        layoutInfo.windowHeight = mGLViewArea.height()

        // With a 1200x700 area: rows = 694 / 168 = 4 and cols = 1194 / 294 = 4.
        val max = (layoutInfo.windowHeight - GAP) / (REF_HEIGHT + GAP) to (layoutInfo.windowWidth - GAP) / (REF_WIDTH + GAP)
        var (row, col) = max
        // The area cannot hold even one reference tile, so nothing is changed.
        if (row < 1 || col < 1) return

        // shrink the grid until it holds at most MAX_TILES tiles
        while (row * col > MAX_TILES) {
            // Trims the larger side first. Example 7x6: 42, then 6x6, then 6x5, then 5x5 = 25.
            if (row <= col) col -= 1 else row -= 1
        }
        val tiledCount = row * col
        if (tiledCount != pageSize) {
            pageSize = tiledCount
            onPageSizeChanged.invoke(tiledCount)
        }

        val streams = getPageStreams(index = pageIndex, maxUnitsInOnePage = tiledCount)

        val streamCount = streams.size

        // grow the grid alternately by column and row until it can hold the page's streams
        var rows = 0
        var cols = 0
        for (i in 0 until minOf(streamCount, tiledCount)) {
            if (i < rows * cols) continue
            if (cols == 0 && rows == 0) {
                cols += 1
                rows += 1
            } else {
                if (cols <= rows) {
                    if (cols < col) {
                        cols += 1
                    } else {
                        rows += 1
                    }
                } else {
                    if (rows < row) {
                        rows += 1
                    } else {
                        cols += 1
                    }
                }
            }
        }
        // When the page has no streams, the method returns here and the existing units are left as
        // they are.
        if (rows <= 0 || cols <= 0) return
        layoutInfo.rowCount = rows
        layoutInfo.columnCount = cols

        // Each tile is limited by the width and by the height converted to 16:9. Example, 1200x700
        // with a 2x3 grid: by width (1200 - 24) / 3 = 392; by height 682 / 2 = 341, which gives a
        // width of 606. So the tile is 392 wide and min(220, 341) = 220 high.
        val maxTileWidthByWidth = (layoutInfo.windowWidth - 2 * GAP - (layoutInfo.columnCount - 1) * GAP) / layoutInfo.columnCount
        val maxTileHeightByHeight = (layoutInfo.windowHeight - 2 * GAP - (layoutInfo.rowCount - 1) * GAP) / layoutInfo.rowCount
        val maxTileWidthByHeight = (maxTileHeightByHeight / REF_HEIGHT.toDouble() * REF_WIDTH).toInt()
        layoutInfo.tileWidth = min(maxTileWidthByWidth, maxTileWidthByHeight)
        layoutInfo.tileHeight = min((maxTileWidthByWidth / REF_WIDTH.toDouble() * REF_HEIGHT).toInt(), maxTileHeightByHeight)

        // Example continued: totalWidth = 1200, so originX = 0; totalHeight = 458, so originY =
        // (700 - 458) / 2 = 121.
        val totalWidth = 2 * GAP + (layoutInfo.columnCount - 1) * GAP + layoutInfo.tileWidth * layoutInfo.columnCount
        val totalHeight = 2 * GAP + (layoutInfo.rowCount - 1) * GAP + layoutInfo.tileHeight * layoutInfo.rowCount
        layoutInfo.originX = (layoutInfo.windowWidth - totalWidth) / 2
        layoutInfo.originY = (layoutInfo.windowHeight - totalHeight) / 2

        // center the last row when it is not full
        val usersInRow = streamCount - (layoutInfo.rowCount - 1) * layoutInfo.columnCount
        layoutInfo.lastOriginX = if (usersInRow >= layoutInfo.columnCount) {
            layoutInfo.originX
        } else {
            layoutInfo.originX + (layoutInfo.columnCount - usersInRow) * (layoutInfo.tileWidth + GAP) / 2
        }

        updateUnits(streams)
        Logger2.info(TAG, "updateLayout finished, layoutInfo=$layoutInfo, max=($row, $col), streamCount=$streamCount")
    }

    /**
     * Handles three cases for each index: a unit exists and has a stream, so it is moved and
     * restarted; a unit has no stream, so it is stopped and blanked; a stream has no unit, so one
     * is built. A new unit is appended exactly when i equals units.size, which keeps the indices
     * aligned. Units after the first two are started 50 ms apart. Each delay is a point where a
     * newer pass can cancel this one.
     */
    private suspend fun updateUnits(streams: List<VideoStreamID>) {
        val count = maxOf(streams.size, units.size)
        for (i in 0 until count) {
            if (i < streams.size && i < units.size) {
                if (i >= 2) {
                    delay(UNIT_DELAY_MS)
                }
                val unit = units[i]
                val stream = streams[i]
                unit.updateRenderInfo(areaFor(i))
                // The unit is stopped with clearing before the new stream starts, so the old
                // stream's frame does not stay in the moved area.
                unit.stopRunning(true)
                unit.setBackgroundColor(BACKGROUND_COLOR)
                unit.startStreamRender(stream)
            } else if (i >= streams.size && i < units.size) {
                val unit = units[i]
                unit.stopRunning(true)
                unit.setBackgroundColor(Color.TRANSPARENT)
                // Surplus units stay in the list, hidden, until a later page needs them.
                unit.setRoundCorner(0)
            } else if (i >= units.size && i < streams.size) {
                if (i >= 2) {
                    delay(UNIT_DELAY_MS)
                }
                val unit = ZmVideoStreamRenderUnit(true).apply {
                    setId("Gallery_$i")
                    addExtension(SmartNameTagRenderUnitExtension())
                    addExtension(BorderRenderExtension())
                    addExtension(EmojiRenderUnitExtension())
                    addExtension(RtmpRenderUnitExtension())
                    addExtension(WatermarkRenderUnitExtension(2))
                    addExtension(
                        BottomRenderExtensionGroup(
                            LabelRenderUnitExtension(true, true, false, true, true),
                            NameTagRenderUnitExtension(),
                            RtmsRenderUnitExtension(true, false, true),
                        )
                    )
                }
                val stream = streams[i]
                units.add(unit)
                // This is the first time the unit is placed, so it needs the view, its area, the
                // group index and the surface size.
                unit.init(
                    this@ZmGalleryRenderView,
                    areaFor(i),
                    mGroupIndex,
                    mGLViewArea.width(),
                    mGLViewArea.height(),
                )
                unit.setBackgroundColor(BACKGROUND_COLOR)
                unit.startStreamRender(stream)
            }
        }
    }

    /**
     * Turns a page index into a grid cell; only the last row uses lastOriginX. Example, index 4 in
     * a 2x3 grid: col 1, row 1, so x = 199 + 6 + 398 = 603 and y = 121 + 6 + 226 = 353.
     */
    private fun areaFor(index: Int): RenderUnitArea {
        val colIndex = index % layoutInfo.columnCount
        val rowIndex = index / layoutInfo.columnCount

        val originX =
            if (rowIndex < layoutInfo.rowCount - 1) layoutInfo.originX else layoutInfo.lastOriginX
        val originY = layoutInfo.originY

        return RenderUnitArea(
            originX + GAP + (layoutInfo.tileWidth + GAP) * colIndex,
            originY + GAP + (layoutInfo.tileHeight + GAP) * rowIndex,
            layoutInfo.tileWidth,
            layoutInfo.tileHeight
        )
    }

    /**
     * maxUnitsInOnePage is at least 1 here, because updateLayout returns earlier when row or col
     * is below 1. Zero streams give pageCount 0 and an empty list.
     */
    private fun getPageStreams(index: Int, maxUnitsInOnePage: Int): List<VideoStreamID> {
        val count = streams.size
        val previousPageCount = pageCount
        pageCount =
            ceil(count.toDouble() / maxUnitsInOnePage).toInt()
        if (previousPageCount != pageCount) {
            onPageCountChanged(pageCount)
        }
        var index = index
        index *= maxUnitsInOnePage
        // A negative page index is clamped to the first page.
        if (index < 0) {
            index = 0
        }
        val end: Int
        // A short last page is moved back so that it is full. Example: 30 streams, page size 25,
        // page 1 gives start 5 and end 30, so it overlaps page 0.
        if (index + maxUnitsInOnePage > count) {
            index = count - maxUnitsInOnePage
            end = count
        } else {
            end = index + maxUnitsInOnePage
        }
        // With fewer streams than the page size, the start would be negative, so the list starts
        // at 0 instead.
        return streams.subList(if (index >= 0) index else 0, end)
    }
}
