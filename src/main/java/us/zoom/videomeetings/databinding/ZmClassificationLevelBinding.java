/*
 * Binds the zm_classification_level screen: a top bar, a RecyclerView for the classification list,
 * and an empty-state panel with two text views. inflate creates the tree and bind resolves all
 * five children, throwing with the first missing id. Nothing here switches between the list and
 * the empty panel; the binding only resolves them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmClassificationLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * No adapter or layout manager is set here; bind only resolves the view.
     */
    @NonNull
    public final RecyclerView listViewClassification;

    /**
     * The lookup result is assigned to a LinearLayout, so if the XML gives this id another view
     * type, bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout panelEmptyView;

    /**
     * The typed lookup in bind fails with ClassCastException if R.id.topBar names a view of a
     * different class in the XML.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtEmptyViewTitle;

    private ZmClassificationLevelBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listViewClassification, @NonNull LinearLayout panelEmptyView,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView,
            @NonNull TextView txtEmptyViewTitle) {
        this.rootView = rootView;
        this.listViewClassification = listViewClassification;
        this.panelEmptyView = panelEmptyView;
        this.topBar = topBar;
        this.txtEmptyView = txtEmptyView;
        this.txtEmptyViewTitle = txtEmptyViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmClassificationLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root joins parent through addView, carrying the layout
     * params that were inflated against parent.
     */
    @NonNull
    public static ZmClassificationLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_classification_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmClassificationLevelBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        // Lookups go list, empty panel, top bar, then the two texts. If both topBar and
        // txtEmptyView are absent, the message names topBar because it is checked first.
        missingId: {
            id = R.id.list_view_classification;
            RecyclerView listViewClassification = ViewBindings.findChildViewById(rootView, id);
            if (listViewClassification == null) {
                break missingId;
            }

            id = R.id.panelEmptyView;
            LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (panelEmptyView == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = R.id.txtEmptyViewTitle;
            TextView txtEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyViewTitle == null) {
                break missingId;
            }

            // All five views are non-null here, matching the @NonNull contract on the fields.
            return new ZmClassificationLevelBinding((LinearLayout) rootView, listViewClassification,
                    panelEmptyView, topBar, txtEmptyView, txtEmptyViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
