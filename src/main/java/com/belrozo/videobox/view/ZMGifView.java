package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/**
 * Image view that also plays (animated) GIF files, with optionally rounded corners.
 */
public class ZMGifView extends AppCompatImageView {

    private int mRadius = 0;

    public ZMGifView(Context context) {
        super(context);
    }

    public ZMGifView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMGifView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
    }

    /** Plays the GIF (or shows the image) at a local path. */
    public void setGifResourse(@Nullable String path) {
        setGifPath(path, null, null);
    }

    public void setGifPath(@Nullable String path, @Nullable Drawable placeholder, @Nullable Drawable error) {
        if (path == null || !new File(path).isFile()) {
            setImageDrawable(error);
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(this).load(new File(path));
        if (placeholder != null) request = request.placeholder(placeholder);
        if (error != null) request = request.error(error);
        request.into(this);
    }
}
