package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.zmsg.view.adapter.BaseMessageAdapter;

/** List of a thread's comments, inflated from the comment view stubs. */
public class MMCommentsRecyclerView extends RecyclerView {

    public MMCommentsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MMCommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMCommentsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Redraws the row already holding the item (a message not listed is not added); scrollTo also scrolls to it. */
    public void updateItem(@Nullable MessageItem item, boolean scrollTo) {
        if (item == null || !(getAdapter() instanceof BaseMessageAdapter)) {
            return;
        }
        BaseMessageAdapter adapter = (BaseMessageAdapter) getAdapter();
        adapter.insertMessage(item, true);
        int position = adapter.findPositionByGuid(item.messageId);
        if (scrollTo && position >= 0) {
            scrollToPosition(position);
        }
    }
}
