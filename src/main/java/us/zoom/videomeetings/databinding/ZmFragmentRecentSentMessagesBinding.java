/*
 * Binds a LinearLayout root that contains an empty-state layout, a RecyclerView and a
 * SwipeRefreshLayout, each resolved by id once into a final field. Callers use inflate, which
 * inflates the resource and calls bind, or call bind on an existing tree. bind checks the three
 * ids in a fixed order and throws on the first one that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentRecentSentMessagesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout emptyViewLayout;

    /**
     * getRoot exposes this as a LinearLayout through its covariant return type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView sentMessagesRV;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ZmFragmentRecentSentMessagesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyViewLayout, @NonNull RecyclerView sentMessagesRV,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyViewLayout = emptyViewLayout;
        this.sentMessagesRV = sentMessagesRV;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentRecentSentMessagesBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        missingId: {
            // The lookup ids here use underscores (empty_view_layout, swipe_refresh_layout) while
            // the fields are camel-cased, so a failure message shows the underscore name.
            id = R.id.empty_view_layout;
            LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewLayout == null) {
                break missingId;
            }

            id = R.id.sentMessagesRV;
            RecyclerView sentMessagesRV = ViewBindings.findChildViewById(rootView, id);
            if (sentMessagesRV == null) {
                break missingId;
            }

            // This id is checked last, so if both the RecyclerView and this view are absent, the
            // message names sentMessagesRV and not this one.
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all children
            // were found.
            return new ZmFragmentRecentSentMessagesBinding((LinearLayout) rootView, emptyViewLayout, sentMessagesRV,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentRecentSentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentRecentSentMessagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent is allowed only when attachToParent is false; otherwise addView below
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_fragment_recent_sent_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
