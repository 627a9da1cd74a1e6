package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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

    public void setSideViewVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.thumbnailSideLeftView.setVisibility(visibility);
        binding.thumbnailSideRightView.setVisibility(visibility);
    }
}
