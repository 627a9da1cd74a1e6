/*
 * A vertical strip of index keys. setKeys splits the height inside the padding into equal cells,
 * one per key. onDraw centers each key in its cell, and onTouchEvent maps the finger's y to the
 * same cell. Down and move events report the key under the finger, again on every move even within
 * one cell, and up or cancel reports null. With no keys nothing is drawn and touches are not
 * taken.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of index keys; touching or dragging over it reports the key under the finger.
 */
public class QuickSearchSideBar extends View {

    public interface OnKeySelectedListener {
        /**
         * key is null when the finger is lifted.
         */
        void onKeySelected(@Nullable Character key);
    }

    @NonNull
    private final List<Character> keys = new ArrayList<>();
    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private OnKeySelectedListener listener;

    public QuickSearchSideBar(Context context) {
        this(context, null);
    }

    public QuickSearchSideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Center alignment makes the x given to drawText the middle of each key.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setColor(0xFF747487);
    }

    public void setKeys(@NonNull List<Character> keys) {
        this.keys.clear();
        this.keys.addAll(keys);
        invalidate();
    }

    public void setOnKeySelectedListener(@Nullable OnKeySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (keys.isEmpty()) {
            return;
        }
        // Example: height 280, padding 10 at top and bottom and 26 keys give cells of 10 pixels.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / keys.size();
        float x = getWidth() / 2f;
        for (int i = 0; i < keys.size(); i++) {
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down to center the glyph at the cell's middle; with padding 10 and cells of 10, key
            // 2 is centered at y 35.
            float y = getPaddingTop() + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(keys.get(i)), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (keys.isEmpty()) {
            // Returning false on the down event means the rest of that gesture is not sent here.
            return false;
        }
        int action = event.getActionMasked();
        // Null tells the listener the selection ended.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (listener != null) {
                listener.onKeySelected(null);
            }
            return true;
        }
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / keys.size();
        // Example: y 37, padding 10 and cells of 10 give index 2; the clamp maps a finger above or
        // below the strip to the first or last key.
        int index = (int) ((event.getY() - getPaddingTop()) / cell);
        index = Math.max(0, Math.min(keys.size() - 1, index));
        if (listener != null) {
            listener.onKeySelected(keys.get(index));
        }
        return true;
    }
}
