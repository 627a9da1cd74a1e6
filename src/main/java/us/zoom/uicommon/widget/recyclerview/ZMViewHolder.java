package us.zoom.uicommon.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a {@link ZMBaseRecyclerViewAdapter}; child views are looked up once and kept. */
public class ZMViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ZMViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends View> T getViewOrNull(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    /** Sets the text of the child TextView; does nothing when the row has no such view. */
    @NonNull
    public ZMViewHolder setText(@IdRes int id, @Nullable CharSequence text) {
        TextView view = getViewOrNull(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /** Shows the child view, or hides it without keeping its space. */
    @NonNull
    public ZMViewHolder setVisible(@IdRes int id, boolean visible) {
        View view = getViewOrNull(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
