package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Text content of a file in the content file viewer. */
public class ZMFileReaderView extends LinearLayout {

    public ZMFileReaderView(Context context) {
        super(context);
    }

    public ZMFileReaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMFileReaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
