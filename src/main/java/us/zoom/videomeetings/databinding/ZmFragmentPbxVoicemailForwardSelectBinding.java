/*
 * Binds the voicemail forward-select layout to typed fields, so callers reach its views without
 * looking them up by id. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the eight required children in a fixed order and builds the binding only when all of
 * them are found. The first absent child stops the lookups and raises a NullPointerException that
 * names that child's resource. Once built, the binding keeps the root and its children in final
 * fields and never reassigns them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardSelectListView;

public final class ZmFragmentPbxVoicemailForwardSelectBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a layout whose root is another class fails
     * with ClassCastException rather than the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ZMEditText edtSearch;

    /**
     * Typed as the package's own list class, so callers can use its methods without a cast.
     */
    @NonNull
    public final PBXVoicemailForwardSelectListView multiSelectListView;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView tvEmptyView;

    @NonNull
    public final TextView tvSelectedCount;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    private ZmFragmentPbxVoicemailForwardSelectBinding(
        @NonNull LinearLayout rootView,
        @NonNull Button btnAdd,
        @NonNull Button btnCancel,
        @NonNull ZMEditText edtSearch,
        @NonNull PBXVoicemailForwardSelectListView multiSelectListView,
        @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
        @NonNull TextView tvEmptyView,
        @NonNull TextView tvSelectedCount,
        @NonNull ZMDynTextSizeTextView txtTitle
    ) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.edtSearch = edtSearch;
        this.multiSelectListView = multiSelectListView;
        this.panelTitleBar = panelTitleBar;
        this.tvEmptyView = tvEmptyView;
        this.tvSelectedCount = tvSelectedCount;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxVoicemailForwardSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailForwardSelectBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, and bind needs that root. A parent, when given, only supplies layout params;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_forward_select, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after the root is attached, so if a child is missing the root has already been
        // added to parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxVoicemailForwardSelectBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups follow field order. If btnAdd is found but btnCancel is not, id is left as
        // R.id.btnCancel and only that view is reported; the six after it are never looked up.
        missingId: {
            id = R.id.btnAdd;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            ZMEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.multiSelectListView;
            PBXVoicemailForwardSelectListView multiSelectListView = ViewBindings.findChildViewById(rootView, id);
            if (multiSelectListView == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.tvEmptyView;
            TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyView == null) {
                break missingId;
            }

            id = R.id.tvSelectedCount;
            TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ZmFragmentPbxVoicemailForwardSelectBinding((LinearLayout) rootView, btnAdd, btnCancel,
                    edtSearch, multiSelectListView, panelTitleBar, tvEmptyView, tvSelectedCount, txtTitle);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable name and not a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
