/*
 * Binds the candidates list item, a ConstraintLayout that holds a Flow helper. The item exposes
 * the root a second time as optionsContanier. bind needs only the Flow child to exist; the root
 * gives both the rootView and optionsContanier fields. inflate builds the layout and hands its
 * root to bind, which throws a NullPointerException naming the Flow ID if the Flow is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPollingListItemCandidatesBinding implements ViewBinding {
    @NonNull
    public final Flow flow;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The same object as rootView. It is not looked up by ID, because bind reuses the root for it.
     */
    @NonNull
    public final ConstraintLayout optionsContanier;

    private ZmPollingListItemCandidatesBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow, @NonNull ConstraintLayout optionsContanier) {
        this.rootView = rootView;
        this.flow = flow;
        this.optionsContanier = optionsContanier;
    }

    @NonNull
    public static ZmPollingListItemCandidatesBinding bind(@NonNull View view) {
        int id = R.id.flow;
        // Flow is a virtual helper inside the ConstraintLayout. It positions the views it
        // references and is itself a child view, so it is found like any other child.
        Flow flow = (Flow) ViewBindings.findChildViewById(view, id);
        if (flow != null) {
            // The root is cast twice and serves as both the root and the options container. A root
            // of any other class throws ClassCastException.
            return new ZmPollingListItemCandidatesBinding((ConstraintLayout) view, flow, (ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmPollingListItemCandidatesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPollingListItemCandidatesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_polling_list_item_candidates, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
