/*
 * Subclasses CommonIEmojiPanelView with the code and XML inflation constructors only; all panel
 * behavior comes from the base view.
 */
package us.zoom.zimmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;

/** Emoji panel of the team chat input and reactions. */
public class ZmIMEmojiPanelView extends CommonIEmojiPanelView {
    public ZmIMEmojiPanelView(@NonNull Context context) {
        super(context);
    }

    public ZmIMEmojiPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
