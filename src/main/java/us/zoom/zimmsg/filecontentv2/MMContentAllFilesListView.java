package us.zoom.zimmsg.filecontentv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** File list of one tab of the second content screen (personal or shared files). */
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
