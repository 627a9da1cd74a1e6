/*
 * A LinearLayout with the three usual view constructors, each passed straight to LinearLayout; it
 * adds no behavior, so it lays out its children like a plain LinearLayout.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Row holding a participant's name and role labels. */
public class PListNameRoleLayout extends LinearLayout {

    public PListNameRoleLayout(@NonNull Context context) {
        super(context);
    }

    public PListNameRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PListNameRoleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
