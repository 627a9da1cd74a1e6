/*
 * A LinearLayout placed beside a list for its index letters; it adds nothing to LinearLayout, and
 * its three constructors pass straight to the matching ones so it can be built in code or inflated
 * from XML.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Side bar of index letters beside a list. */
public class ZMQuickSearchSideBar extends LinearLayout {

    public ZMQuickSearchSideBar(@NonNull Context context) {
        super(context);
    }

    public ZMQuickSearchSideBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMQuickSearchSideBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
