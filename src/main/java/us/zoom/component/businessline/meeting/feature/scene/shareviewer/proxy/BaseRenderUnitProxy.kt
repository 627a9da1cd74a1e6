/*
 * Holds at most one render unit and maps the render provider's factory calls onto it. Subclasses
 * supply the unit type, view binding, stream start and optional background setup through abstract
 * and open hooks. createUnit builds the unit once, and later calls only reapply its geometry.
 * updateLayout and updateSource do nothing until a unit exists. The last screen size is cached
 * next to the unit so that surface-size changes are reported only when the size really differs,
 * and release stops and frees the unit and clears both fields so the next createUnit builds a new
 * one.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import android.view.View
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.utils.getConfInstInfo
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.provider.RenderProvider

abstract class BaseRenderUnitProxy<T : ZmBaseRenderUnit> : RenderProvider.RenderUnitFactory {

    companion object {

        private const val LOG_TAG = "ZmBaseUnitProxy"

        /**
         * Sentinel source id: updateSource accepts it for any conference type and starts the unit
         * with a user id and stream id of 0.
         */
        const val NO_SOURCE_ID: Long = -2
    }

    /**
     * Screen size last handed to the unit, which applyRenderInfo compares against; it is null
     * before the first createUnit and after release.
     */
    private var screenSize: Pair<Int, Int>? = null

    private var renderUnit: T? = null

    protected fun getRenderUnit(): T? = renderUnit


    override fun release() {
        Logger2.info(LOG_TAG, "[release]")
        val unit = renderUnit
        if (unit != null) {
            // Stops with clearRender true before releasing, so the last frame is cleared before
            // the unit's resources go.
            unit.stopRunning(true)
            unit.release()
        }

        this.renderUnit = null
        this.screenSize = null

    }

    override fun stopRunning(clearRender: Boolean) {
        Logger2.info(LOG_TAG, "[stopRunning] clearRender$clearRender")
        renderUnit?.stopRunning(clearRender)
    }

    protected fun setRenderUnit(unit: T?) {
        this.renderUnit = unit
    }

    override fun createUnit(
        attachView: View,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        isBgTransparent: Boolean,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>
    ): ZmBaseRenderUnit {
        Logger2.info(
            LOG_TAG,
            "[createOrUpdateRenderUnit]: groupIndex:$groupIndex, zIndex:$zIndex, unitSize:$unitSize"
                    + ", isBgTransparent$isBgTransparent"
        )

        // A repeat call reuses the existing unit and reapplies only the sizes, offset and
        // background; the new attachView, confInstType, groupIndex and zIndex are ignored.
        var unit = renderUnit
        if (unit != null) {
            applyRenderInfo(unit, screenSize, unitSize, offSet, isBgTransparent)
            return unit
        }

        unit = createRenderUnit(
            confInstType,
            groupIndex,
            zIndex,
            screenSize,
            unitSize,
            offSet
        )

        bindRenderUnit(
            attachView, unit, confInstType, groupIndex, zIndex, screenSize, unitSize, offSet
        )

        // An attachView without a context skips prepareUnit, so the background is not
        // set until a later applyRenderInfo finds a context.
        attachView?.context?.let { context ->
            prepareUnit(unit, context, isBgTransparent)
        }

        // Cached only after init has already received this screen size, so a later applyRenderInfo
        // with the same size skips associatedSurfaceSizeChanged.
        this.screenSize = screenSize
        this.renderUnit = unit
        return unit
    }


    override fun updateLayout(
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
        isBgTransparent: Boolean
    ) {
        Logger2.debug(LOG_TAG, "[updateRenderUnit]")

        val unit = renderUnit
        if (unit == null) {
            Logger2.warn(LOG_TAG, "[updateRenderUnit] no valid unit")
            return
        }

        applyRenderInfo(unit, screenSize, unitSize, offSet, isBgTransparent)
    }

    override fun updateSource(
        confInstType: Int,
        sourceId: Long,
        isShareSource: Boolean
    ) {
        Logger2.debug(LOG_TAG, "[startRunning] confInstType:$confInstType, sourceId:$sourceId")

        // Proceeds only when there is a unit and either the sentinel id, or both a positive
        // conference type and a positive source id; for example confInstType 0 with sourceId 5
        // returns without starting anything.
        val unit = renderUnit.takeIf {
            sourceId == NO_SOURCE_ID
                    || ((confInstType > 0) && (sourceId > 0))
        } ?: return


        var userId: Long = 0
        var streamId: Long = 0

        when {
            sourceId == NO_SOURCE_ID -> {
            }

            // For a share source, the source id becomes the stream id and the user is looked up
            // from the share source manager. Otherwise the source id is the user id and the stream
            // stays 0, so sourceId 7 gives userId 7 and streamId 0.
            isShareSource -> {
                userId =
                    MeetingSDKMgr.getSdkContainer().share.getSourceManager()
                        .getSendingUserId(getConfInstInfo(confInstType), sourceId).toLong()
                streamId = sourceId
            }

            else -> {
                userId = sourceId
            }
        }

        startRenderUnit(unit, confInstType, userId, streamId)
    }


    private fun applyRenderInfo(
        unit: T,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
        isBgTransparent: Boolean
    ) {
        Logger2.debug(LOG_TAG, "[updateRenderUnit]: unit:$unit")
        // Pair equality compares values, so (1080,1920) after (1080,1920) does not notify the unit
        // again.
        if (screenSize != this.screenSize) {
            unit.associatedSurfaceSizeChanged(screenSize.first, screenSize.second)
            this.screenSize = screenSize
        }

        unit.updateRenderInfo(
            RenderUnitArea(
                offSet.first, offSet.second, unitSize.first, unitSize.second
            )
        )

        // Reruns on every reapply, so a changed isBgTransparent reaches the unit, but only once
        // the unit's attached view has a context.
        unit.attachedView?.context?.let { context ->
            prepareUnit(unit, context, isBgTransparent)
        }
    }

    /**
     * Does nothing by default; subclasses override it to set the background from the view's
     * context.
     */
    open fun prepareUnit(unit: T, context: Context, isBgTransparent: Boolean) = Unit

    abstract fun createRenderUnit(
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>
    ): T

    /**
     * attachView arrives untyped; subclasses cast it and skip init when it is not the view type
     * they expect.
     */
    abstract fun bindRenderUnit(
        attachView: Any?,
        unit: T,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>
    ): Unit

    abstract fun startRenderUnit(
        unit: T,
        confInstType: Int,
        userId: Long,
        streamId: Long
    ): Unit
}
