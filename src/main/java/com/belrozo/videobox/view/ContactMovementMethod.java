/*
 * One shared instance serves every field. A touch-down on a span selects the span's full range and
 * a touch-up runs its onClick, and both return true so ArrowKeyMovementMethod never sees them.
 * Moves, cancels, and taps outside any span fall through to ArrowKeyMovementMethod.
 */
package com.belrozo.videobox.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement of an edit field that holds contact chips: the cursor moves as usual, and a tap on a
 * chip (a ClickableSpan) runs its click instead of placing the cursor.
 */
public class ContactMovementMethod extends ArrowKeyMovementMethod {
    /**
     * Created on first use by getInstance and shared by every field that uses it.
     */
    private static ContactMovementMethod instance;

    public static ContactMovementMethod getInstance() {
        if (instance == null) {
            instance = new ContactMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch to text coordinates: for example, a touch at x 50 with 10 px of
            // left padding and no scroll gives 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                // Picks the line under y, then the character offset nearest x on that line.
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (spans.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // When several spans cover the offset, only the first one returned acts.
                        spans[0].onClick(widget);
                    } else {
                        Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
