/*
 * Shows a wallpaper image inside a video render unit for the present-mode viewer. setWallpaperPath
 * stores the path even before a unit exists. bindRenderUnit attaches the unit to a ZmAbsRenderView
 * and sets unitInitialized. Only after that does updateUnitImage decode the file and add it to the
 * unit. startRenderUnit replays the stored path, so a path set before binding is drawn once the
 * unit starts.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.view.Display
import android.view.WindowManager
import us.zoom.common.render.units.RenderUnit
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.presentmode.common.api.provider.RenderProvider

class WallpaperUnitProxy : BaseRenderUnitProxy<ZmVideoStreamRenderUnit>(), RenderProvider.WallpaperRenderFactory {
    companion object {

        private const val TAG = "ZmWallPaperUnitProxy"
    }
    private var wallpaperPath: String? = null
    /**
     * Becomes true once bindRenderUnit has called init on the unit. Until then updateUnitImage
     * does nothing, and the path waits in wallpaperPath.
     */
    private var unitInitialized = false
    /**
     * Returns the default display's width times height in pixels, e.g. 1080 x 2400 gives
     * 2,592,000. Returns 0 if the window service is not a WindowManager. The result is passed to
     * decodeFile as its area argument.
     */
    private fun getMaxArea(): Int {
        val windowManager =
            ZmMeetingManager.appContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return 0

        var result = 0
        val display: Display = windowManager.defaultDisplay
        result = if (ZmOsUtils.isAtLeastICS_MR1()) {
            val size = Point()
            display.getSize(size)
            size.x * size.y
        } else {
            display.width * display.height
        }
        Logger2.info(TAG,"[getMaxArea] result:"+result)
        return result
    }

    override fun createRenderUnit(
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>
    ): ZmVideoStreamRenderUnit {
        return ZmVideoStreamRenderUnit(
            unitIndex = zIndex
        )
    }

    private fun updateUnitImage(path: String) {
        Logger2.info(TAG,"[updateUnitImage] path:"+path)
        getRenderUnit()?.takeIf { unitInitialized }?.let { unit ->
            setUnitImage(unit,path)
        }
    }

    override fun setWallpaperPath(path: String) {
        Logger2.info(TAG,"[updateWallpaperPath] old:"+wallpaperPath+", new:"+path)
        // An equal path is ignored, so repeated notifications for the same wallpaper don't decode
        // the file again.
        if(path != wallpaperPath){
            wallpaperPath = path
            updateUnitImage(path)
        }
    }

    /**
     * Applies the path stored by setWallpaperPath, if any, through updateUnitImage, which still
     * requires a bound unit.
     */
    override fun startRenderUnit(unit: ZmVideoStreamRenderUnit, confInstType: Int, userId: Long, streamId: Long) {
        wallpaperPath?.also{
            updateUnitImage(it)
        }?:run{
            Logger2.warn(TAG, "[startRunning] wallpaper path is null")
        }
    }

    override fun bindRenderUnit(
        attachView: Any?,
        unit: ZmVideoStreamRenderUnit,
        confInstType: Int,
        groupIndex: Int,
        zIndex: Int,
        screenSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        offSet: Pair<Int, Int>
    ) {
        (attachView as? ZmAbsRenderView)?.let { view ->
            unit.init(
                view,
                RenderUnitArea(
                    offSet.first,
                    offSet.second,
                    unitSize.first,
                    unitSize.second
                ),
                groupIndex,
                screenSize.first,
                screenSize.second
            )
            // Only set when attachView is a ZmAbsRenderView; any other view leaves the unit
            // uninitialized and the image unapplied.
            unitInitialized = true
        }
    }
    private fun setUnitImage(unit:RenderUnit,path: String?) {
        Logger2.info(TAG,"[setUnitImage]")
        val maxArea = getMaxArea()
        // Any exception while decoding is logged and treated like a missing bitmap, so nothing is
        // drawn.
        val bitmap: Bitmap? = try {
            BitmapUtils.decodeFile(path, maxArea,false,false)
        } catch (e: Exception) {
            Logger2.error(TAG, "[setUnitImage] e:$e")
            null
        }
        bitmap?.let {
            val rect: RenderUnitArea = unit.renderUnitArea
            // The image rect starts at the unit's origin and takes the unit area's width and
            // height.
            unit.addRenderImage(
                bitmap,
                Rect(0, 0, rect.width, rect.height),
                0
            )
        }
    }
}
