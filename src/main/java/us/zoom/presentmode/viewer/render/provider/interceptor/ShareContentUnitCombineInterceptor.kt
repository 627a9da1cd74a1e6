/*
 * Wraps a destination-area render factory, passing every call through to it unchanged and, after
 * three of those calls, notifying an InterceptorCallback. A source update fires onRunningStarted,
 * a layout update fires onRenderUnitUpdated and release fires onReleased, each only after the
 * delegate has handled the call. The listener is dropped on release, so nothing is reported
 * afterwards.
 */
package us.zoom.presentmode.viewer.render.provider.interceptor

import android.view.View
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.core.helper.Logger2
import us.zoom.presentmode.common.api.provider.RenderProvider

class ShareContentUnitCombineInterceptor private constructor(
    private val delegate: RenderProvider.DestAreaRenderFactory,
    private var listener: InterceptorCallback?
) : RenderProvider.DestAreaRenderFactory {

    companion object {
        private const val TAG = "ShareContentUnitCombineInterceptor"

        /**
         * The constructor is private, so this extension on the wrapped factory is the only way to
         * build one; the receiver becomes the delegate.
         */
        fun RenderProvider.DestAreaRenderFactory.create(
            interceptor: InterceptorCallback
        ): ShareContentUnitCombineInterceptor {
            return ShareContentUnitCombineInterceptor(this, interceptor)
        }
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
        return delegate.createUnit(
            attachView,
            confInstType,
            groupIndex,
            zIndex,
            isBgTransparent,
            screenSize,
            unitSize,
            offSet
        )
    }

    override fun release() {
        Logger2.e(TAG, "[release]")
        delegate.release()
        listener?.onReleased()
        // Cleared after notifying so a second release, or a later source or layout update, reaches
        // no callback.
        listener = null
    }

    override fun updateSource(confInstType: Int, sourceId: Long, isShareSource: Boolean) {
        Logger2.e(TAG, "[startRunning]")
        delegate.updateSource(confInstType, sourceId, isShareSource)
        listener?.onRunningStarted()
    }

    override fun updateLayout(
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>,
        isBgTransparent: Boolean
    ) {
        Logger2.e(TAG, "[updateRenderUnit]")
        delegate.updateLayout(screenSize, unitSize, offSet, isBgTransparent)
        listener?.onRenderUnitUpdated()
    }

    /**
     * Area changes and stopping are forwarded with no callback.
     */
    override fun changeDestArea(left: Int, top: Int, scaleWidth: Int, scaleHeight: Int) {
        delegate.changeDestArea(left, top, scaleWidth, scaleHeight)
    }

    override fun stopRunning(clearRender: Boolean) {
        delegate.stopRunning(clearRender)
    }

}
