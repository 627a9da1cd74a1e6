/*
 * Binds the cloud contacts fragment layout: a ConstraintLayout root plus eight required
 * descendants, among them an ImageButton, a Button, a RecyclerView inside a SwipeRefreshLayout, a
 * title-bar layout and text views. inflate builds the tree from the layout resource, optionally
 * adds it to the parent, and hands it to bind. bind resolves each id in a fixed order and either
 * constructs the binding or throws. Callers then read the public final fields, which point at the
 * same views for as long as the binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmCloudContactsFragmentBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it typed as
     * ConstraintLayout rather than as plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final RecyclerView cloudContactsRecyclerview;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final SwipeRefreshLayout refreshContactsLayout;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Private: instances come only from bind, and only after every lookup has returned a view,
     * which is why each field can be declared NonNull.
     */
    private ZmMmCloudContactsFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack, @NonNull Button btnClose,
            @NonNull RecyclerView cloudContactsRecyclerview, @NonNull TextView emptyView,
            @NonNull FrameLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull SwipeRefreshLayout refreshContactsLayout,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.cloudContactsRecyclerview = cloudContactsRecyclerview;
        this.emptyView = emptyView;
        this.leftButton = leftButton;
        this.panelTitleBar = panelTitleBar;
        this.refreshContactsLayout = refreshContactsLayout;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmCloudContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmCloudContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here, the inflater returns the layout root. Adding it to the parent
        // afterwards, when attachToParent is true, puts it last among the parent's children.
        View root = inflater.inflate(R.layout.zm_mm_cloud_contacts_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmCloudContactsFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its value survives the break and tells
        // the error path which lookup failed.
        int id;
        missingId: {
            // Lookups run in the order written, searching rootView's descendants, and the first
            // absent view ends the search. For example, if the layout lacks only emptyView, the
            // first three lookups succeed and id holds R.id.emptyView at the break. leftButton and
            // the ids after it are then never searched, and the message names emptyView.
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cloud_contacts_recyclerview;
            RecyclerView cloudContactsRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (cloudContactsRecyclerview == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.refresh_contacts_layout;
            SwipeRefreshLayout refreshContactsLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshContactsLayout == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only after all eight children are found, so a wrong root type shows
            // up as ClassCastException only when no child is missing.
            return new ZmMmCloudContactsFragmentBinding((ConstraintLayout) rootView, btnBack,
                    btnClose, cloudContactsRecyclerview, emptyView, leftButton, panelTitleBar,
                    refreshContactsLayout, txtTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry form so that the
        // message is readable. It throws Resources.NotFoundException if the id is unknown to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
