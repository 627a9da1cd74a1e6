package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import us.zoom.videomeetings.databinding.ZmLayoutThumbnailWithSideBinding;

/** Holds the thumbnail render view and the two side buttons beside it. */
public class ZmThumbnailRenderViewPanel extends ConstraintLayout {
    @NonNull
    private final ZmLayoutThumbnailWithSideBinding binding;

    public ZmThumbnailRenderViewPanel(Context context) {
        this(context, null);
    }

    public ZmThumbnailRenderViewPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmThumbnailRenderViewPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ZmLayoutThumbnailWithSideBinding.inflate(LayoutInflater.from(context), this);
    }

    @NonNull
    public ZmThumbnailRenderView getThumbnailRenderView() {
        return binding.thumbnailRenderView;
    }

    /**
     * Lays the side buttons out again after the thumbnail docked or left a side: only the button of
     * the side it is docked on shows. Callers pass the screen orientation they lay out for.
     */
    public void updateLayout(boolean isLandscape) {
        ZmBaseThumbnailRenderView.ThumbnailSideStatus status = binding.thumbnailRenderView.getSideStatus();
        binding.thumbnailSideLeftView.setVisibility(
                status == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_LEFT ? View.VISIBLE : View.GONE);
        binding.thumbnailSideRightView.setVisibility(
                status == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_RIGHT ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    public void setSideViewVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.thumbnailSideLeftView.setVisibility(visibility);
        binding.thumbnailSideRightView.setVisibility(visibility);
    }
}
