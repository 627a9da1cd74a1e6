/*
 * A FrameLayout layer that holds one app's ZappWebView and the app id it was attached for.
 * attachWebView empties the layer and adds the web view's inner view at full size, and release
 * empties it and releases the web view. getSafeWebView reaches the inner view through the held
 * ZappWebView.
 */
package us.zoom.zapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.zapp.web.ZappWebView;

/**
 * The layer of a zapp container that shows one app's web view.
 */
public class ZappContainerLayout extends FrameLayout {

    @Nullable
    private String appId;
    @Nullable
    private ZappWebView zappWebView;

    public ZappContainerLayout(@NonNull Context context) {
        super(context);
    }

    public ZappContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZappContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public ZappWebView getZappWebView() {
        return zappWebView;
    }

    @Nullable
    public ZmSafeWebView getSafeWebView() {
        // Null both when nothing is attached and when the attached ZappWebView has no inner view.
        return zappWebView == null ? null : zappWebView.getWebView();
    }

    void attachWebView(@Nullable String appId, @NonNull ZappWebView webView) {
        this.appId = appId;
        this.zappWebView = webView;
        // The previous ZappWebView is only overwritten here and is not released, so callers must
        // release it themselves.
        removeAllViews();
        ZmSafeWebView safeWebView = webView.getWebView();
        if (safeWebView != null) {
            addView(safeWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The app id stays set after release. Only the web view is dropped.
     */
    void release() {
        removeAllViews();
        if (zappWebView != null) {
            zappWebView.release();
            zappWebView = null;
        }
    }
}
