package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** The "more replies" row under a thread. */
public class MoreReplyView extends LinearLayout {

    public MoreReplyView(Context context) {
        super(context);
    }

    public MoreReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
