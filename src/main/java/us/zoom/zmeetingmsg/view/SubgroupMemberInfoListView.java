/*
 * Adds no behaviour to ListView. The three constructors pass their arguments on unchanged and
 * match the platform's view constructors, so the list can be created in code or inflated from XML.
 */
package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Root of the subgroup member list for removing members layout. */
public class SubgroupMemberInfoListView extends ListView {
    public SubgroupMemberInfoListView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses.
     */
    public SubgroupMemberInfoListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupMemberInfoListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
