/*
 * Keeps the video units of one render group (a self preview, an active-speaker unit, one unit per
 * attendee and one shared-content unit) and passes them to VideoUnitController together with the
 * view size and the renderer's group index. Units added before the view has a size are only
 * stored. The first setViewSize call runs the deferred tasks and then startRendering, which
 * initialises the group in canRender and registers for conference and share events; later size
 * changes re-send every unit. For shared content it derives a render rectangle, up to three zoom
 * levels, a fit flag and pan offsets from the content size, and keeps the native controller and
 * the ShareRenderTarget in step through pushRenderState. Taps cycle zoom levels, scrolls and
 * flings pan the content, and the conversion methods map points between view space and content
 * space.
 */
package us.zoom.internal.impl;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import us.zoom.sdk.VideoSize;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.sdk.SDKShareInView;
import com.belrozo.videobox.sdk.ShareRenderTarget;
import com.belrozo.videobox.sdk.VideoUnitController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import us.zoom.common.render.units.RenderRect;
import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.sdk.ICustomizedVideoSink;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;
import us.zoom.sdk.MobileRTCVideoView;
import us.zoom.sdk.MobileRTCVideoViewManager;
import us.zoom.sdk.ZoomSDK;

public class VideoViewManagerImpl extends SDKConfUIEventHandler.SimpleSDKConfUIListener implements MobileRTCVideoViewManager {
    /**
     * Assigned in the static initializer at the end of the class and used to tag the debug log in
     * onShareSourceChanged.
     */
    private static final String LOG_TAG;
    private static final int FLING_SPEED_LIMIT = 1500;
    private static final int LAYOUT_MODE_COUNT = 3;
    /**
     * Static, so it is shared by every instance. startShareRendering adds share unit ids to it and
     * any instance's releaseRendering clears it for all of them.
     */
    private static List<Long> shareSourceIds;
    private MobileRTCVideoView videoView;
    private MobileRTCVideoUnitRenderInfo activeUnit;
    private MobileRTCVideoUnitRenderInfo previewUnit;
    private MobileRTCRenderInfo shareRenderInfo;
    /**
     * Cached by getShareRenderRect. That method always passes computeRenderRect a non-zero size,
     * so once computed this is non-null; until then the coordinate conversions treat view and
     * content points as equal.
     */
    private RenderRect shareRenderRect;
    private SDKShareInView shareView;
    /**
     * Zero until the first setViewSize call. Both being zero is how setViewSize recognises a first
     * call.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Copied from the renderer and passed to every VideoUnitController call, so all units of this
     * manager land in the same native group.
     */
    private int groupIndex = 0;
    /**
     * Set only when a first setViewSize call gets a positive width and height. It decides whether
     * runOrQueue runs a task now or queues it, and it is what isRendering reports.
     */
    private boolean hasViewSize = false;
    /**
     * Source of the attached share unit. onShareSourceChanged ignores events for any other source
     * id.
     */
    private long shareSourceId = 0L;
    /**
     * One render info per user id; add rejects a duplicate id and update ignores an unknown id.
     */
    private Map<Long, MobileRTCVideoUnitRenderInfo> attendeeUnits = new HashMap();
    /**
     * Tasks deferred by runOrQueue while the view has no size. The first setViewSize call runs
     * them in insertion order.
     */
    private LinkedList<Runnable> pendingTasks = new LinkedList();
    private List<ICustomizedVideoSink> sinks = new ArrayList();
    /**
     * Bound to the main looper, so the flush posted for conference status 8 runs on the main
     * thread whatever thread delivers the event.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a user id to the failure type of its last failed video subscription. flushUserFailures
     * resubscribes these ids and then empties the map.
     */
    private Map<Long, Integer> userFailTypes = new HashMap<>();
    /**
     * Conference instance type used for the share unit and for user lookups. addShareVideoUnit
     * sets it; removing the share unit or all units puts it back to 1.
     */
    private int shareMode = 1;
    /**
     * Content size of the shared source. Null or a zero side means unknown, and getShareRenderRect
     * then lays out a 16:9 placeholder.
     */
    private VideoSize shareSize;
    private boolean sawTouchDown;
    private boolean touchActive;
    private Scroller scroller;
    private MobileRTCVideoView.MobileRTCVideoRender renderer;
    private ShareRenderTarget renderTarget;
    /**
     * Multiplier from content pixels to view pixels. It starts at 0.0 and isFitZoom treats any
     * value below 0.01 as fit.
     */
    private double zoomScale = 0.0D;
    /**
     * Pan offsets of the content's top-left corner relative to the render rect. When the content
     * is larger than the rect on an axis, clampOffset keeps the offset between rect size minus
     * content size and 0.
     */
    private float offsetX = 0.0F;
    private float offsetY = 0.0F;
    /**
     * Scaled content size sent with the offsets in pushRenderState. In fit mode it equals the
     * render rect size.
     */
    private float contentWidth = 0.0F;
    private float contentHeight = 0.0F;
    /**
     * Set by onShareUserStatus from the sharer's receiving status. Scrolling and flinging do
     * nothing while it is false.
     */
    private boolean isReceiving = false;
    /**
     * True when the content is shown whole at the level-0 scale. computeRenderRect letterboxes
     * only in this state.
     */
    private boolean fitMode = true;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * this object.
     */
    private Handler flingHandler = new Handler();
    /**
     * onScroll sets it so that the next 40 ms tick of scheduleFling ends the fling.
     */
    private boolean flingStopped = false;
    /**
     * When true, the next onScroll call is swallowed and the flag is reset.
     */
    private boolean skipNextScroll = false;
    /**
     * Maps raw-data subscription failures to sink notifications and records the failed users for
     * resubscription.
     */
    SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        @Override
        public void onRawdataSubscribeVideoFail(int error, int type, long userId) {
            // User id behind the current share source, so the share's own failures count as
            // failures of a rendered user.
            long srcSourceId = ZoomMeetingSDKShareHelper.getInstance().getShareUserId(VideoViewManagerImpl.this.shareSourceId);
            // Failures of users that are neither the share user nor rendered as attendees are not
            // reported to sinks.
            if (userId != srcSourceId && VideoViewManagerImpl.this.attendeeUnits.get(userId) == null) {
                // For such users a failure is recorded for later resubscription only when userId
                // is 1 and error is 2.
                if (userId == 1L && error == 2) {

                    VideoViewManagerImpl.this.userFailTypes.put(userId, type);
                }

            } else {
                // map the raw subscribe failure to the code reported to the sinks; unknown failures are not reported
                int code;
                switch (error) {
                    case 1:
                        code = 1;
                        break;
                    case 2:
                        code = 2;

                        VideoViewManagerImpl.this.userFailTypes.put(userId, type);
                        break;
                    case 3:
                        code = 7;
                        break;
                    case 8:
                        code = 3;
                        break;
                    case 9:
                        code = 4;
                        break;
                    case 10:
                    case 16:
                        code = 5;
                        break;
                    case 11:
                        code = 6;
                        break;
                    default:
                        return;
                }

                // Every registered sink gets the mapped code together with the original failure
                // type and user id; a sink added twice is notified twice.
                for (ICustomizedVideoSink sink : VideoViewManagerImpl.this.sinks) {
                    sink.onSubscribeUserFail(code, type, userId);
                }

            }
        }
    };
    /**
     * Listener on the default share event handler. It is added in canRender when the group is
     * initialised and removed in releaseRendering. Both callbacks re-read the content size through
     * onShareSourceChanged.
     */
    SDKShareUIEventHandler.ISDKShareUIEventListener shareEventListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnShareContentSizeChanged(long sourceId) {
            VideoViewManagerImpl.this.onShareSourceChanged(sourceId);
        }

        @Override
        public void onFirstFrameReceived(long sourceId) {
            VideoViewManagerImpl.this.onShareSourceChanged(sourceId);
        }
    };
    /**
     * Same role as shareEventListener but on share handler instance 2. It also forwards sharer
     * receiving-status changes, which drive isReceiving.
     */
    SDKShareUIEventHandler.ISDKShareUIEventListener secondShareEventListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnShareContentSizeChanged(long sourceId) {
            VideoViewManagerImpl.this.onShareSourceChanged(sourceId);
        }

        public void onShareUserStatus(final int userid) {



                VideoViewManagerImpl.this.onShareUserStatus(userid);

        }

        @Override
        public void onFirstFrameReceived(long sourceId) {
            VideoViewManagerImpl.this.onShareSourceChanged(sourceId);
        }
    };

    /**
     * Takes the render group index from the renderer. Only the custom event listener is registered
     * here; the conference and share listeners wait until canRender initialises the group.
     */
    public VideoViewManagerImpl(MobileRTCVideoView videoView, MobileRTCVideoView.MobileRTCVideoRender renderer, ShareRenderTarget renderTarget) {
        this.videoView = videoView;
        // A factor of 1.0 gives the standard decelerate curve to fling animations.
        DecelerateInterpolator interpolator = new DecelerateInterpolator(1.0F);
        this.scroller = new Scroller(VideoBoxApplication.getInstance(), interpolator);
        this.renderer = renderer;
        this.groupIndex = renderer.getGroupIndex();
        this.renderTarget = renderTarget;
        SDKCustomEventHandler handler = SDKCustomEventHandler.getInstance();
        if (handler != null) {
            handler.addListener(this.customEventListener);
        }

    }

    /**
     * Recomputes the share rectangle from the current zoom, fit flag and percents, and hands the
     * rectangle and the unit id returned by the controller to the render target.
     */
    private void updateRenderRect() {
        RenderRect rect = this.getShareRenderRect();
        if (rect != null) {
            long unitId = VideoUnitController.getInstance().updateShareUnit(rect, this.viewWidth, this.viewHeight, this.groupIndex);
            this.renderTarget.setShareUnit(rect, unitId);
        }
    }

    /**
     * Returns to the level-0 fit layout with no panning. zoomScale and fitMode must be set before
     * updateRenderRect because computeRenderRect branches on both, and the content size is read
     * from the rectangle that call just rebuilt.
     */
    private void resetShareLayout() {
        if (this.shareRenderRect != null) {

            this.zoomScale = this.computeZoomScale(0);
            this.fitMode = this.isFitZoom();
            this.offsetX = 0.0F;
            this.offsetY = 0.0F;
            this.updateRenderRect();
            this.contentWidth = (float)this.shareRenderRect.width;
            this.contentHeight = (float)this.shareRenderRect.height;
            this.pushRenderState();
        }
    }

    /**
     * Returns false when there is no conference status object, so callers treat that case as not
     * sharing.
     */
    private boolean isShareSourceSharing(long sourceid) {

        SDKCmmConfStatus sdkCmmConfStatus=ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        if (sdkCmmConfStatus==null){

            return false;
        }
       return   sdkCmmConfStatus.isSharingUser(sourceid);

    }

    /**
     * Side effect: also refreshes the cached shareRenderRect that the coordinate, clamping and
     * fling code read.
     */
    private RenderRect getShareRenderRect() {
        this.shareRenderRect = this.computeRenderRect(this.shareSize == null || this.shareSize.width == 0 || this.shareSize.height == 0 ? new VideoSize(16, 9) : this.shareSize);
        return this.shareRenderRect;
    }

    protected static List<Long> getShareSourceIds() {
        return shareSourceIds;
    }

    /**
     * Density scale, equal to 4/3 of the display density; for example a density of 3.0 gives 4.0.
     * It is the scale of the last zoom level.
     */
    private double getDensityScale() {
        DisplayMetrics metrics = VideoBoxApplication.getInstance().getResources().getDisplayMetrics();
        return (double)(160.0F * metrics.density / 120.0F);
    }

    /**
     * Re-reads the content size and adapts zoom, rectangle and viewport to it. Nothing happens
     * without an attached share unit or when the event is for another source.
     */
    private void onShareSourceChanged(long sourceId) {

        if (this.shareRenderInfo==null){

            return;
        }
        if (this.shareSourceId!=sourceId){
           Logger2.debug(LOG_TAG, "onShareDataSizeChanged:mShareSourceId=" + this.shareSourceId+" sourceId="+sourceId);
            return;
        }
        // Captured before shareSize is overwritten, so the first valid size after an unknown one
        // forces a full fit reset.
        boolean sizeinvalid = this.shareSize == null || this.shareSize.width == 0 || this.shareSize.height == 0;
        // The size comes from the whiteboard controller for the current share mode. A zero side
        // leaves every field unchanged.
        Pair<Integer, Integer> size = ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().getShareSourcePair(this.shareMode, sourceId);
        VideoSize rawsize = new VideoSize((Integer)size.getFirst(), (Integer)size.getSecond());
        if (rawsize.width != 0 && rawsize.height != 0) {
            this.shareSize = rawsize;
            int rawwidth = this.shareSize.width;
            int rawheight = this.shareSize.height;
            this.renderTarget.setShareContentSize(this.shareSize.width, this.shareSize.height);
            if (this.shareSize != null && this.shareSize.width != 0 && this.shareSize.height != 0) {
                int mode;
                // A first real size or a view already at fit gets a fresh fit layout; otherwise
                // the user's zoom is kept and only capped.
                if (sizeinvalid || this.fitMode) {
                    this.resetShareLayout();
                    return;
                }

                // If the new size allows fewer zoom levels than the current one, zoom drops to the
                // highest level the new size allows.
                mode = this.findZoomLevel();
                int maxlevel = this.computeFitLevel();
                if (mode >= maxlevel) {
                    this.zoomScale = this.computeZoomScale(maxlevel - 1);
                }

                this.fitMode = this.isFitZoom();
                this.updateRenderRect();
                this.clampOffset();
                // In fit mode the content fills the letterboxed rect exactly; zoomed content is
                // scaled and may be larger than the rect, which panning handles.
                if (this.fitMode) {
                    if (this.shareRenderRect != null) {
                        this.contentWidth = (float)this.shareRenderRect.width;
                        this.contentHeight = (float)this.shareRenderRect.height;
                    }
                } else {
                    this.contentWidth = (float)((double)this.shareSize.width * this.zoomScale);
                    this.contentHeight = (float)((double)this.shareSize.height * this.zoomScale);
                }

                this.pushRenderState();
            }
        }

    }

    /**
     * Returns how many zoom levels the content gets: 1 if it fits the available area at the
     * density scale, 2 if it fits at the middle scale, else 3. For example, with a density scale
     * of 2.0, content 1920x1080 and an area of 1000x600, the base scale is 0.521 and the middle
     * scale is (0.521 + 2.0) * 2 / 5 = 1.008. 1920 * 1.008 = 1936 exceeds 1000, so the result is
     * 3.
     */
    private int computeFitLevel() {
        if (this.shareSize != null && this.shareSize.width != 0 && this.shareSize.height != 0) {
            double oneX = this.getDensityScale();
            float orignalW = (float)((double)this.shareSize.width * oneX);
            float orignalH = (float)((double)this.shareSize.height * oneX);
            // Width may equal the limit but height must be strictly smaller.
            if (orignalW <= (float)this.getMaxWidth() && orignalH < (float)this.getMaxHeight()) {
                return 1;
            } else {
                double baseScale = this.getBaseScale();
                double halfScale = (baseScale + oneX) * 2 / 5;
                float halfW = (float)((double)this.shareSize.width * halfScale);
                float halfH = (float)((double)this.shareSize.height * halfScale);
                return halfW <= (float)this.getMaxWidth() && halfH < (float)this.getMaxHeight() ? 2 : 3;
            }
        } else {
            // An unknown content size is given the full three levels.
            return 3;
        }
    }

    /**
     * Percent of the view height, with integer division: 50 percent of a 1080 view gives 540. It
     * needs shareRenderInfo to be set.
     */
    private int getMaxHeight() {
        return this.shareRenderInfo.heightPercent * this.viewHeight / 100;
    }

    private int getMaxWidth() {
        return this.shareRenderInfo.widthPercent * this.viewWidth / 100;
    }

    /**
     * Drives the fling on the fling handler every 40 ms. The chain stops when the scroller
     * finishes, when updateFling hits an edge or when onScroll sets flingStopped.
     */
    private void scheduleFling() {
        this.flingHandler.postDelayed(new Runnable() {
            public void run() {
                if (!VideoViewManagerImpl.this.flingStopped && VideoViewManagerImpl.this.updateFling()) {
                    VideoViewManagerImpl.this.scheduleFling();
                }

            }
        }, 40L);
    }

    /**
     * Only reports whether a positive view size has been received; whether the group is
     * initialised is checked separately by canRender.
     */
    private boolean isRendering() {
        return this.hasViewSize;
    }

    /**
     * Sends the pan offsets and scaled content size to the native controller (truncated to ints)
     * and to the render target (as floats). Nothing is sent until both the content size and the
     * render rect exist.
     */
    private void pushRenderState() {
        if (this.shareSize != null && this.shareSize.width != 0 && this.shareSize.height != 0) {
            if (this.shareRenderRect != null) {
                VideoUnitController.getInstance().updateShareViewport((int)this.offsetX, (int)this.offsetY, (int)this.contentWidth, (int)this.contentHeight, this.groupIndex);
                this.renderTarget.setShareViewport(this.offsetX, this.offsetY, this.contentWidth, this.contentHeight);
            }
        }
    }

    /**
     * Called once the view has a size, to push every unit that was only stored while there was
     * none. canRender may initialise the group here. Preview, active, attendee and share units are
     * added in that order.
     */
    private void startRendering() {
        if (this.previewUnit != null || this.activeUnit != null || this.shareRenderInfo != null || this.attendeeUnits.size() != 0) {
            if (this.canRender()) {
                if (this.previewUnit != null) {
                    VideoUnitController.getInstance().addPreviewUnit(this.previewUnit, this.viewWidth, this.viewHeight, this.groupIndex);
                }

                if (this.activeUnit != null) {
                    VideoUnitController.getInstance().addActiveUnit(this.activeUnit, this.viewWidth, this.viewHeight, this.groupIndex);
                }

                Iterator entries = this.attendeeUnits.entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry<Long, MobileRTCVideoUnitRenderInfo> entry = (Map.Entry)entries.next();
                    long userId = (Long)entry.getKey();
                    MobileRTCVideoUnitRenderInfo unit = (MobileRTCVideoUnitRenderInfo)entry.getValue();
                    VideoUnitController.getInstance().addAttendeeUnit(unit, this.viewWidth, this.viewHeight, this.groupIndex, userId);
                }

                if (this.shareRenderInfo != null) {
                    this.startShareRendering(this.shareSourceId, this.shareRenderInfo, this.shareMode);
                }

            }
        }
    }

    /**
     * Re-sends every stored unit through the update calls with the current view size; setViewSize
     * calls it after a resize.
     */
    private void stopRendering() {
        if (this.previewUnit != null) {
            VideoUnitController.getInstance().updatePreviewUnit(this.previewUnit, this.viewWidth, this.viewHeight, this.groupIndex);
        }

        if (this.activeUnit != null) {
            VideoUnitController.getInstance().updateActiveUnit(this.activeUnit, this.viewWidth, this.viewHeight, this.groupIndex);
        }

        Iterator entries = this.attendeeUnits.entrySet().iterator();

        while(entries.hasNext()) {
            Map.Entry<Long, MobileRTCVideoUnitRenderInfo> entry = (Map.Entry)entries.next();
            long userId = (Long)entry.getKey();
            MobileRTCVideoUnitRenderInfo unit = (MobileRTCVideoUnitRenderInfo)entry.getValue();
            VideoUnitController.getInstance().updateAttendeeUnit(unit, this.viewWidth, this.viewHeight, this.groupIndex, userId);
        }

        if (this.shareRenderInfo != null) {
            VideoUnitController.getInstance().updateShareUnit(this.getShareRenderRect(), this.viewWidth, this.viewHeight, this.groupIndex);
        }

    }

    /**
     * Keeps zoomed content aligned to the render rect. Content wider than the rect may not leave a
     * gap at either edge; narrower content is pinned to the left. For example, with a rect width
     * of 1000, a scaled width of 1500 and offsetX of -700, the right edge would be at 800, so
     * offsetX becomes -500.
     */
    private void clampOffset() {
        if (this.shareRenderRect != null) {
            if (this.shareSize != null) {
                float videoW = (float)((double)this.shareSize.width * this.zoomScale);
                float videoH = (float)((double)this.shareSize.height * this.zoomScale);
                // A positive offset would leave a gap at the left. Wide content snaps back to 0;
                // narrow content is only pulled left as far as needed to keep its right edge
                // inside.
                if (this.offsetX > 0.0F) {
                    if (videoW >= (float)this.shareRenderRect.width) {
                        this.offsetX = 0.0F;
                    } else if (this.offsetX + videoW > (float)this.shareRenderRect.width) {
                        this.offsetX = (float)this.shareRenderRect.width - videoW;
                    }
                } else if (videoW >= (float)this.shareRenderRect.width && this.offsetX + videoW < (float)this.shareRenderRect.width) {
                    this.offsetX = (float)this.shareRenderRect.width - videoW;
                } else if (videoW <= (float)this.shareRenderRect.width) {
                    this.offsetX = 0.0F;
                }

                // The vertical axis follows the same rules with heights.
                if (this.offsetY > 0.0F) {
                    if (videoH >= (float)this.shareRenderRect.height) {
                        this.offsetY = 0.0F;
                    } else if (this.offsetY + videoH > (float)this.shareRenderRect.height) {
                        this.offsetY = (float)this.shareRenderRect.height - videoH;
                    }
                } else if (videoH >= (float)this.shareRenderRect.height && this.offsetY + videoH < (float)this.shareRenderRect.height) {
                    this.offsetY = (float)this.shareRenderRect.height - videoH;
                } else if (videoH <= (float)this.shareRenderRect.height) {
                    this.offsetY = 0.0F;
                }

            }
        }
    }

    // returns true while the fling can go on without hitting an edge
    private boolean updateFling() {
        // Requires the share unit and a known content size; computeScrollOffset returns false once
        // the scroller has finished.
        if (this.shareRenderInfo == null) {
            return false;
        } else if (this.shareSize == null) {
            return false;
        } else if (!this.scroller.computeScrollOffset()) {
            return false;
        } else {
            boolean xLimit = false;
            boolean yLimit = false;
            // The scroller runs without bounds, so each axis is clamped here to the range
            // clampOffset allows for wide content, between rect size minus content size and 0.
            this.offsetX = (float)this.scroller.getCurrX();
            if (this.offsetX > 0.0F) {
                this.offsetX = 0.0F;
                xLimit = true;
            } else {
                float videoW = (float)((double)this.shareSize.width * this.zoomScale);
                if (this.offsetX + videoW < (float)this.shareRenderRect.width) {
                    this.offsetX = (float)this.shareRenderRect.width - videoW;
                    xLimit = true;
                }
            }

            this.offsetY = (float)this.scroller.getCurrY();
            if (this.offsetY > 0.0F) {
                this.offsetY = 0.0F;
                yLimit = true;
            } else {
                float videoH = (float)((double)this.shareSize.height * this.zoomScale);
                if (this.offsetY + videoH < (float)this.shareRenderRect.height) {
                    this.offsetY = (float)this.shareRenderRect.height - videoH;
                    yLimit = true;
                }
            }

            this.pushRenderState();
            return !xLimit && !yLimit;
        }
    }

    /**
     * The share mode is stored before any check, so it changes even when the call returns false. A
     * blocked share, a null render info or an existing share unit makes the call fail.
     */
    protected boolean attachShareUnit(long sourceId, MobileRTCRenderInfo renderInfo, int shareMode) {
        this.setShareMode(shareMode);
        if (!MeetingStateHelper.isShareBlocked()) {
            if (renderInfo == null) {
                return false;
            } else {
                // When the render target is also the annotation view, it is kept and enabled for
                // annotation. This, and the disabling below, happens before the check for an
                // existing share unit.
                if (this.renderTarget != null && this.renderTarget instanceof SDKShareInView) {
                    this.shareView = (SDKShareInView)this.renderTarget;
                    this.shareView.setEnabled(true);
                }

                // If the source's user is sharing, annotation is switched off and its drawings are
                // cleared.
                boolean isStart = this.isShareSourceSharing(ZoomMeetingSDKShareHelper.getInstance().getShareUserId(sourceId));
                if (isStart && this.shareView != null) {
                    this.shareView.setEnabled(false);
                    this.shareView.clearAnnotation();
                    this.shareView = null;
                }

                // Only one share unit per manager; the caller must remove the current one first.
                if (this.shareRenderInfo != null) {
                    return false;
                } else {
                    this.shareRenderInfo = renderInfo;
                    this.shareSourceId = sourceId;
                    // Without a view size or an initialised group, the info is only stored and
                    // startRendering attaches it later.
                    if (this.isRendering() && this.canRender()) {
                        this.startShareRendering(sourceId, renderInfo, shareMode);
                    }

                    InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                    AnnotationControllerImpl annotationController = null;
                    if (inMeetingService != null) {
                        annotationController = (AnnotationControllerImpl)inMeetingService.getInMeetingAnnotationController();
                    }

                    // The annotation controller is pointed at the new source so annotations apply
                    // to it.
                    if (annotationController != null) {
                        annotationController.setSourceId(this.shareSourceId);
                    }

                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Fails outside a meeting, for null info, or when an active unit exists (use
     * updateActiveVideoUnit for that). The unit is stored even if it cannot be drawn yet.
     */
    @Override
    public boolean addActiveVideoUnit(MobileRTCVideoUnitRenderInfo videoUnitRenderInfo) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        } else if (videoUnitRenderInfo == null) {
            return false;
        } else if (this.activeUnit != null) {
            return false;
        } else {
            this.activeUnit = videoUnitRenderInfo;
            if (this.isRendering() && this.canRender()) {
                VideoUnitController.getInstance().addActiveUnit(this.activeUnit, this.viewWidth, this.viewHeight, this.groupIndex);
            }

            return true;
        }
    }

    /**
     * Fails outside a meeting, for an invalid user, for null info or for a user who already has a
     * unit.
     */
    @Override
    public boolean addAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo videoUnitRenderInfo) {
        if (MeetingStateHelper.isInMeeting(false) && !MeetingStateHelper.isInvalidUser(userId)) {
            if (videoUnitRenderInfo == null) {
                return false;
            } else if (this.attendeeUnits.containsKey(userId)) {
                return false;
            } else {
                this.attendeeUnits.put(userId, videoUnitRenderInfo);
                if (this.isRendering() && this.canRender()) {
                    VideoUnitController.getInstance().addAttendeeUnit(videoUnitRenderInfo, this.viewWidth, this.viewHeight, this.groupIndex, userId);
                }

                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public MobileRTCSDKError addDocsVideoUnit(long docsID) {
        return this.videoView.addDocFragment(docsID);
    }

    /**
     * The list allows duplicates, so a sink added twice is called twice per failure.
     */
    @Override
    public void addListener(ICustomizedVideoSink listener) {
        this.sinks.add(listener);
    }

    /**
     * Only null info or an existing preview unit makes this fail; no meeting state is checked.
     */
    @Override
    public boolean addPreviewVideoUnit(MobileRTCVideoUnitRenderInfo renderInfo) {
        if (renderInfo == null) {
            return false;
        } else if (this.previewUnit != null) {
            return false;
        } else {
            this.previewUnit = renderInfo;
            if (this.isRendering() && this.canRender()) {
                VideoUnitController.getInstance().addPreviewUnit(this.previewUnit, this.viewWidth, this.viewHeight, this.groupIndex);
            }

            return true;
        }
    }

    /**
     * Uses the current conference instance type as the share mode.
     */
    @Override
    public boolean addShareVideoUnit(long sourceId, MobileRTCRenderInfo renderInfo) {
        return this.attachShareUnit(sourceId, renderInfo, ConfInstMgr.getInstance().getCurrentConfInstType());
    }

    @Override
    public MobileRTCSDKError addWhiteboardVideoUnit() {
        return this.videoView.addWhiteBoardFragment();
    }

    public void setShareActive(boolean sharing) {
        VideoUnitController.getInstance().setShareActive(this.groupIndex, sharing);
    }

    public void setShareMode(int mode) {
        this.shareMode = mode;
    }

    @Override
    public MobileRTCVideoUnitRenderInfo getActiveVideoUnit() {
        return this.activeUnit;
    }

    @Override
    public MobileRTCVideoUnitRenderInfo getAttendeeVideoUnit(long userId) {
        return this.attendeeUnits.get(userId);
    }

    /**
     * Only acts when the shutdown is for the view this manager holds, and then drops the
     * reference.
     */
    @Override
    public void onAnnotateShutDown(long handle) {
        if (this.shareView != null && this.shareView.getViewHandle() == handle) {
            this.shareView.onAnnotateShutDown();
            this.shareView = null;
        }

    }

    /**
     * Only a failed start-up is forwarded to the annotation view.
     */
    @Override
    public void onAnnotateStartedUp(boolean success, long handle) {
        if (!success && this.shareView != null) {
            this.shareView.onAnnotateStartedUp(false, handle);
        }

    }

    /**
     * Status 1 releases rendering and unregisters listeners, status 45 removes every unit, status
     * 8 posts a resubscription of failed users to the main thread, and statuses 153 and 233
     * refresh the group. Other statuses are ignored, and the method always returns true.
     */
    @Override
    public boolean onConfStatusChanged2(final int status, long params) {

            if (status == 1) {
                releaseRendering();
            } else if (status == 45) {

                removeAllVideoUnits();
            } else if (status == 8) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {


                                flushUserFailures();


                    }
                });
            } else {
                // Group refreshes go through runOrQueue, so before the view has a size they wait
                // for the first setViewSize call.
                if (status == 153 || status == 233) {


                    runOrQueue(new Runnable() {
                        @Override
                        public void run() {

                            VideoUnitController.getInstance().refreshGroup(groupIndex);

                        }
                    });
                }
            }


        return true;
    }

    /**
     * Types 5, 11 and 49 refresh the user's unit, 8 and 13 refresh all user units, and 25 resets
     * the user's unit; other types are ignored. Each action is deferred until the view has a size,
     * and the method always returns true.
     */
    @Override
    public boolean onUserStatusChanged(int type, final long userId, int arg3) {
        switch (type) {
            case 5:
            case 11:
            case 49:
                runOrQueue(new Runnable() {
                    @Override
                    public void run() {

                        VideoUnitController.getInstance().refreshUserUnit(userId,groupIndex);

                    }
                });

                break;
            case 8:
            case 13:


                runOrQueue(new Runnable() {
                    @Override
                    public void run() {

                        VideoUnitController.getInstance().refreshAllUserUnits(groupIndex);

                    }
                });
                break;
            case 25:

                runOrQueue(new Runnable() {
                    @Override
                    public void run() {

                        VideoUnitController.getInstance().resetUserUnit(userId,groupIndex);

                    }
                });
                break;
            default:

        }
        return true;
    }

    // resubscribes the users whose video subscription failed earlier
    void flushUserFailures() {
        // The map is read when the task runs, not when it is queued, so failures recorded in
        // between are included.
        if (this.userFailTypes.size() > 0) {
            runOrQueue(new Runnable() {
                public void run() {
                    // The ids are copied into a list before the map is cleared, so the controller
                    // keeps a stable list.
                    List<Long> userids = new ArrayList(VideoViewManagerImpl.this.userFailTypes.size());
                    userids.addAll(VideoViewManagerImpl.this.userFailTypes.keySet());
                    VideoUnitController.getInstance().resubscribeUsers(VideoViewManagerImpl.this.groupIndex, userids);
                    VideoViewManagerImpl.this.userFailTypes.clear();
                }
            });
        }

    }

    /**
     * Undoes canRender and the constructor: the renderer is released, share content cleared and
     * every event listener removed. The static shareSourceIds list is cleared for all instances.
     * Stored units and pending tasks are kept.
     */
    public void releaseRendering() {
        shareSourceIds.clear();
        if (this.renderer != null) {
            this.renderer.release(true);
        }

        if (this.shareRenderInfo != null) {
            this.renderTarget.clearShareContent();
        }

        SDKConfUIEventHandler.getInstance().removeListener(this);
        SDKCustomEventHandler handler = SDKCustomEventHandler.getInstance();
        if (handler != null) {
            handler.removeListener(this.customEventListener);
        }

        SDKShareUIEventHandler eventHandler = SDKShareUIEventHandler.getInstance();
        eventHandler.removeListener(this.shareEventListener);
        eventHandler = SDKShareUIEventHandler.getInstance(2);
        eventHandler.removeListener(this.secondShareEventListener);
        this.userFailTypes.clear();
    }

    /**
     * The controller is told only if a unit existed; the field is cleared either way.
     */
    @Override
    public void removeActiveVideoUnit() {
        if (this.activeUnit != null) {
            VideoUnitController.getInstance().removeActiveUnit(this.groupIndex);
        }

        this.activeUnit = null;
    }

    /**
     * The controller is told to remove attendee units even when none are stored.
     */
    @Override
    public void removeAllAttendeeVideoUnit() {
        VideoUnitController.getInstance().removeAllAttendeeUnits(this.groupIndex);
        this.attendeeUnits.clear();
    }

    /**
     * Clears the controller group and all local units, resets the share mode to 1, and also
     * removes the whiteboard and docs fragments from the view.
     */
    @Override
    public void removeAllVideoUnits() {
        VideoUnitController.getInstance().removeAllUnits(this.groupIndex);
        this.activeUnit = null;
        this.previewUnit = null;
        if (this.shareRenderInfo != null) {
            this.renderTarget.clearShareContent();
            this.shareRenderInfo = null;
        }

        this.attendeeUnits.clear();
        this.shareMode = 1;
        this.removeWhiteboardVideoUnit();
        this.removeDocsVideoUnit();
    }

    /**
     * An unknown user id is a no-op.
     */
    @Override
    public void removeAttendeeVideoUnit(long userId) {
        if (this.attendeeUnits.containsKey(userId)) {
            VideoUnitController.getInstance().removeAttendeeUnit(userId, this.groupIndex);
            this.attendeeUnits.remove(userId);
        }

    }

    @Override
    public MobileRTCSDKError removeDocsVideoUnit() {
        return this.videoView.removeDocFragment();
    }

    @Override
    public void removeListener(ICustomizedVideoSink listener) {
        this.sinks.remove(listener);
    }

    @Override
    public void removePreviewVideoUnit() {
        if (this.previewUnit != null) {
            VideoUnitController.getInstance().removePreviewUnit(this.groupIndex);
        }

        this.previewUnit = null;
    }

    /**
     * Clearing shareSize makes the next share's first valid size trigger a fresh fit layout in
     * onShareSourceChanged.
     */
    @Override
    public void removeShareVideoUnit() {
        VideoUnitController.getInstance().removeShareUnit(this.groupIndex);
        if (this.shareRenderInfo != null) {
            this.renderTarget.clearShareContent();
            this.shareRenderInfo = null;
        }

        this.shareSize = null;
        this.shareMode = 1;
    }

    @Override
    public MobileRTCSDKError removeWhiteboardVideoUnit() {
        return this.videoView.removeWhiteboardFragment();
    }

    /**
     * Maps content space to view space as content times zoom, plus rect origin, plus pan offset.
     * For example, with zoom 0.5, rect left 100 and offsetX -50, content x 400 maps to 200 + 100 -
     * 50 = 250.
     */
    @Override
    public float shareContentToViewX(float x) {
        if (this.shareRenderRect == null) {
            return x;
        } else {
            return (float)((double)x * this.zoomScale + this.shareRenderRect.left + this.offsetX);
        }
    }

    @Override
    public float shareContentToViewY(float y) {
        if (this.shareRenderRect == null) {
            return y;
        } else {
            return (float)((double)y * this.zoomScale + this.shareRenderRect.top + this.offsetY);
        }
    }

    /**
     * After this the next setViewSize is handled as a first call again: queued tasks run and every
     * unit is added anew.
     */
    public void resetViewState() {
        this.hasViewSize = false;
        this.viewHeight = 0;
        this.viewWidth = 0;
    }

    /**
     * Ignored outside a meeting, for null info, or when no active unit was added yet.
     */
    @Override
    public void updateActiveVideoUnit(MobileRTCVideoUnitRenderInfo videoUnitRenderInfo) {
        if (!MeetingStateHelper.isInMeeting(false)) {

        } else if (videoUnitRenderInfo == null) {

        } else if (this.activeUnit == null) {

        } else {
            this.activeUnit = videoUnitRenderInfo;
            if (this.isRendering() && this.canRender()) {
                VideoUnitController.getInstance().updateActiveUnit(videoUnitRenderInfo, this.viewWidth, this.viewHeight, this.groupIndex);
            }

        }
    }

    /**
     * Ignored for null info or an unknown user. Unlike the other updates, only the view size is
     * checked before calling the controller, not canRender.
     */
    @Override
    public void updateAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo videoUnitRenderInfo) {
        if (MeetingStateHelper.isInMeeting(false) && !MeetingStateHelper.isInvalidUser(userId)) {
            if (videoUnitRenderInfo == null) {

            } else if (!this.attendeeUnits.containsKey(userId)) {

            } else {
                this.attendeeUnits.put(userId, videoUnitRenderInfo);
                if (this.isRendering()) {
                    VideoUnitController.getInstance().updateAttendeeUnit(videoUnitRenderInfo, this.viewWidth, this.viewHeight, this.groupIndex, userId);
                }

            }
        }
    }

    /**
     * Ignored for null info or when no preview unit was added yet.
     */
    @Override
    public void updatePreviewVideoUnit(MobileRTCVideoUnitRenderInfo videoUnitRenderInfo) {
        if (videoUnitRenderInfo == null) {

        } else if (this.previewUnit == null) {

        } else {
            this.previewUnit = videoUnitRenderInfo;
            if (this.isRendering() && this.canRender()) {
                VideoUnitController.getInstance().updatePreviewUnit(this.previewUnit, this.viewWidth, this.viewHeight, this.groupIndex);
            }

        }
    }

    /**
     * Ignored unless a share unit is attached. New percents take effect through a rebuilt render
     * rect, but offsets and viewport are not re-sent here.
     */
    @Override
    public void updateShareVideoUnit(MobileRTCRenderInfo renderInfo) {
        if (renderInfo == null) {

        } else if (this.shareRenderInfo == null) {

        } else {
            this.shareRenderInfo = renderInfo;
            if (this.isRendering() && this.canRender()) {
                this.updateRenderRect();
            }

        }
    }

    /**
     * Inverse of shareContentToViewX: with zoom 0.5, rect left 100 and offsetX -50, view x 250
     * gives (250 - 100 + 50) / 0.5 = 400.
     */
    @Override
    public float viewToShareContentX(float x) {
        if (this.shareRenderRect == null) {
            return x;
        } else {
            double wX = x - this.shareRenderRect.left - this.offsetX;
            return (float)(wX / this.zoomScale);
        }
    }

    @Override
    public float viewToShareContentY(float y) {
        if (this.shareRenderRect == null) {
            return y;
        } else {
            double wY = y - this.shareRenderRect.top - this.offsetY;
            return (float)(wY / this.zoomScale);
        }
    }

    /**
     * Runs the queued tasks in order, then drops them all.
     */
    private void runPendingTasks() {
        Iterator tasks = this.pendingTasks.iterator();

        while(tasks.hasNext()) {
            Runnable task = (Runnable)tasks.next();
            task.run();
        }

        this.pendingTasks.clear();
    }

    /**
     * Finds the level whose scale range holds the current zoom: level i covers scales from level
     * i's up to but excluding level i+1's. For example, with scales 0.521, 1.008 and 2.0, zoom 1.2
     * gives level 1.
     */
    private int findZoomLevel() {
        double currentZoomScale = this.zoomScale;
        int levels = this.computeFitLevel();
        double[] scales = new double[levels];

        int i;
        for(i = 0; i < levels; ++i) {
            scales[i] = this.computeZoomScale(i);
        }

        for(i = 0; i < levels - 1; ++i) {
            if (currentZoomScale >= scales[i] && currentZoomScale < scales[i + 1]) {
                return i;
            }
        }

        // A zoom in no range, including 0.0 before the first layout, counts as the last level, so
        // the next tap in onTapZoom wraps to level 0.
        return levels - 1;
    }

    /**
     * Creates the native share unit for the source with the current rect (16:9 if the size is
     * unknown). If the source's user is sharing, the content size is pulled at once instead of
     * waiting for a size event.
     */
    private void startShareRendering(long sourceId, MobileRTCRenderInfo renderInfo, int shareMode) {

        if (renderInfo == null) {
            return;
        } else {
            RenderRect rect = this.getShareRenderRect();
            long userId = ZoomMeetingSDKShareHelper.getInstance().getShareUserId(sourceId);
            // A source id of 0 gets no unit.
            if (rect != null && sourceId != 0L) {
                long subInfo = VideoUnitController.getInstance().addShareUnit(rect, this.viewWidth, this.viewHeight, this.groupIndex, sourceId, shareMode);
                // addShareUnit returns -1 on failure; otherwise the id names the unit given to the
                // render target. It is recorded in the static list only while the source's user is
                // sharing.
                if (subInfo != -1L) {
                    if (isShareSourceSharing(userId)){

                        shareSourceIds.add(subInfo);
                    }
                    this.renderTarget.setShareSourceId(sourceId);
                    this.renderTarget.setShareUnit(this.shareRenderRect, subInfo);
                }
            }



            if (isShareSourceSharing(userId)){


                this.onShareSourceChanged(sourceId);
            }


        }
    }

    /**
     * Maps a level to a scale for the current content. Level 0 is the base fit scale, the middle
     * level of three uses the scale computed below, and the top level is the density scale. An
     * unknown width gives 1.0.
     */
    private double computeZoomScale(int level) {
        if (this.shareSize != null && this.shareSize.width != 0) {
            double baseScale = this.getBaseScale();
            double oneXScale = this.getDensityScale();
            double halfScale = (baseScale + oneXScale) * 2.0D / 5.0D;
            int maxLevel = this.computeFitLevel();
            // With a single level, both branches give the base scale.
            if (maxLevel == 1) {
                if (baseScale > oneXScale) {
                    return baseScale;
                }

                return Math.min(baseScale, oneXScale);
            }

            // With two levels, level 1 or any higher level gives the density scale.
            if (maxLevel == 2) {
                switch(level) {
                    case 0:
                        return baseScale;
                    case 1:
                    default:
                        return oneXScale;
                }
            }

            if (maxLevel >= 3) {
                switch(level) {
                    case 0:
                        return baseScale;
                    case 1:
                        return halfScale;
                    default:
                        return oneXScale;
                }
            }
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Looks up the sharer in the conference instance for the current share mode and mirrors its
     * receiving state into isReceiving. Nothing changes if the user or its share status is
     * missing.
     */
    private void onShareUserStatus(int userId) {
        CmmUser activeSharer = this.getShareUser(ZoomMeetingSDKShareHelper.getInstance().getShareUserId(userId), this.shareMode);
        if (activeSharer == null) {

        } else {
            ConfAppProtos.CmmShareStatus shareStatus = activeSharer.getShareStatusObj();
            if (shareStatus == null) {

            } else {
                // The render target is told about every status change, whether the user is
                // receiving or not.
                this.renderTarget.onShareUserReceivingStatus(userId);
                if (shareStatus.getIsReceiving()) {
                    this.isReceiving = true;
                    // The user id is passed on as a source id, so the size refresh only goes ahead
                    // when it equals shareSourceId.
                    this.onShareSourceChanged(userId);
                } else {
                    this.isReceiving = false;
                }

            }
        }
    }

    /**
     * Returns true if the group is already initialised; otherwise tries to initialise it with the
     * current view size. Listeners are registered and continuous rendering requested only on the
     * call that succeeds in initialising it.
     */
    private boolean canRender() {
        if (VideoUnitController.getInstance().isGroupInitialized(this.groupIndex)) {
            return true;
        } else {
            boolean inited = VideoUnitController.getInstance().initGroup(this.viewWidth, this.viewHeight, this.groupIndex);
            if (inited) {
                SDKShareUIEventHandler eventHandler = SDKShareUIEventHandler.getInstance();
                eventHandler.addListener(this.shareEventListener);
                eventHandler = SDKShareUIEventHandler.getInstance(2);
                eventHandler.addListener(this.secondShareEventListener);
                SDKConfUIEventHandler.getInstance().addListener(this);
                if (this.renderer != null) {
                    this.renderer.requestRenderContinuously();
                }

                return true;
            } else {

                return false;
            }
        }
    }

    /**
     * A null task is ignored. With a view size the task runs at once on the calling thread;
     * otherwise it waits in pendingTasks.
     */
    public void runOrQueue(Runnable task) {
        if (task != null) {
            if (this.hasViewSize) {
                task.run();
            } else {
                this.queueTask(task);
            }
        }

    }

    /**
     * Any scroll stops a running fling even when panning is not allowed. Content moves only while
     * isReceiving is true.
     */
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.skipNextScroll) {
            this.skipNextScroll = false;
        } else {
            this.touchActive = true;
            this.flingStopped = true;
            if (!this.isReceiving) {

            } else {
                // The distances are previous position minus current, so subtracting them moves the
                // content with the finger; clampOffset then keeps it in range.
                this.offsetX -= distanceX;
                this.offsetY -= distanceY;
                this.clampOffset();
                this.pushRenderState();
            }
        }
    }

    /**
     * Builds the share rectangle inside the area set by the render info percents, offset by its x
     * and y percents of the view. Null is returned for a zero side.
     */
    private RenderRect computeRenderRect(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        if (width != 0 && height != 0) {
            int availW = this.getMaxWidth();
            int availH = this.getMaxHeight();
            int destX = 0;
            int destY = 0;
            int destW;
            int destH;
            // Letterbox case: fit mode with zoom within 0.01 of the base scale.
            if (this.fitMode && Math.abs(this.zoomScale - this.getBaseScale()) < 0.01D) {
                destW = availW;
                destH = availH;
                // Compares aspect ratios by cross-multiplying. For example, with an area of
                // 1000x600 and content 1920x1080, 1000*1080 does not exceed 600*1920, so the
                // height becomes 1000*1080/1920 = 562 and the top margin is (600 - 562) / 2 = 19.
                if (destW * height > destH * width) {
                    destW = destH * width / height;
                    destX = (availW - destW) / 2;
                } else {
                    destH = destW * height / width;
                    destY = (availH - destH) / 2;
                }
            } else {
                // Zoomed case: the rect is the scaled content clipped to the area. On an axis
                // where the content is smaller than the area it is centred, and on an axis where
                // it is larger the rect fills the area.
                float orignalH = (float)((double)width * this.zoomScale);
                float orignalW = (float)((double)height * this.zoomScale);
                if (orignalH > (float)availW) {
                    destW = availW;
                    destX = 0;
                } else {
                    destW = (int)orignalH;
                    destX = (availW - destW) / 2;
                }

                if (orignalW > (float)availH) {
                    destH = availH;
                    destY = 0;
                } else {
                    destH = (int)orignalW;
                    destY = (availH - destH) / 2;
                }
            }

            // The origin adds the render info's percent position in the view to the centring
            // margin.
            return new RenderRect(this.shareRenderInfo.xPercent * this.viewWidth / 100 + destX, this.shareRenderInfo.yPercent * this.viewHeight / 100 + destY, destW, destH);
        } else {
            return null;
        }
    }

    /**
     * The scale at which the content just fits the available area with its aspect kept, that is
     * the smaller of width ratio and height ratio. An unknown size gives 0.0.
     */
    private double getBaseScale() {
        if (this.shareSize == null) {
            return 0.0D;
        } else {
            int maxW = this.getMaxWidth();
            int maxH = this.getMaxHeight();
            double scale;
            // For example, with an area of 1000x600 and content 1920x1080, 1000*1080 = 1,080,000
            // does not exceed 600*1920 = 1,152,000, so width limits and the scale is 1000/1920 =
            // 0.521.
            if (maxW * this.shareSize.height > maxH * this.shareSize.width) {
                scale = (double)maxH * (double)this.shareSize.width / (double)this.shareSize.height;
            } else {
                scale = (double)maxW;
            }

            return scale / (double)this.shareSize.width;
        }
    }

    /**
     * Moves a view y into render-rect local space; it stays as it is while there is no rect.
     */
    private float toShareY(float y) {
        return this.shareRenderRect == null ? y : y - (float)this.shareRenderRect.top;
    }

    /**
     * The user is looked up in the conference instance for the given type.
     */
    private CmmUser getShareUser(long x, int curTriumType) {
        return ConfInstMgr.getInstance().getConfInst(curTriumType).getUserById(x);
    }

    /**
     * The first call stores the size, runs deferred tasks and then adds every stored unit. Later
     * calls update the controller's group size and re-send all units.
     */
    public void setViewSize(int width, int height) {
        // A first call with 0x0 leaves hasViewSize false and still counts as unsized, so the next
        // call is treated as first again.
        if (this.viewWidth == 0 && this.viewHeight == 0) {
            this.viewWidth = width;
            this.viewHeight = height;
            if (width > 0 && height > 0) {
                this.hasViewSize = true;
            }

            // Tasks run before startRendering, so queued refreshes run before the stored units are
            // added.
            this.runPendingTasks();
            this.startRendering();
        } else {
            this.viewWidth = width;
            this.viewHeight = height;
            VideoUnitController.getInstance().updateViewSize(width, height, this.groupIndex);
            this.stopRendering();
        }
    }

    private void queueTask(Runnable reset) {
        this.pendingTasks.add(reset);
    }

    /**
     * Starts an animated pan for zoomed content when the sharer is receiving and the view has a
     * size. The scroller runs without bounds and updateFling clamps each step.
     */
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.sawTouchDown = true;
        if (this.isReceiving && this.isRendering()) {
            if (this.shareRenderRect != null) {
                if (this.shareSize != null) {
                    float videoW;
                    if (velocityX > 0.0F) {
                        this.scroller.setFinalX(0);
                    } else {
                        videoW = (float)((double)this.shareSize.width * this.zoomScale);
                        this.scroller.setFinalX((int)((float)this.shareRenderRect.width - videoW));
                    }

                    float videoH;
                    if (velocityY > 0.0F) {
                        this.scroller.setFinalY(0);
                    } else {
                        videoH = (float)((double)this.shareSize.height * this.zoomScale);
                        this.scroller.setFinalY((int)((float)this.shareRenderRect.height - videoH));
                    }

                    // The speed limit is 1500 dp per second converted to pixels, so it scales with
                    // screen density.
                    int max_speed = UiUtils.dpToPxWithContext(VideoBoxApplication.getInstance(), 1500.0F);
                    // clamp the dominant axis speed and scale the other axis by the same ratio
                    float mainSpeed;
                    float speedX;
                    float speedY;
                    // For example, with a limit of 4500 px, velocityX 6000 and velocityY -3000,
                    // the ratio is -0.5, X becomes 4500 and Y becomes -2250, so the direction is
                    // kept.
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        // Replacing a zero dominant speed with 0.1 avoids dividing by zero; if
                        // both speeds are zero the ratio is 0.
                        mainSpeed = velocityX == 0.0F ? 0.1F : velocityX;
                        float ratio = velocityY / mainSpeed;
                        if (mainSpeed > (float)max_speed) {
                            mainSpeed = (float)max_speed;
                        } else if (mainSpeed < (float)(-max_speed)) {
                            mainSpeed = (float)(-max_speed);
                        }

                        speedX = mainSpeed;
                        speedY = ratio * mainSpeed;
                    } else {
                        mainSpeed = velocityY == 0.0F ? 0.1F : velocityY;
                        float ratio = velocityX / mainSpeed;
                        if (mainSpeed > (float)max_speed) {
                            mainSpeed = (float)max_speed;
                        } else if (mainSpeed < (float)(-max_speed)) {
                            mainSpeed = (float)(-max_speed);
                        }

                        speedY = mainSpeed;
                        speedX = mainSpeed * ratio;
                    }

                    // Starts from the current offsets. flingStopped is cleared so that the
                    // scheduled ticks keep running.
                    this.scroller.fling((int)this.offsetX, (int)this.offsetY, (int)speedX, (int)speedY, -2147483648, 2147483647, -2147483648, 2147483647);
                    this.flingStopped = false;
                    this.scheduleFling();
                }
            }
        }
    }

    /**
     * Each tap moves to the next zoom level, centred on the tapped point, and from the last level
     * back to fit. For example, with three levels and the current level 2, (2 + 1) % 3 = 0 resets
     * to fit. With a single level nothing happens.
     */
    public void onTapZoom(MotionEvent e) {
        if (this.shareRenderInfo != null && this.shareSize != null && this.shareSize.width != 0 && this.shareSize.height != 0) {
            int maxLevel = this.computeFitLevel();
            int currentLevel = this.findZoomLevel();
            int newLevel = (currentLevel + 1) % maxLevel;
            if (newLevel != currentLevel) {
                if (newLevel == 0) {
                    this.resetShareLayout();
                } else {
                    this.zoomToLevel(newLevel, e.getX(), e.getY());
                }

            }
        }
    }

    private void zoomToLevel(int level, float cx, float cy) {
        double targetScale = this.computeZoomScale(level);
        this.zoomAt(targetScale, cx, cy);
    }

    /**
     * Zooms so that the content point under (cx, cy) ends up at the centre of the new render rect.
     */
    private void zoomAt(double targetScale, float cx, float cy) {
        double oldScale = this.zoomScale;
        this.zoomScale = targetScale;
        // fitMode must be updated before updateRenderRect, since computeRenderRect branches on it.
        this.fitMode = this.isFitZoom();
        // Local coordinates and the content anchor use the old rect, old scale and old offsets, so
        // they are computed before the rect is rebuilt.
        float localX = this.toShareX(cx);
        float localY = this.toShareY(cy);

        PointF contentAnchor=toContentPoint(localX, localY, oldScale);
        this.updateRenderRect();
        if (this.shareSize != null) {
            if (this.shareSize.width != 0) {
                float contentAnchorX = contentAnchor.x;
                float contentAnchorY = contentAnchor.y;
                this.contentWidth = (float)((double)this.shareSize.width * zoomScale);
                this.contentHeight =(float) ((double)this.shareSize.height * zoomScale);
                // For example, with old scale 0.5 and no offset, local point (300, 200) is content
                // point (600, 400). At scale 1.0 in a 1000x600 rect, the offsets become 500 - 600
                // = -100 and 300 - 400 = -100 before clamping.
                this.centerAt(contentAnchorX, contentAnchorY);
            }
        }
    }

    /**
     * Sets the offsets so the content point lands at the rect centre, then clamps and pushes the
     * viewport. Nothing happens without a rect.
     */
    private void centerAt(float contentAnchorX, float contentAnchorY) {
        if (this.shareRenderRect != null) {
            // Integer halves, so an odd width rounds down.
            float anchorInRenderX = (float)(this.shareRenderRect.width / 2);
            float anchorInRenderY = (float)(this.shareRenderRect.height / 2);
            this.offsetX = anchorInRenderX - (float)(contentAnchorX * this.zoomScale);
            this.offsetY = anchorInRenderY - (float)(contentAnchorY * this.zoomScale);
            this.clampOffset();
            this.pushRenderState();

        }
    }

    /**
     * Fit means zoom is below 0.01 (including the initial 0.0) or within 0.01 of the level-0
     * scale.
     */
    private boolean isFitZoom() {
        if (this.zoomScale < 0.01D) {
            return true;
        } else {
            double fitScale = this.computeZoomScale(0);
            return Math.abs(this.zoomScale - fitScale) < 0.01D;
        }
    }

    /**
     * Inverse of the content-to-rect mapping: the pan offset is removed, then the result is
     * divided by the scale that was active when the offset was set.
     */
    private PointF toContentPoint(float localX, float localY, double oldScale) {

        localX=localX-offsetX;
        localY=localY-offsetY;

        return new PointF((float)((double)localX / oldScale), (float)((double)localY / oldScale));
    }

    /**
     * Moves a view x into render-rect local space; it stays as it is while there is no rect.
     */
    private float toShareX(float x) {
        return this.shareRenderRect == null ? x : x - (float)this.shareRenderRect.left;
    }

    static {
        LOG_TAG = "MobileRTCVideoView";
        // Created once per class load, so all instances share the same list.
        shareSourceIds = new ArrayList<>();
    }
}
