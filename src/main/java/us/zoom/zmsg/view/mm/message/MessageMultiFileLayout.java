package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** List of the files of a multi-file message (multiFileLayout of the multiple send/receive rows). */
public class MessageMultiFileLayout extends LinearLayout {

    public MessageMultiFileLayout(Context context) {
        super(context);
    }

    public MessageMultiFileLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiFileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
