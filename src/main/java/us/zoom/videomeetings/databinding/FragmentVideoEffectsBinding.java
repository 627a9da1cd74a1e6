/*
 * Wraps the fragment_video_effects layout, a ConstraintLayout root with one required RecyclerView,
 * in a typed binding. inflate creates the views and delegates to bind, which looks up the
 * RecyclerView and fails fast if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class FragmentVideoEffectsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentVideoEffectsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentVideoEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentVideoEffectsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoEffectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams here; attaching happens below when attachToParent
        // is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_effects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentVideoEffectsBinding.bind(root);
    }

    @NonNull
    public static FragmentVideoEffectsBinding bind(@NonNull View rootView) {
        int viewId;
        // With only one required view there is no labeled block; the null check and the throw
        // happen inline.
        viewId = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerView == null) {
            // Resolves the numeric id into its resource name so the exception says which view the
            // layout lacks.
            String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs only after the child was found, so a wrong root type surfaces as
        // ClassCastException rather than the missing-view error.
        return new FragmentVideoEffectsBinding((ConstraintLayout) rootView, recyclerView);
    }
}
