/*
 * Renders one active-speaker video stream inside an area inset from the GL surface. The view has
 * one key unit and one drawing unit, a ZmVideoStreamRenderUnit carrying name-tag, emoji, watermark
 * and bottom-bar extensions. bindStream waits until the renderer is ready, then applyStreamToUnit
 * records the id and starts rendering on that unit. Lifecycle events tie into the same path:
 * ON_STOP stops rendering, and ON_START rebinds the recorded id only if its video is still active.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.ui

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.common.render.views.ZmSingleRenderView
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.businessline.meeting.render.extension.BottomRenderExtensionGroup
import us.zoom.component.businessline.meeting.render.extension.EmojiRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderUnitExtension
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit

class ZmSpeakerRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ZmSingleRenderView(context, attrs) {
    companion object {
        private const val TAG = "ZmSpeakerRenderView"
        private const val DEFAULT_INSET = 6
        /**
         * The ARGB literal is above Int.MAX_VALUE, so it is stored as a Long and converted to a
         * negative Int that keeps the same bit pattern.
         */
        private const val DEFAULT_BG_COLOR = 0xFF1B1B1B.toInt()
        private const val DEFAULT_CORNER_RADIUS = 32
    }

    /**
     * Holds the last id that was actually applied to the rendering unit. It stays null until the
     * first successful apply, and restoreStream reads it.
     */
    private var currentStreamId: VideoStreamID? = null

    val currentStreamID: VideoStreamID?
        get() = currentStreamId

    override fun createRenderUnitArea(glViewArea: RenderUnitArea): RenderUnitArea {
        // Worked example: a 1080x720 GL area gives a unit area at (6, 6) with size 1068x708.
        return createInsetArea(glViewArea.width, glViewArea.height)
    }

    override fun onLifecycleOwnerStatusChanged(
        lifecycleOwner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_STOP -> haltRendering()
            Lifecycle.Event.ON_START -> restoreStream()
            else -> {
                // ignore other events
            }
        }
    }

    private fun createInsetArea(glViewWidth: Int, glViewHeight: Int): RenderUnitArea {
        val width = glViewWidth - DEFAULT_INSET * 2
        val height = glViewHeight - DEFAULT_INSET * 2
        return RenderUnitArea(DEFAULT_INSET, DEFAULT_INSET, width, height)
    }

    private fun haltRendering() {
        stopRunning()
    }

    private fun restoreStream() {
        // Returns without binding when no stream was ever applied or when the recorded stream's
        // video is no longer active.
        val streamId = currentStreamId?.takeIf { it.isVideoActive() } ?: return
        bindStream(streamId)
    }

    fun bindStream(id: VideoStreamID) {
        // The id is applied from inside the ready callback rather than straight away. A bind made
        // before the renderer exists is therefore not lost.
        runWhenRendererReady {
            applyStreamToUnit(this, id)
        }
    }

    /**
     * A new KeyRenderUnit is returned for every group index and size.
     */
    override fun onGetKeyUnit(groupIndex: Int, glViewWidth: Int, glViewHeight: Int): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    override fun onGetDrawingUnit(
        groupIndex: Int,
        glViewWidth: Int,
        glViewHeight: Int,
    ): ZmBaseRenderUnit {
        // The extensions are added in this order onto the single unit with id "ActiveSpeaker".
        return ZmVideoStreamRenderUnit(true).apply {
            id = "ActiveSpeaker"
            addExtension(SmartNameTagRenderUnitExtension())
            addExtension(EmojiRenderUnitExtension())
            addExtension(RtmpRenderUnitExtension())
            addExtension(WatermarkRenderUnitExtension(2))
            // This group bundles the label, name tag and RTMS extensions so that they share the
            // bottom region.
            addExtension(
                BottomRenderExtensionGroup(
                    LabelRenderUnitExtension(
                        true,
                        true,
                        true,
                        true,
                        true,
                    ),
                    NameTagRenderUnitExtension(),
                    RtmsRenderUnitExtension(
                        true,
                        true,
                        true,
                    )
                )
            )
        }
    }

    private fun applyStreamToUnit(view: ZmSpeakerRenderView, id: VideoStreamID) {
        // If the rendering unit is missing or of another type, the method returns before recording
        // the id. In that case currentStreamID keeps its previous value.
        val videoUnit = view.mRenderingUnit as? ZmVideoStreamRenderUnit ?: return
        view.currentStreamId = id
        with(videoUnit) {
            // Background colour and corner radius are set again on every bind, not only the first
            // time.
            setBackgroundColor(DEFAULT_BG_COLOR)
            setRoundCorner(DEFAULT_CORNER_RADIUS)
            startStreamRender(id)
        }
    }
}
