/*
 * Adds nothing to ListView beyond its own type. Each of the three constructors forwards its
 * context, attribute set and default style attribute unchanged, so layouts can inflate the channel
 * list by this class name.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Channel list of the join-public-channel screen. */
public class MMJoinPublicGroupListView extends ListView {
    public MMJoinPublicGroupListView(@NonNull Context context) {
        super(context);
    }

    public MMJoinPublicGroupListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMJoinPublicGroupListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
