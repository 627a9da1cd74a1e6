/*
 * Registers itself as a global layout listener while attached. On each layout pass it compares the
 * root view's height with the bottom of the window's visible frame. A gap larger than a sixth of
 * that height counts as an open keyboard and its size is stored. The listener hears only changes
 * between open and closed.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An invisible view that watches its window's visible frame and tells its listener when the soft
 * keyboard opens or closes (the frame loses or regains more than a sixth of the root's height).
 */
public class ZMKeyboardDetector extends View implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();
    }

    @Nullable
    private KeyboardListener mListener;
    private boolean mKeyboardOpen;
    /**
     * Kept after the keyboard closes, so it holds the last height measured while open; it is 0
     * until the keyboard is first seen open.
     */
    private int mKeyboardHeight;
    private final Rect mFrame = new Rect();

    public ZMKeyboardDetector(@NonNull Context context) {
        super(context);
    }

    public ZMKeyboardDetector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMKeyboardDetector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(@Nullable KeyboardListener listener) {
        mListener = listener;
    }

    public boolean isKeyboardOpen() {
        return mKeyboardOpen;
    }

    public boolean isKeyboardShown() {
        return mKeyboardOpen;
    }

    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super runs, while the view still has the observer it registered with.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        View root = getRootView();
        root.getWindowVisibleDisplayFrame(mFrame);
        int rootHeight = root.getHeight();
        int hidden = rootHeight - mFrame.bottom;
        // A root of height 0, before the first layout, always reads as closed. Example: a root of
        // 1800 with a frame bottom of 1000 hides 800, which is over the threshold of 300, so the
        // keyboard counts as open with a height of 800.
        boolean open = rootHeight > 0 && hidden > rootHeight / 6;
        if (open) {
            mKeyboardHeight = hidden;
        }
        if (open != mKeyboardOpen) {
            mKeyboardOpen = open;
            if (mListener != null) {
                if (open) {
                    mListener.onKeyboardOpen();
                } else {
                    mListener.onKeyboardClosed();
                }
            }
        }
    }
}
