package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** List view of the buddies of a subgroup. */
public class SubgroupBuddyListView extends ListView {

    /** Callback of the subgroup buddy lists; callers declare no members of it yet. */
    public interface BuddyListCallback {
    }

    public SubgroupBuddyListView(@NonNull Context context) {
        super(context);
    }

    public SubgroupBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubgroupBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
