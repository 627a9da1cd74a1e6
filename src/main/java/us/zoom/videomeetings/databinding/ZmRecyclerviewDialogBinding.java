/*
 * Wraps the zm_recyclerview_dialog layout, whose only bound view is its RecyclerView root. bind
 * needs no lookups because the root serves as both rootView and recyclerView, and inflate creates
 * the layout before calling bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmRecyclerviewDialogBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same object as rootView, exposed as a public field as well as through getRoot.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ZmRecyclerviewDialogBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmRecyclerviewDialogBinding bind(@NonNull View view) {
        // Only null is checked here; a non-null view that is not a RecyclerView fails with
        // ClassCastException on the cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new ZmRecyclerviewDialogBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmRecyclerviewDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmRecyclerviewDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_recyclerview_dialog, viewGroup, false);
        if (z) {
            // viewGroup must be non-null when z is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
