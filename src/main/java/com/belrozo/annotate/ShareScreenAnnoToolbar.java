/*
 * Adds the toolbar to the screen as its own overlay window through WindowManager and keeps the
 * tool row in step with the annotation state. The binding field also works as the shown flag: it
 * is non-null only between a successful addView and destroy. annotationStart and
 * annoToolbarVisible survive destroy and showToolbar, and applyAnnoToolbarVisible applies them to
 * each new binding. Stop-share clicks and successful annotation start or stop go to the Listener.
 * Tool, undo, redo and clear go straight to AnnotateViewRegistry.
 */
package com.belrozo.annotate;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent;
import com.belrozo.videobox.sdk.AnnotateViewRegistry;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.WindowUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.videomeetings.databinding.ZmShareToolbarBinding;

/**
 * Floating toolbar shown over other apps while the screen is shared: the stop-share button, the
 * annotate button and, while annotation runs, the drawing tools.
 */
public class ShareScreenAnnoToolbar {

    private static final String TAG = "ShareScreenAnnoToolbar";

    public interface Listener {
        void onClickStopShare();

        void onAnnoStatusChanged();
    }

    @NonNull
    private final Listener listener;
    @NonNull
    private final Context context;
    @Nullable
    private final WindowManager windowManager;
    @Nullable
    private ZmShareToolbarBinding binding;
    @Nullable
    private WindowManager.LayoutParams layoutParams;
    /**
     * Set only by the annotation start-up and shut-down events, not by the button. The button
     * reads it to choose between stopping and starting.
     */
    private boolean annotationStart = false;
    /**
     * Kept apart from the binding, so a value set while no window is shown is applied when the
     * toolbar is next shown.
     */
    private boolean annoToolbarVisible = false;

