/*
 * Gives typed access to the views of the zm_mm_content layout: a search bar, four
 * MMContentAllFilesListView lists with their panels, sort and filter controls, a connection alert,
 * and several status TextViews. Both inflate overloads build the tree and hand it to bind. bind
 * searches for 31 children by ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that view's resource name. When all are present, it casts the root to
 * RelativeLayout and passes everything to the private constructor. The result holds final
 * references, so a fresh lookup means a fresh bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.filecontent.MMContentAllFilesListView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClearSearchView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ZMSearchBar edtSearch;

    @NonNull
    public final Button filtersBtn;

    @NonNull
    public final FrameLayout listContainer;

    /**
     * The four MMContentAllFilesListView fields share one type and differ only in the ID they were
     * found by. Code that picks a list must use the field that matches the wanted ID; the compiler
     * cannot catch a mix-up.
     */
    @NonNull
    public final MMContentAllFilesListView listViewDocs;

    @NonNull
    public final MMContentAllFilesListView listViewPersonalFiles;

    @NonNull
    public final MMContentAllFilesListView listViewSharedFiles;

    @NonNull
    public final MMContentAllFilesListView listViewWhiteBoard;

    @NonNull
    public final IMMMConnectAlertView panelConnectionAlert;

    @NonNull
    public final LinearLayout panelContent;

    @NonNull
    public final RelativeLayout panelDocs;

    @NonNull
    public final LinearLayout panelEmptyView;

    @NonNull
    public final LinearLayout panelOperator;

    @NonNull
    public final RelativeLayout panelPerson;

    @NonNull
    public final RelativeLayout panelSearch;

    @NonNull
    public final RelativeLayout panelShared;

    @NonNull
    public final RelativeLayout panelSortBy;

    @NonNull
    public final LinearLayout panelTitleBar;

    @NonNull
    public final LinearLayout panelTitleCenter;

    @NonNull
    public final RelativeLayout panelWhiteboard;

    /**
     * Declared as a TextView even though the ID reads like a button, because the binding types
     * each field by the view class in the layout.
     */
    @NonNull
    public final TextView sortByButton;

    @NonNull
    public final TextView txtAllFiles;

    @NonNull
    public final TextView txtContentLoading;

    @NonNull
    public final TextView txtDocs;

    @NonNull
    public final TextView txtEmptyView;

    @NonNull
    public final TextView txtLoadingError;

    @NonNull
    public final TextView txtMyFiles;

    @NonNull
    public final TextView txtSearchE2e;

    @NonNull
    public final TextView txtWhiteboards;

    /**
     * Takes 32 arguments, of which 4 are MMContentAllFilesListView, 9 are TextView and 3 are
     * Button, so swapping two arguments of the same type still compiles. The call in bind must
     * keep the same order as this parameter list.
     */
    private ZmMmContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button btnClearSearchView, @NonNull Button btnClose,
            @NonNull ZMSearchBar edtSearch, @NonNull Button filtersBtn,
            @NonNull FrameLayout listContainer, @NonNull MMContentAllFilesListView listViewDocs,
            @NonNull MMContentAllFilesListView listViewPersonalFiles,
            @NonNull MMContentAllFilesListView listViewSharedFiles,
            @NonNull MMContentAllFilesListView listViewWhiteBoard,
            @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout panelContent,
            @NonNull RelativeLayout panelDocs, @NonNull LinearLayout panelEmptyView,
            @NonNull LinearLayout panelOperator, @NonNull RelativeLayout panelPerson,
            @NonNull RelativeLayout panelSearch, @NonNull RelativeLayout panelShared,
            @NonNull RelativeLayout panelSortBy, @NonNull LinearLayout panelTitleBar,
            @NonNull LinearLayout panelTitleCenter, @NonNull RelativeLayout panelWhiteboard,
            @NonNull TextView sortByButton, @NonNull TextView txtAllFiles,
            @NonNull TextView txtContentLoading, @NonNull TextView txtDocs,
            @NonNull TextView txtEmptyView, @NonNull TextView txtLoadingError,
            @NonNull TextView txtMyFiles, @NonNull TextView txtSearchE2e,
            @NonNull TextView txtWhiteboards) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClearSearchView = btnClearSearchView;
        this.btnClose = btnClose;
        this.edtSearch = edtSearch;
        this.filtersBtn = filtersBtn;
        this.listContainer = listContainer;
        this.listViewDocs = listViewDocs;
        this.listViewPersonalFiles = listViewPersonalFiles;
        this.listViewSharedFiles = listViewSharedFiles;
        this.listViewWhiteBoard = listViewWhiteBoard;
        this.panelConnectionAlert = panelConnectionAlert;
        this.panelContent = panelContent;
        this.panelDocs = panelDocs;
        this.panelEmptyView = panelEmptyView;
        this.panelOperator = panelOperator;
        this.panelPerson = panelPerson;
        this.panelSearch = panelSearch;
        this.panelShared = panelShared;
        this.panelSortBy = panelSortBy;
        this.panelTitleBar = panelTitleBar;
        this.panelTitleCenter = panelTitleCenter;
        this.panelWhiteboard = panelWhiteboard;
        this.sortByButton = sortByButton;
        this.txtAllFiles = txtAllFiles;
        this.txtContentLoading = txtContentLoading;
        this.txtDocs = txtDocs;
        this.txtEmptyView = txtEmptyView;
        this.txtLoadingError = txtLoadingError;
        this.txtMyFiles = txtMyFiles;
        this.txtSearchE2e = txtSearchE2e;
        this.txtWhiteboards = txtWhiteboards;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returned as RelativeLayout, the narrowed type of the ViewBinding root, so callers can
        // use RelativeLayout methods without a cast.
        return rootView;
    }

    @NonNull
    public static ZmMmContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root's layout_* attributes cannot be turned into layout
        // params, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false so inflate returns
        // the layout root. When attachToParent is true, the root is added by hand below, which
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.zm_mm_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmContentBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // The ID is stored before each lookup, so after a break, id names the view that broke the
        // chain. For example, if the first twelve children are present and panelDocs is missing,
        // the exception names panelDocs's resource and the 18 later IDs are never searched.
        missingId: {
            id = R.id.btnBack;
            // ViewBindings.findChildViewById searches the root's descendants and returns null on
            // no match, which is the only signal used to detect a missing view.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnClearSearchView;
            Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            // The field names come from the layout IDs with underscores turned into camel case, so
            // this lookup by filters_btn fills filtersBtn. Renaming the ID in the layout means
            // changing this line, the field and the constructor argument together.
            id = R.id.filters_btn;
            Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
            if (filtersBtn == null) {
                break missingId;
            }

            id = R.id.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.listViewDocs;
            // This and the next three lookups fill same-typed list fields. Each variable must pair
            // with its own ID, because a swapped ID would bind a list to the wrong field with no
            // compile error.
            MMContentAllFilesListView listViewDocs = ViewBindings.findChildViewById(rootView, id);
            if (listViewDocs == null) {
                break missingId;
            }

            id = R.id.listViewPersonalFiles;
            MMContentAllFilesListView listViewPersonalFiles = ViewBindings.findChildViewById(rootView, id);
            if (listViewPersonalFiles == null) {
                break missingId;
            }

            id = R.id.listViewSharedFiles;
            MMContentAllFilesListView listViewSharedFiles = ViewBindings.findChildViewById(rootView, id);
            if (listViewSharedFiles == null) {
                break missingId;
            }

            id = R.id.listViewWhiteBoard;
            MMContentAllFilesListView listViewWhiteBoard = ViewBindings.findChildViewById(rootView, id);
            if (listViewWhiteBoard == null) {
                break missingId;
            }

            id = R.id.panelConnectionAlert;
            // A null here stops the chain like any other step, so panelConnectionAlert is required
            // even though it is a custom view class rather than a framework widget.
            IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
            if (panelConnectionAlert == null) {
                break missingId;
            }

            id = R.id.panelContent;
            LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }

            id = R.id.panelDocs;
            RelativeLayout panelDocs = ViewBindings.findChildViewById(rootView, id);
            if (panelDocs == null) {
                break missingId;
            }

            id = R.id.panelEmptyView;
            LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (panelEmptyView == null) {
                break missingId;
            }

            id = R.id.panelOperator;
            LinearLayout panelOperator = ViewBindings.findChildViewById(rootView, id);
            if (panelOperator == null) {
                break missingId;
            }

            id = R.id.panelPerson;
            RelativeLayout panelPerson = ViewBindings.findChildViewById(rootView, id);
            if (panelPerson == null) {
                break missingId;
            }

            id = R.id.panelSearch;
            RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
            if (panelSearch == null) {
                break missingId;
            }

            id = R.id.panelShared;
            RelativeLayout panelShared = ViewBindings.findChildViewById(rootView, id);
            if (panelShared == null) {
                break missingId;
            }

            // The ID is snake case, panel_sort_by, while the field is panelSortBy. An error
            // message from this step shows the snake-case resource name, not the field name.
            id = R.id.panel_sort_by;
            RelativeLayout panelSortBy = ViewBindings.findChildViewById(rootView, id);
            if (panelSortBy == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.panelTitleCenter;
            LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleCenter == null) {
                break missingId;
            }

            id = R.id.panelWhiteboard;
            RelativeLayout panelWhiteboard = ViewBindings.findChildViewById(rootView, id);
            if (panelWhiteboard == null) {
                break missingId;
            }

            // Like the other lookups, this needs only the ID to match: the declared TextView type
            // is taken on trust from the layout, and findChildViewById does no type check of its
            // own.
            id = R.id.sort_by_button;
            TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
            if (sortByButton == null) {
                break missingId;
            }

            id = R.id.txtAllFiles;
            TextView txtAllFiles = ViewBindings.findChildViewById(rootView, id);
            if (txtAllFiles == null) {
                break missingId;
            }

            id = R.id.txtContentLoading;
            TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
            if (txtContentLoading == null) {
                break missingId;
            }

            id = R.id.txtDocs;
            TextView txtDocs = ViewBindings.findChildViewById(rootView, id);
            if (txtDocs == null) {
                break missingId;
            }

            id = R.id.txtEmptyView;
            TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptyView == null) {
                break missingId;
            }

            id = R.id.txtLoadingError;
            TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
            if (txtLoadingError == null) {
                break missingId;
            }

            id = R.id.txtMyFiles;
            TextView txtMyFiles = ViewBindings.findChildViewById(rootView, id);
            if (txtMyFiles == null) {
                break missingId;
            }

            id = R.id.txtSearchE2e;
            TextView txtSearchE2e = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchE2e == null) {
                break missingId;
            }

            // Last of the 31 checks. Reaching the return below means every required child was
            // found under the root.
            id = R.id.txtWhiteboards;
            TextView txtWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (txtWhiteboards == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child was found. A layout whose
            // root is another type throws ClassCastException here, not the missing-view
            // NullPointerException.
            return new ZmMmContentBinding((RelativeLayout) rootView, btnBack, btnClearSearchView,
                    btnClose, edtSearch, filtersBtn, listContainer, listViewDocs,
                    listViewPersonalFiles, listViewSharedFiles, listViewWhiteBoard,
                    panelConnectionAlert, panelContent, panelDocs, panelEmptyView, panelOperator,
                    panelPerson, panelSearch, panelShared, panelSortBy, panelTitleBar,
                    panelTitleCenter, panelWhiteboard, sortByButton, txtAllFiles, txtContentLoading,
                    txtDocs, txtEmptyView, txtLoadingError, txtMyFiles, txtSearchE2e,
                    txtWhiteboards);
        }
        // Runs only after a break, with id holding the first missing view's ID. getResourceName
        // turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
