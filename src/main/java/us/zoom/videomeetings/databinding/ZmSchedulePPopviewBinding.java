/*
 * Binds a popup layout whose LinearLayout root contains one required RecyclerView, rvPList. Both
 * inflate methods end in bind, which finds rvPList by id or throws naming it. A returned binding
 * always carries a non-null rvPList for callers to attach an adapter and layout manager to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSchedulePPopviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvPList;

    /**
     * Reached only after bind has found rvPList.
     */
    private ZmSchedulePPopviewBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvPList) {
        this.rootView = rootView;
        this.rvPList = rvPList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSchedulePPopviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSchedulePPopviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the popup root, which is what bind searches.
        View root = inflater.inflate(R.layout.zm_schedule_p_popview, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSchedulePPopviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The only lookup, so any break means rvPList is absent.
        missingId: {
            id = R.id.rvPList;
            // A view with this id that is not a RecyclerView fails with ClassCastException on
            // assignment rather than returning null.
            RecyclerView rvPList = ViewBindings.findChildViewById(rootView, id);
            if (rvPList == null) {
                break missingId;
            }

            // The cast requires the popup root to be a LinearLayout.
            return new ZmSchedulePPopviewBinding((LinearLayout) rootView, rvPList);
        }
        // Resolves the rvPList id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
