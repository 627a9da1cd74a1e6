/*
 * Holds typed references to the views of one inflated layout: an empty-state view, a recycler list
 * and a nested top bar binding. inflate creates the tree and hands it to bind. bind checks the
 * three views in order and either builds the object with all of them or throws, naming the first
 * view it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmMmNavigationSharedSpacesFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot as the ConstraintLayout the layout file declares as its top element.
     */
    private final ConstraintLayout rootView;
    public final MMListEmptyView emptyView;
    public final RecyclerView sharedSpacesChannelsRecyclerview;
    public final LayoutZmCommTopbarBinding topBar;

    private ZmMmNavigationSharedSpacesFragmentBinding(ConstraintLayout rootView, MMListEmptyView emptyView,
            RecyclerView sharedSpacesChannelsRecyclerview, LayoutZmCommTopbarBinding topBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ZmMmNavigationSharedSpacesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false lets the inflater build layout parameters from the parent
     * without adding the view twice. attachToParent true then adds it once by hand, so a null
     * parent is only valid when attachToParent is false.
     */
    public static ZmMmNavigationSharedSpacesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_navigation_shared_spaces_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmNavigationSharedSpacesFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order; a break at any step skips the rest and jumps to
            // the throw.
            id = R.id.emptyView;
            MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.shared_spaces_channels_recyclerview;
            RecyclerView sharedSpacesChannelsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (sharedSpacesChannelsRecyclerview == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The included top bar is wrapped by its own binding class, which receives the found
            // view.
            LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

            return new ZmMmNavigationSharedSpacesFragmentBinding((ConstraintLayout) rootView, emptyView,
                    sharedSpacesChannelsRecyclerview, binding_topBar);
        }
        // getResourceName turns the numeric ID kept in id into a readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
