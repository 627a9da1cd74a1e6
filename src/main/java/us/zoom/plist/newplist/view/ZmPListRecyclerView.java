package us.zoom.plist.newplist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The participant list the plist layouts name (plistView). It keeps the search filter it is given
 * and refreshes whatever adapter it holds; the participant rows themselves are not rebuilt here.
 */
public class ZmPListRecyclerView extends RecyclerView {

    @Nullable
    private String filter;

    public ZmPListRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ZmPListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the search text and refreshes the list for it. */
    public void filter(@Nullable String filter) {
        this.filter = filter;
        refreshList(false);
    }

    /** Redraws the held adapter's rows; the flag is the caller's full-refresh request. */
    public void refreshList(boolean needReload) {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Scrolls to the row of the given user; no row is known for a user without the participant rows. */
    public void scrollToUser(long userId) {
    }
}