    public ShareScreenAnnoToolbar(@NonNull Listener listener) {
        this.listener = listener;
        // The application context, so the overlay window is not tied to any activity.
        this.context = ZmBaseApplication.getInstance();
        // May be null, and then showing, updating and destroying all do nothing.
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isAnnotationStart() {
        return annotationStart;
    }

    /**
     * Adds the toolbar window once; does nothing while it is shown or overlays are not permitted.
     */
    public void showToolbar() {
        // A non-null binding means the window is already added. Without this check a second call
        // would add a second window.
        if (binding != null || windowManager == null) {
            return;
        }
        // From M on, the overlay permission is granted at run time, so it is checked there.
        // Without it, adding the window would fail.
        if (ZmOsUtils.isAtLeastM() && !Settings.canDrawOverlays(context)) {
            Logger2.w(TAG, "[showToolbar] no overlay permission");
            return;
        }
        ZmShareToolbarBinding toolbar = ZmShareToolbarBinding.inflate(LayoutInflater.from(context));
        // Both preferences default to false, which keeps both buttons visible. They are read again
        // each time the toolbar is shown.
        boolean annotationHidden = PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_annotation", false);
        boolean stopShareHidden = PreferenceUtil.readBooleanValue("sdk_hide_screen_share_toolbar_stopshare", false);
        toolbar.btnAnnotation.setVisibility(annotationHidden ? View.GONE : View.VISIBLE);
        toolbar.btnStopShare.setVisibility(stopShareHidden ? View.GONE : View.VISIBLE);
        toolbar.btnStopShare.setOnClickListener(v -> listener.onClickStopShare());
        toolbar.btnAnnotation.setOnClickListener(v -> onClickAnnotation());
        toolbar.btnPen.setOnClickListener(v -> AnnotateViewRegistry.getInstance().setToolType(AnnoToolType.ANNO_TOOL_TYPE_PEN));
        toolbar.btnHighlight.setOnClickListener(v -> AnnotateViewRegistry.getInstance().setToolType(AnnoToolType.ANNO_TOOL_TYPE_HIGHLIGHTER));
        toolbar.btnSpotlight.setOnClickListener(v -> AnnotateViewRegistry.getInstance().setToolType(AnnoToolType.ANNO_TOOL_TYPE_SPOTLIGHT));
        toolbar.btnUndo.setOnClickListener(v -> AnnotateViewRegistry.getInstance().undo());
        toolbar.btnRedo.setOnClickListener(v -> AnnotateViewRegistry.getInstance().redo());
        toolbar.btnClear.setOnClickListener(v -> AnnotateViewRegistry.getInstance().clear());
        // Assigned before applyAnnoToolbarVisible, which returns early while the binding is null.
        binding = toolbar;
        applyAnnoToolbarVisible();
        layoutParams = createLayoutParams();
        try {
            windowManager.addView(toolbar.getRoot(), layoutParams);
        } catch (Exception e) {
            Logger2.e(TAG, e, "[showToolbar] addView failed");
            // Reset so that binding still means the window was added, and a later showToolbar can
            // try again.
            binding = null;
        }
    }

    public void destroy() {
        // Cleared before removal, so even if removal throws, the toolbar counts as gone and can be
        // shown again.
        ZmShareToolbarBinding toolbar = binding;
        binding = null;
        if (toolbar != null && windowManager != null) {
            try {
                windowManager.removeViewImmediate(toolbar.getRoot());
            } catch (Exception e) {
                Logger2.e(TAG, e, "[destroy] removeView failed");
            }
        }
    }

    public void onRotated() {
        updateLayoutparameter();
    }

    /**
     * Does nothing unless the window is shown. It builds fresh params and re-lays out the window
     * with them.
     */
    public void updateLayoutparameter() {
        ZmShareToolbarBinding toolbar = binding;
        if (toolbar == null || windowManager == null) {
            return;
        }
        layoutParams = createLayoutParams();
        windowManager.updateViewLayout(toolbar.getRoot(), layoutParams);
    }

    public void onAnnotateStartedUp(@NonNull AnnotateStartedUpEvent event) {
        annotationStart = true;
        // annotationStart becomes true for any annotation, but the tool row appears only when the
        // event marks the annotation as this user's own.
        setAnnoToolbarVisible(event.isMySelfAnnotation());
    }

    public void onAnnotateShutDown() {
        annotationStart = false;
        setAnnoToolbarVisible(false);
    }

    /**
     * Applied at once when the window is shown. Otherwise it is stored and applied on the next
     * show.
     */
    public void setAnnoToolbarVisible(boolean visible) {
        annoToolbarVisible = visible;
        applyAnnoToolbarVisible();
    }

    /**
     * Rebuilds a shown toolbar so its texts follow the new configuration; the state is kept.
     */
    public void onLocaleChange(@Nullable Configuration newConfig) {
        // Nothing to rebuild while the toolbar is hidden. Showing it here would open a window
        // nobody asked for.
        if (binding == null) {
            return;
        }
        // A new binding is inflated, and the two flags are applied to it again in showToolbar.
        destroy();
        showToolbar();
    }

    private void onClickAnnotation() {
        AnnotateViewRegistry registry = AnnotateViewRegistry.getInstance();
        // The listener is told only when the registry reports success. annotationStart itself
        // changes only through the start-up and shut-down events.
        boolean done = annotationStart ? registry.stopAnnotation() : registry.startAnnotation();
        if (done) {
            listener.onAnnoStatusChanged();
        }
    }

    private void applyAnnoToolbarVisible() {
        ZmShareToolbarBinding toolbar = binding;
        if (toolbar == null) {
            return;
        }
        // GONE collapses the hidden tools, so the wrap-content window shrinks to the remaining
        // buttons.
        int visibility = annoToolbarVisible ? View.VISIBLE : View.GONE;
        // The selected state marks the annotate button while the tool row is shown.
        toolbar.btnAnnotation.setSelected(annoToolbarVisible);
        toolbar.btnPen.setVisibility(visibility);
        toolbar.btnHighlight.setVisibility(visibility);
        toolbar.btnSpotlight.setVisibility(visibility);
        toolbar.btnAutoLine.setVisibility(visibility);
        toolbar.btnRectangle.setVisibility(visibility);
        toolbar.btnOval.setVisibility(visibility);
        toolbar.btnColorIndicator.setVisibility(visibility);
        toolbar.btnUndo.setVisibility(visibility);
        toolbar.btnRedo.setVisibility(visibility);
        toolbar.btnClear.setVisibility(visibility);
    }

    @NonNull
    private WindowManager.LayoutParams createLayoutParams() {
        // NOT_FOCUSABLE leaves key input with the app underneath. NOT_TOUCH_MODAL lets touches
        // outside the toolbar reach the windows behind it. TRANSLUCENT lets transparent pixels
        // show what is below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowUtils.toWindowType(WindowManager.LayoutParams.TYPE_PHONE),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Anchored at the top centre of the screen. Rotation rebuilds the params with the same
        // placement.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }
}
