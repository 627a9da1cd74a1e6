/*
 * Gives typed access to the nine child views of the zm_navigation_fragment_external_contacts
 * layout under a LinearLayout root. The children are a cancel Button, two ZMSearchBar fields, a
 * divider, an empty-state group of a LinearLayout, an MMListEmptyView and a TextView, an
 * ExternalContactsRecyclerView, and a RelativeLayout search panel. The inflate overloads build the
 * tree and hand it to bind, which looks up every child by id and returns a holder only when all
 * nine exist. A missing view instead produces a NullPointerException naming the first id that
 * failed, so no field of an instance is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.external.ExternalContactsRecyclerView;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmNavigationFragmentExternalContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMSearchBar edtSearch;

    @NonNull
    public final ZMSearchBar edtSearchDummy;

    @NonNull
    public final View edtSearchDummyDivider;

    @NonNull
    public final LinearLayout emptyLinear;

    @NonNull
    public final MMListEmptyView emptyView;

    @NonNull
    public final ExternalContactsRecyclerView externalContactsRecyclerView;

    @NonNull
    public final RelativeLayout panelSearchBar;

    @NonNull
    public final TextView txtEmptyView;

    /**
     * Private, so bind is the only way to create an instance, and it passes only views it has
     * checked.
     */
    private ZmNavigationFragmentExternalContactsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCancel, @NonNull ZMSearchBar edtSearch,
            @NonNull ZMSearchBar edtSearchDummy, @NonNull View edtSearchDummyDivider,
            @NonNull LinearLayout emptyLinear, @NonNull MMListEmptyView emptyView,
            @NonNull ExternalContactsRecyclerView externalContactsRecyclerView,
            @NonNull RelativeLayout panelSearchBar, @NonNull TextView txtEmptyView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.edtSearch = edtSearch;
        this.edtSearchDummy = edtSearchDummy;
        this.edtSearchDummyDivider = edtSearchDummyDivider;
        this.emptyLinear = emptyLinear;
        this.emptyView = emptyView;
        this.externalContactsRecyclerView = externalContactsRecyclerView;
        this.panelSearchBar = panelSearchBar;
        this.txtEmptyView = txtEmptyView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNavigationFragmentExternalContactsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup that returns null breaks out to the error path, skipping the rest. For
        // example, if edtSearchDummy is missing, id is R.id.edtSearchDummy when the block exits.
        // The message names it even if later views such as txtEmptyView are also missing.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            // findChildViewById searches under the root. Its result is cast to ZMSearchBar on this
            // assignment, so a mismatched view type throws ClassCastException here.
            ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.edtSearchDummy;
            ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummy == null) {
                break missingId;
            }

            id = R.id.edtSearchDummyDivider;
            View edtSearchDummyDivider = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchDummyDivider == null) {
                break missingId;
            }

            id = R.id.emptyLinear;
            LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
            if (emptyLinear == null) {
                break missingId;
            }

            id = R.id.emptyView;
            MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.externalContactsRecyclerView;
            ExternalContactsRecyclerView externalContactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (externalContactsRecyclerView == null) {
                break missingId;
            }

            id = R.id.panelSearchBar;
            RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
            return new ZmNavigationFragmentExternalContactsBinding((LinearLayout) rootView, btnCancel,
                    edtSearch, edtSearchDummy, edtSearchDummyDivider, emptyLinear, emptyView,
                    externalContactsRecyclerView, panelSearchBar, txtEmptyView);
        }
        // Reached only by a break. The resource name of the remaining id goes into the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmNavigationFragmentExternalContactsBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNavigationFragmentExternalContactsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's layout params. Attaching, when
        // requested, happens by hand below and requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_navigation_fragment_external_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
