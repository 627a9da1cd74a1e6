package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/** Plain text view (names, titles) whose text gets the common emoji formatting. */
public class ZMSimpleEmojiTextView extends CommonEmojiTextView {
    public ZMSimpleEmojiTextView(Context context) {
        super(context);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
