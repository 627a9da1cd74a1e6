/*
 * Declares the edit text for team chat as a plain subclass of ZMEditText with the three standard
 * view constructors, so layouts can inflate it by name; it adds no behavior of its own.
 */
package us.zoom.zimmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMEditText;

/** Text field of the channel topic and description screens. */
public class ZmIMEmojiEditText extends ZMEditText {
    public ZmIMEmojiEditText(@NonNull Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public ZmIMEmojiEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmIMEmojiEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
