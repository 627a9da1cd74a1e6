/*
 * Adds nothing to ListView beyond its own type. Each of the three constructors forwards its
 * context, attribute set and default style attribute unchanged, so layouts can inflate the group
 * list by this class name.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Group list of the select-groups screen. */
public class MMSelectGroupListView extends ListView {
    public MMSelectGroupListView(@NonNull Context context) {
        super(context);
    }

    public MMSelectGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMSelectGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
