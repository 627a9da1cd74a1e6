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

/** Root of the buddy list for inviting to a subgroup layout. */
public class SubgroupInviteBuddyListView extends ListView {
    public SubgroupInviteBuddyListView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses.
     */
    public SubgroupInviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupInviteBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
