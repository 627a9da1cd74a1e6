/*
 * Gives typed, non-null access to the views of R.layout.zm_fragment_sent_messages. Either inflate
 * overload expands the layout and passes its root to bind. bind looks up each child view by id in
 * a fixed order and stores the views in final fields through the private constructor, so an
 * instance exists only once every view has been found. The top bar is an included layout and is
 * wrapped in its own LayoutZmCommTopbarBinding, so its children are reached through topBar rather
 * than by id here.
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

public final class ZmFragmentSentMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyViewLayout;

    @NonNull
    public final RecyclerView sentMessagesRV;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds a binding for the included top bar layout, not a view; the bar's root view is reached
     * through that binding's getRoot.
     */
    @NonNull
    public final LayoutZmCommTopbarBinding topBar;

    private ZmFragmentSentMessagesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyViewLayout, @NonNull RecyclerView sentMessagesRV, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LayoutZmCommTopbarBinding topBar) {
        this.rootView = rootView;
        this.emptyViewLayout = emptyViewLayout;
        this.sentMessagesRV = sentMessagesRV;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and attaching is done by hand next. With attachToParent true the
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.zm_fragment_sent_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentSentMessagesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its id in id, so when a view is missing the break leaves id
        // naming that view. Only the first missing view is reported, in the order empty view,
        // list, swipe-refresh, top bar.
        missingId: {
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

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

            return new ZmFragmentSentMessagesBinding((LinearLayout) rootView, emptyViewLayout,
                    sentMessagesRV, swipeRefreshLayout, binding_topBar);
        }
        // Turns the numeric id into its resource name, so the exception message names the missing
        // view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
