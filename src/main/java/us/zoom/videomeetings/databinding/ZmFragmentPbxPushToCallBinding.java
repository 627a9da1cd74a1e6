/*
 * Binds the views of the zm_fragment_pbx_push_to_call layout to typed, final fields. inflate
 * builds the view tree from that layout and hands its root to bind. bind can also be called
 * directly on a tree the caller already has. bind looks up five child views by ID and passes them,
 * with the root, to the private constructor, so a finished instance always holds all five.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentPbxPushToCallBinding implements ViewBinding {
    @NonNull
    public final TextView btnFilter;
    @NonNull
    public final RelativeLayout layoutFilter;
    /**
     * Looked up under R.id.p2t_list_view, so the field name and the layout ID are spelled
     * differently; layoutFilter likewise comes from R.id.layout_filter.
     */
    @NonNull
    public final RecyclerView p2tListView;
    @NonNull
    public final ImageButton pttKeyboard;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Exposed only through getRoot. bind casts the passed view to LinearLayout, so a root of any
     * other class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private ZmFragmentPbxPushToCallBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFilter, @NonNull RelativeLayout layoutFilter, @NonNull RecyclerView p2tListView, @NonNull ImageButton pttKeyboard, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
        this.layoutFilter = layoutFilter;
        this.p2tListView = p2tListView;
        this.pttKeyboard = pttKeyboard;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxPushToCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxPushToCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params from that parent, while the
        // literal false keeps it detached. Attaching happens below only on request, and a null
        // parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_push_to_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxPushToCallBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on a miss it still holds the ID being sought for
        // the message below. Checks stop at the first miss. For example, if R.id.p2t_list_view is
        // absent, pttKeyboard and refreshLayout are never searched and the exception names
        // p2t_list_view.
        int id = R.id.btnFilter;
        TextView btnFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnFilter != null) {
            id = R.id.layout_filter;
            RelativeLayout layoutFilter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutFilter != null) {
                id = R.id.p2t_list_view;
                RecyclerView p2tListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (p2tListView != null) {
                    id = R.id.pttKeyboard;
                    ImageButton pttKeyboard = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (pttKeyboard != null) {
                        id = R.id.refreshLayout;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (refreshLayout != null) {
                            return new ZmFragmentPbxPushToCallBinding((LinearLayout) rootView, btnFilter, layoutFilter, p2tListView, pttKeyboard, refreshLayout);
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
