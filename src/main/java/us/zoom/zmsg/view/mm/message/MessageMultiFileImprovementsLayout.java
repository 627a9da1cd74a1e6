package us.zoom.zmsg.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** List of the files of a multi-file message in the improved file rows (multiFileLayout). */
public class MessageMultiFileImprovementsLayout extends LinearLayout {

    public MessageMultiFileImprovementsLayout(Context context) {
        super(context);
    }

    public MessageMultiFileImprovementsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageMultiFileImprovementsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
