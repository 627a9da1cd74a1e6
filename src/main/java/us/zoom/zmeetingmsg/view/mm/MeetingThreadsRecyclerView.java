/*
 * Adds no behaviour to MMThreadsRecyclerView. The three constructors pass their arguments on
 * unchanged and match the platform's view constructors, so the list can be created in code or
 * inflated from XML.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Threads list of the meeting chat. */
public class MeetingThreadsRecyclerView extends MMThreadsRecyclerView {
    public MeetingThreadsRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses.
     */
    public MeetingThreadsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingThreadsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
