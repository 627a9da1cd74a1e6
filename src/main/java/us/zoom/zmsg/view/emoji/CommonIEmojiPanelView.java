package us.zoom.zmsg.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.interfaces.emoji.EmojiSelectionListener;

/**
 * Base of the emoji panels of the chat and meeting inputs: holds the listener its subclasses tell
 * of a picked emoji or group, and whether touches may pass to the activity's controls.
 */
public class CommonIEmojiPanelView extends LinearLayout {
    @Nullable
    protected EmojiSelectionListener onCommonEmojiClickListener;
    protected boolean disallowControlActivityTouch;
    protected int maxHeight;

    public CommonIEmojiPanelView(@NonNull Context context) {
        super(context);
    }

    public CommonIEmojiPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCommonEmojiClickListener(@Nullable EmojiSelectionListener listener) {
        this.onCommonEmojiClickListener = listener;
    }

    public void setDisallowControlActivityTouch(boolean disallowControlActivityTouch) {
        this.disallowControlActivityTouch = disallowControlActivityTouch;
    }

    /** The panel is at most this tall; 0 or less for no limit. */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
