/*
 * Static helpers for video render units. They read and write an integer render policy stored in
 * ZMPolicyDataHelper under entry 447. They decide from conference, user and video session state
 * whether a stream unit should show a name box. They also load an image file or a drawable
 * resource into a bitmap that covers a unit's area and pass it to RenderUnit.addRenderImage at a
 * z-order the caller chooses. The two image methods add nothing when there is no application
 * context, when loading fails, or, for drawables, when the area has no size.
 */
package us.zoom.common.meeting.render.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import us.zoom.common.meeting.render.units.StreamRenderUnit;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.UiUtils;

public class VideoRenderUnitHelper {
    private static final String LOG_TAG = "ZmVideoRenderUnitHelper";

    /**
     * 400 * 400 evaluates to 160000 pixels.
     */
    public static final int MAX_RENDER_PIXELS = 400 * 400;

    public static final int MIN_UNIT_WIDTH = 400;

    public static final int MIN_UNIT_HEIGHT = 700;

    public static final float NAME_TAG_SCALE = 0.8f;

    public static final float BORDER_SCALE = 0.7f;

    public static final int DEFAULT_FPS = 30;

    public static final int DEFAULT_IMAGE_ZORDER = 2;

    public static final int VIDEO_SOURCE_TYPE = 3;

    private static Paint sMaskPaint = null;
    private static Paint sForegroundPaint = null;
    private static Paint sTextPaint = null;

    /**
     * Writes to the same entry 447 that getRenderPolicyValue reads. No range check is made here,
     * so a value other than 2 or 3 is replaced by 2 on the next read.
     */
    public static void setRenderPolicyValue(int value) {
        ZMPolicyDataHelper.getInstance().setIntValue(447, value);
    }

    public static boolean isValidPolicyValue(int intValue) {
        return intValue == 2
                || intValue == 3;
    }

    /**
     * Returns the stored value only when the query succeeds and isValidPolicyValue accepts it. For
     * example, a stored 3 is returned as is, while a stored 5 or a failed query makes the method
     * write 2 back, so later reads also see 2.
     */
    public static int getRenderPolicyValue() {
        ZMPolicyDataHelper.IntQueryResult result = ZMPolicyDataHelper.getInstance().queryIntValue(447);
        if (result.isSuccess()) {
            int value = result.getResult();
            if (VideoRenderUnitHelper.isValidPolicyValue(value)) {
                return value;
            }
        }
        // missing or invalid policy value: store and use the default
        setRenderPolicyValue(2);
        return 2;
    }

    /**
     * Returns true only when every check passes, in this order: the conference is running, the
     * unit is non-null and running, its user is found in the unit's conference instance, the
     * user's name box is not disabled, the name tag is valid, a video session exists for that
     * instance, and the session reports video type 2 for the user. The first failed check returns
     * false without looking further.
     */
    public static boolean shouldShowNameBox(StreamRenderUnit unit) {
        boolean isConfRunning = ConfHelper2.isConfRunning();
        if (!isConfRunning) {
            return false;
        }
        boolean shouldShowNameBox = false;
        if (unit != null && unit.isInRunning()) {
            CmmUser user = ConfInstMgr.getInstance().getConfInst(unit.getConfInstType()).getUserById(unit.getUserId());
            if (user == null) {
                return false;
            }
            if (user.isNameBoxDisabled()) {
                return false;
            }
            if (!user.getUserNameTag().isValid()) {
                return false;
            }
            VideoSessionMgr videoSession = ZmVideoMultiInstHelper.getVideoMgr(unit.getConfInstType());
            if (videoSession == null) {
                return false;
            }
            int video_type = videoSession.getVideoTypeByID(unit.getUserId());
            shouldShowNameBox = video_type == 2;
        }
        return shouldShowNameBox;
    }

    /**
     * The file is decoded with the display width in pixels passed as a size argument. A decoding
     * exception is logged and treated like a null result, so the unit is left without a new image.
     */
    public static void setUnitForegroundImage(RenderUnit unit, String imagePath, int imageZOrder) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        int displayPixWidth = UiUtils.getDisplayWidthPixels(context);
        Logger2.info(LOG_TAG, "setUnitFG, before decode image");
        Bitmap unitBg;
        try {
            unitBg = BitmapUtils.decodeFile(imagePath, displayPixWidth, false, false);
        } catch (Exception e) {
            Logger2.debug(LOG_TAG, "setUnitImageFG: ZMBitmapFactory.decodeFile failed! exception=" + e);
            unitBg = null;
        }
        Logger2.info(LOG_TAG, "setUnitFG, after decode image");
        if (unitBg == null) {
            return;
        }
        RenderUnitArea area = unit.getRenderUnitArea();
        // The destination rectangle starts at (0, 0) and spans the whole unit area, so a 640 by
        // 360 area gets the bitmap placed from 0,0 to 640,360.
        unit.addRenderImage(unitBg, new Rect(0, 0, area.getWidth(), area.getHeight()), imageZOrder);
    }

    public static void setUnitDrawableImage(RenderUnit unit, int resourceId, int imageZOrder) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        // The area size decides both the bitmap size and the destination rectangle, so a 320 by
        // 180 area produces a 320 by 180 ARGB_8888 bitmap placed from 0,0 to 320,180.
        RenderUnitArea area = unit.getRenderUnitArea();
        Rect dstRect = new Rect(0, 0, area.getWidth(), area.getHeight());

        Drawable drawable = null;
        try {
            drawable = context.getDrawable(resourceId);
        } catch (Exception e) {
            // ignoring exception.
        }
        if (drawable == null) {
            return;
        }
        int bmpWidth = dstRect.width();
        int bmpHeight = dstRect.height();
        // Bitmap.createBitmap rejects a zero or negative width or height, so such areas are
        // skipped before allocating.
        if (bmpWidth <= 0 || bmpHeight <= 0) {
            return;
        }

        Bitmap unitBg = null;

        try {
            // An out-of-memory failure while allocating is logged and leaves the bitmap null, so
            // the method returns without adding an image.
            unitBg = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Logger2.error(LOG_TAG, e, "");
        }

        if (unitBg == null) {
            return;
        }

        Canvas bmpCanvas = new Canvas(unitBg);
        // Setting the bounds to the full bitmap stretches the drawable to the unit size before it
        // is drawn onto the bitmap's canvas.
        drawable.setBounds(0, 0, bmpWidth, bmpHeight);
        drawable.draw(bmpCanvas);
        unit.addRenderImage(unitBg, dstRect, imageZOrder);
    }
}
