/*
 * Base FrameLayout for meeting share views that drive annotation through an optional
 * AnnotationHandle. Subclasses supply the handle in initAnnotateHandle. The base forwards start,
 * stop, layout changes and shutdown to that handle, and skips each call while it is null. After
 * changing modes or starting up, it hides the built-in annotate toolbar panel again. Undo, redo,
 * erase and tool selection do nothing here.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnotationHandle;
import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.R;

public class BaseAnnotateView extends FrameLayout implements AnnotationControl {
    protected static final String TAG = "BaseAnnotateView";
    /**
     * Stays null until a subclass sets it in initAnnotateHandle. Every use checks for null first.
     */
    protected AnnotationHandle mAnnotationHandle;
    protected Context mContext;

    public BaseAnnotateView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from every constructor, so a subclass override runs before that subclass's own field
     * initializers.
     */
    protected void init(Context context) {
        mContext = context;
    }

    public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * The base only hides the toolbar. Subclasses set mAnnotationHandle before or after calling
     * this.
     */
    protected void initAnnotateHandle() {
        hideZoomToolBar();
    }


    /**
     * 隐藏掉 AnnoToolBar
     */
    protected void hideZoomToolBar() {
        View annotatePanel = findViewById(R.id.annotatePanel);
        if (annotatePanel != null) {
            annotatePanel.setVisibility(GONE);
        }
    }

    protected void onAnnoStop() {
        if (mAnnotationHandle != null) {
            mAnnotationHandle.switchToolbarToPoint();
        }
    }

    /**
     * true switches the handle's toolbar to bar mode and false to point mode. The panel is hidden
     * again afterwards, whether or not a handle exists.
     */
    protected void setEditModel(boolean isEdit) {
        if (mAnnotationHandle != null) {
            if (isEdit) {
                mAnnotationHandle.onToolbarToBar();
            }else {
                mAnnotationHandle.switchToolbarToPoint();
            }
        }
        hideZoomToolBar();
    }


    /**
     * The handle is told only when the size or position actually changed.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (mAnnotationHandle != null) {
                mAnnotationHandle.onLayoutChanged(false);
            }
        }
    }

    /**
     * Only logs the flag; nothing else changes.
     */
    public void setAnnotationEnable(boolean bEnable) {
        Logger2.warn(TAG, "setAnnotationEnable enable:%b", bEnable);
    }

    @Override
    public void startAnnotation() {
        setEditModel(true);
    }

    @Override
    public void stopAnnotation() {
        setEditModel(false);
    }

    @Override
    public void undo() {
    }

    @Override
    public void redo() {
    }

    @Override
    public void eraseAll() {
    }

    @Override
    public void setCurAnnoTool(AnnoToolType annoToolType) {
    }


    /**
     * 收到共享事件
     */
    public void onAnnotateStartedUp(boolean bStart, long shareSource) {
        initAnnotateHandle();
        AnnotateViewRegistry.getInstance().register(this);
        if (mAnnotationHandle != null) {
            mAnnotationHandle.onAnnotateStartedUp(bStart, shareSource);
        }
        hideZoomToolBar();
    }


    public void onAnnotateShutDown() {
        if (mAnnotationHandle != null) {
            mAnnotationHandle.onAnnotateShutDown();
        }
        // Also clears the annotation manager instance for index 0, which destroy does not do.
        ZmAnnotationMgr.clearInstance(0);
    }

    /**
     * Shuts the handle down but keeps its reference; subclasses clear it.
     */
    public void destroy() {
        if (mAnnotationHandle != null) {
            mAnnotationHandle.onAnnotateShutDown();
        }
    }
}
