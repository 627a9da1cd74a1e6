/*
 * Gives typed access to the views of the zm_mm_contact_search layout, so callers skip repeated ID
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up the six
 * required children by ID. If any one is absent, it throws a NullPointerException that names the
 * first missing view. Otherwise it wraps the LinearLayout root and the six children in one
 * instance whose fields are final.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.search.IMSearchView;

public final class ZmMmContactSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final ZMSearchBar panelSearchBar;

    @NonNull
    public final RelativeLayout panelTitleBar;

    @NonNull
    public final IMSearchView searchResultListView;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtIBTips;

    /**
     * Private, so every instance comes from bind with each of the six children already checked to
     * be non-null.
     */
    private ZmMmContactSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
            @NonNull ZMSearchBar panelSearchBar, @NonNull RelativeLayout panelTitleBar,
            @NonNull IMSearchView searchResultListView, @NonNull TextView txtEmptyView,
            @NonNull TextView txtIBTips) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.panelSearchBar = panelSearchBar;
        this.panelTitleBar = panelTitleBar;
        this.searchResultListView = searchResultListView;
        this.txtEmptyView = txtEmptyView;
        this.txtIBTips = txtIBTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout params from, so the
        // root's layout_* attributes are dropped and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmContactSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Because attachToRoot
        // is false, inflate returns the layout root rather than the parent. Attaching is done by
        // hand below, which requires a non-null parent whenever attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.zm_mm_contact_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmContactSearchBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // Each step stores the ID in id before the lookup. After a break, id still names the view
        // that was not found. For example, if btnBack is present and panelSearchBar is missing,
        // the message carries panelSearchBar's resource name and the last four IDs are never
        // searched.
        missingId: {
            id = R.id.btnBack;
            RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.panelSearchBar;
            ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.searchResultListView;
            IMSearchView searchResultListView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultListView == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = R.id.txtIBTips;
            TextView txtIBTips = ViewBindings.findChildViewById(rootView, id);
            if (txtIBTips == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here, and only after all six children were found.
            return new ZmMmContactSearchBinding((LinearLayout) rootView, btnBack, panelSearchBar,
                    panelTitleBar, searchResultListView, txtEmptyView, txtIBTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
