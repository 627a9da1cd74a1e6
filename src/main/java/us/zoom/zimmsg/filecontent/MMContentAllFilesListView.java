package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** File list of one tab of the content screen (docs, personal, shared or whiteboard files). */
public class MMContentAllFilesListView extends ListView {
    public MMContentAllFilesListView(@NonNull Context context) {
        super(context);
    }

    public MMContentAllFilesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMContentAllFilesListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
