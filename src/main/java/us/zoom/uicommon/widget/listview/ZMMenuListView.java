/*
 * A ListView with no behaviour of its own. Its three constructors forward to ListView's, so it can
 * be built in code, inflated from XML, or inflated with a default style attribute.
 */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** List of menu items. */
public class ZMMenuListView extends ListView {

    public ZMMenuListView(@NonNull Context context) {
        super(context);
    }

    public ZMMenuListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMenuListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
