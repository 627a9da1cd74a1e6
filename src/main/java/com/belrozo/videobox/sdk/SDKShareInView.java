/*
 * Receive-side share view that shows another participant's shared content and adds present-mode
 * annotation on top of it. setShareSourceId marks the view as sharing and builds the annotation
 * proxy. Pause events from the share UI listener toggle the sharing flag, and clearShareContent
 * releases everything. Visibility depends on both the sharing flag and local recording. Viewport
 * and unit calls only cache geometry and the native view handle.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.proxy.PresentModeAnnotationProxy;

import us.zoom.common.render.units.RenderRect;
import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class SDKShareInView extends BaseAnnotateView implements ShareRenderTarget {
    private final static String TAG = "SDKShareInView";
    /**
     * Compared with event source ids through isSameShareSource; it is set to -1 after
     * clearShareContent.
     */
    private long shareSourceId;
    private boolean sharing;
    private int originY = 0, originX = 0;
    private float offsetY = 0f, offsetX = 0f,
            zoomX = 0f, zoomY = 0f;
    /**
     * Holds the content height passed to setShareContentSize.
     */
    private int orientation = 0;
    /**
     * Native view handle from the last setShareUnit call that changed the rectangle.
     */
    private long viewHandle = 0;
    private PresentModeAnnotationProxy annotationProxy;

    public SDKShareInView(@NonNull Context context) {
        super(context);
    }

    public SDKShareInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Visible only while sharing and not recording locally. For example, sharing=true with local
     * recording on gives GONE.
     */
    protected void updateVisibility() {
        boolean bLocalRecord = ZoomMeetingSDKMeetingHelper.getInstance().isLocalRecording();
        setVisibility((sharing && !bLocalRecord) ? VISIBLE : GONE);
    }

    /**
     * Width is ignored; only the height is stored.
     */
    @Override
    public void setShareContentSize(int width, int height) {
        if (orientation != height) {
            orientation = height;
        }
    }

    /**
     * 释放 标注资源
     */
    @Override
    public void clearShareContent() {
        stopAnnotation();
        destroy();
        shareSourceId = -1;
        if (annotationProxy != null) {
            annotationProxy.release();
            annotationProxy = null;
            mAnnotationHandle = null;
        }
        removeAllViews();
        setVisibility(GONE);
    }

    public long getViewHandle() {
        return viewHandle;
    }

    /**
     * The proxy is created and attached only once and reused afterwards, but the handle is fetched
     * again and init and refresh run on every call.
     */
    @Override
    protected void initAnnotateHandle() {
        super.initAnnotateHandle();
        if (annotationProxy == null) {
            annotationProxy = new PresentModeAnnotationProxy();
            annotationProxy.attach(this, mContext);
        }
        if (annotationProxy != null) {
            mAnnotationHandle = annotationProxy.getAnnotationHandle();
        }
        annotationProxy.initAnnotation();
        annotationProxy.refreshAnnotation();
    }


    /**
     * Listens for share events only if the view is already visible when attached. Detaching always
     * removes the listener.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            SDKShareUIEventHandler.getInstance().addListener(shareUiListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SDKShareUIEventHandler.getInstance().removeListener(shareUiListener);
        if (getVisibility() == VISIBLE) {
            onAnnoStop();
        }
    }

    @Override
    public void onShareUserReceivingStatus(long sourceId) {
        setSharePauseStatusChanged(false);
    }

    /**
     * The flag is the inverse of the pause state, so bPause=false makes the view sharing and
     * visible unless recording.
     */
    public void setSharePauseStatusChanged(boolean bPause) {
        Logger2.warn(TAG, "setSharePauseStatusChanged mbSharing:%b", !bPause);
        sharing = !bPause;
        updateVisibility();
    }

    /**
     * Records the source and marks it as sharing before building annotation, so the proxy attaches
     * to a view that is already visible.
     */
    @Override
    public void setShareSourceId(long shareSourceId) {
        AnnotateViewRegistry.getInstance().register(this);
        this.shareSourceId = shareSourceId;
        sharing = true;
        updateVisibility();
        initAnnotateHandle();
    }

    public void clearAnnotation() {
    }

    /**
     * Zoom is stored as an absolute value, so -2.0 becomes 2.0, and a repeat call with -2.0 still
     * counts as a change. offsetX and offsetY are also written by setShareUnit, so the last call
     * decides them.
     */
    @Override
    public void setShareViewport(float nZoomAxisX, float nZoomAxisY, float nOffsetX, float nOffsetY) {
        if (zoomX != nZoomAxisX
                || zoomY != nZoomAxisY
                || offsetX != nOffsetX
                || offsetY != nOffsetY) {
            zoomX = Math.abs(nZoomAxisX);
            zoomY = Math.abs(nZoomAxisY);
            offsetY = nOffsetY;
            offsetX = nOffsetX;
        }
    }

    /**
     * The rectangle's width and height go into offsetX and offsetY. The handle is updated only
     * together with a changed rectangle, so the same rectangle with a new handle keeps the old
     * one.
     */
    @Override
    public void setShareUnit(RenderRect rect, long viewHandle) {
        if (offsetY != rect.height
                || offsetX != rect.width
                || originX != rect.left
                || originY != rect.top) {
            originX = rect.left;
            originY = rect.top;
            offsetY = rect.height;
            offsetX = rect.width;
            this.viewHandle = viewHandle;
        }
    }

    /**
     * Each event is ignored unless conference status exists and the event's source matches
     * shareSourceId.
     */
    private SDKShareUIEventHandler.ISDKShareUIEventListener shareUiListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnShareSourceAnnotationSupportPropertyChanged(long sourceId, boolean bSupportAnnotation) {
            Logger2.info(TAG, "OnShareSourceAnnotationSupportPropertyChanged bSupportAnnotation: %b", bSupportAnnotation);
            SDKCmmConfStatus state = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (state == null) {
                return;
            }
            if (!state.isSameShareSource(sourceId, shareSourceId)) {
                return;
            }
            setAnnotationEnable(bSupportAnnotation);
        }

        @Override
        public void OnShareSourceSendStatusChanged(long sourceId, boolean bPaused) {
            Logger2.info(TAG, "OnShareSourceSendStatusChanged bPaused: %b", bPaused);
            SDKCmmConfStatus state = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (state == null) {
                return;
            }
            if (state.isSameShareSource(sourceId, shareSourceId)) {
                setSharePauseStatusChanged(bPaused);
            }
        }
    };

}
