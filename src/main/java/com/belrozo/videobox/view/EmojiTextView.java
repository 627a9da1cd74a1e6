package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiFormatHelper;

import java.lang.ref.WeakReference;

import us.zoom.core.interfaces.emoji.EmojiPanelListener;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;

/**
 * Text view that formats emoji in every text it is given, at its text size, and formats the text
 * again when its emojiListener is told of an emoji refresh. Subclasses may change the formatting
 * and draw a background under each line before the text.
 */
public class EmojiTextView extends ZMEllipsisTextView {
    protected final EmojiPanelListener emojiListener = new RefreshListener(this);

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(formatText(getTextSize(), text, false), type);
    }

    /** Formats the text's emoji for the given text size; refresh asks for emoji to be looked up again. */
    protected CharSequence formatText(float textSize, CharSequence text, boolean refresh) {
        return EmojiFormatHelper.formatEmoji(textSize, text, refresh);
    }

    /** Draws under one line of text; left, top and width are the line's bounds in view coordinates. */
    protected void drawSpanBackground(Canvas canvas, int line, int left, int top, int width, Paint paint) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            for (int line = 0; line < layout.getLineCount(); line++) {
                int left = getTotalPaddingLeft() + (int) layout.getLineLeft(line);
                int top = getTotalPaddingTop() + layout.getLineTop(line);
                drawSpanBackground(canvas, line, left, top, (int) layout.getLineWidth(line), getPaint());
            }
        }
        super.onDraw(canvas);
    }

    private static class RefreshListener implements EmojiPanelListener {
        private final WeakReference<EmojiTextView> viewRef;

        RefreshListener(EmojiTextView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPanelOpened() {
        }

        @Override
        public void onPanelClosed() {
        }

        @Override
        public void onPanelRefresh() {
            EmojiTextView view = viewRef.get();
            if (view != null) {
                view.setText(view.formatText(view.getTextSize(), view.getText(), true));
            }
        }
    }
}
