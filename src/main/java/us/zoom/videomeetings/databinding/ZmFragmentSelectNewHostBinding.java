/*
 * Binds a LinearLayout root with a title bar holding back and assign buttons, a search field, a
 * quick-search list, an empty-list tip and two more views. Each child is resolved by id into a
 * final field. inflate inflates the layout and hands it to bind, which can also wrap an existing
 * tree. bind resolves eight ids in a fixed order and throws on the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentSelectNewHostBinding implements ViewBinding {
    @NonNull
    public final QuickSearchListView attendeesListView;

    @NonNull
    public final Button btnAssign;

    /**
     * Declared as Button, so a view of a different class under this id throws ClassCastException
     * in bind.
     */
    @NonNull
    public final Button btnBack;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipNoParticipants;

    /**
     * This is a plain TextView, so only the standard TextView methods apply.
     */
    @NonNull
    public final TextView txtTitle;

    /**
     * Typed only as View, so a view of any class with this id satisfies bind.
     */
    @NonNull
    public final View viewRight;

    /**
     * The constructor is private, so instances come only from bind after every child was found.
     */
    private ZmFragmentSelectNewHostBinding(@NonNull LinearLayout rootView,
            @NonNull QuickSearchListView attendeesListView, @NonNull Button btnAssign, @NonNull Button btnBack,
            @NonNull EditText edtSearch, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull TextView tipNoParticipants, @NonNull TextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.attendeesListView = attendeesListView;
        this.btnAssign = btnAssign;
        this.btnBack = btnBack;
        this.edtSearch = edtSearch;
        this.panelTitleBar = panelTitleBar;
        this.tipNoParticipants = tipNoParticipants;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSelectNewHostBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        missingId: {
            // The list is checked first, so if it and btnAssign are both absent, the message names
            // attendeesListView.
            id = R.id.attendeesListView;
            QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
            if (attendeesListView == null) {
                break missingId;
            }

            id = R.id.btnAssign;
            Button btnAssign = ViewBindings.findChildViewById(rootView, id);
            if (btnAssign == null) {
                break missingId;
            }

            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            // The tip is required like the rest, so a layout that lacks it fails bind even when
            // the list is present.
            id = R.id.tipNoParticipants;
            TextView tipNoParticipants = ViewBindings.findChildViewById(rootView, id);
            if (tipNoParticipants == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // Several parameters share a type (Button, TextView), so the argument order here is
            // what keeps each field on its own view.
            return new ZmFragmentSelectNewHostBinding((LinearLayout) rootView, attendeesListView, btnAssign, btnBack,
                    edtSearch, panelTitleBar, tipNoParticipants, txtTitle, viewRight);
        }
        // Control reaches this line only through a break, and id identifies the failed lookup for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentSelectNewHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSelectNewHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then calling addView keeps the layout root as the return value.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.zm_fragment_select_new_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
