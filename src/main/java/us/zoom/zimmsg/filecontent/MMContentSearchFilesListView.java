/*
 * Declares the file search result list as a plain ListView subclass with the three standard view
 * constructors, so layouts can name it; it adds no behavior of its own.
 */
package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Result list of the content file search screen. */
public class MMContentSearchFilesListView extends ListView {
    public MMContentSearchFilesListView(@NonNull Context context) {
        super(context);
    }

    /**
     * Used when the list is inflated from XML.
     */
    public MMContentSearchFilesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMContentSearchFilesListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
