/*
 * Draws one custom emoji image inline in text as a replacement span, sized either by an attached
 * drawable's bounds or by the public width and height fields. Callers set the size with setSize
 * and attach a drawable with setDrawable. getSize then reports that width to the layout and makes
 * the line's ascent equal to the image height, and draw paints the image resting on the line
 * bottom. startAnimation and stopAnimation attach the stored callback to an animatable drawable
 * and detach it again, and release detaches everything.
 */
package com.belrozo.videobox.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import us.zoom.core.interfaces.CoreSpan;

/**
 * 自定义表情span
 */
public class CustomEmojiSpan extends ReplacementSpan implements CoreSpan {

    /**
     * getSize uses these only while no drawable is attached; setSize keeps them and the drawable's
     * bounds in step.
     */
    public int width, height;

    private String imageUrl;
    private String imagePath;

    // 替换位置
    private int position = -1;

    // 表情码
    private final String emojiCode;

    // 表情名称
    private final String emojiName;

    private String primaryLabel;
    private String secondaryLabel;

    private Drawable.Callback callback;
    private Drawable drawable;

    public CustomEmojiSpan(CharSequence emojiName, String emojiCode) {
        super();
        // Every colon is removed, so ":party:" is stored as "party". A null name throws here.
        this.emojiName = emojiName.toString().replace(":", "");
        this.emojiCode = emojiCode;
    }

    public void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
    }

    public void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFileId() {
        return emojiCode;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        if (drawable != null) {
            // Shifts the image down so its bottom meets the line bottom: with bottom 100 and a
            // bounds bottom of 40, the image is drawn from y 60. The surrounding save and restore
            // keep this translation from affecting later drawing.
            canvas.translate(x, bottom - drawable.getBounds().bottom);
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void release() {
        if (drawable != null) {
            drawable.setCallback(null);
        }
        callback = null;
        drawable = null;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Rect rect;
        if (drawable != null) {
            rect = drawable.getBounds();
        } else {
            rect = new Rect(0, 0, width, height);
        }

        // Ascent and top become minus the image height, and descent and bottom become zero, so a
        // 40-pixel-high image gives ascent -40 and the line grows to fit it above the baseline.
        if (fm != null) {
            int top = -rect.bottom;
            fm.ascent = top;
            fm.descent = 0;

            fm.top = top;
            fm.bottom = 0;
        }

        return rect.right;
    }

    public void startAnimation() {
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            // Reattaching the callback lets the running animation request redraws; stopAnimation
            // clears it again before stopping.
            drawable.setCallback(callback);
            animatable.start();
        }
    }

    public void stopAnimation() {
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            drawable.setCallback(null);
            animatable.stop();
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public void setSize(int w, int h) {
        // Zero, negative or unchanged sizes are ignored, so a call with 0 for either side keeps
        // the previous size.
        if (w > 0 && h > 0 && (width != w || height != h)) {
            width = w;
            height = h;

            if (drawable != null) {
                drawable.setBounds(0, 0, w, h);
            }
        }
    }

    public void setDrawable(Drawable drawable, Drawable.Callback callback) {
        this.drawable = drawable;
        this.callback = callback;
        // The drawable must not be null. Its bounds take the current width and height, so if
        // setSize has not run yet they stay 0 by 0 until it does.
        this.drawable.setCallback(callback);
        this.drawable.setBounds(0, 0, width, height);
    }
}
