/*
 * Wraps one inflated layout and keeps typed references to its views, so callers read fields
 * instead of searching the tree each time. Both inflate methods build the view hierarchy and pass
 * it to bind. bind looks up a text view, a recycler list and an included top bar in a fixed order,
 * wraps the top bar in its own binding, and stores them in final fields. If any lookup fails, bind
 * throws rather than return a partly filled object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmNavigationSharedSpaceChannelsFragmentBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;
    public final TextView emptySharedSpacesChannelsView;
    public final RecyclerView sharedSpacesChannelsRecyclerview;
    public final LayoutZmCommTopbarBinding topBar;

    private ZmMmNavigationSharedSpaceChannelsFragmentBinding(ConstraintLayout rootView, TextView emptySharedSpacesChannelsView,
            RecyclerView sharedSpacesChannelsRecyclerview, LayoutZmCommTopbarBinding topBar) {
        this.rootView = rootView;
        this.emptySharedSpacesChannelsView = emptySharedSpacesChannelsView;
        this.sharedSpacesChannelsRecyclerview = sharedSpacesChannelsRecyclerview;
        this.topBar = topBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ZmMmNavigationSharedSpaceChannelsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false, so a non-null parent only supplies
     * layout parameters. The view is then added by hand when attachToParent is true, which
     * therefore needs a non-null parent.
     */
    public static ZmMmNavigationSharedSpaceChannelsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_mm_navigation_shared_space_channels_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZmMmNavigationSharedSpaceChannelsFragmentBinding bind(View rootView) {
        // id is set before each lookup, so when a break leaves the labelled block it still holds
        // the ID that was not found.
        int id;
        missingId: {
            id = R.id.empty_shared_spaces_channels_view;
            TextView emptySharedSpacesChannelsView = ViewBindings.findChildViewById(rootView, id);
            if (emptySharedSpacesChannelsView == null) {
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
            LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ZmMmNavigationSharedSpaceChannelsFragmentBinding((ConstraintLayout) rootView, emptySharedSpacesChannelsView,
                    sharedSpacesChannelsRecyclerview, binding_topBar);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
