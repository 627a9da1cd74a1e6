/*
 * Declares the message search result list as a plain ListView subclass with the three standard
 * view constructors, so layouts can name it; it adds no behavior of its own.
 */
package us.zoom.zimmsg.filecontent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Result list of the message search screen. */
public class MMContentSearchMessagesListView extends ListView {
    public MMContentSearchMessagesListView(@NonNull Context context) {
        super(context);
    }

    /**
     * Used when the list is inflated from XML.
     */
    public MMContentSearchMessagesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMContentSearchMessagesListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
