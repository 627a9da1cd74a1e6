/*
 * Binds a LinearLayout root with a title bar, back, close and save buttons, a country-code
 * selector and its text, a number field, an options scroll view and two more views. Each child is
 * resolved by id into a final field. inflate inflates the layout and passes the root to bind, and
 * bind may also wrap a tree built elsewhere. bind tries eleven ids in a fixed order and throws at
 * the first missing one, so a returned binding never holds null children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentSelectCallOutNumberBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnSave;

    /**
     * Declared as LinearLayout, and the typed local in bind makes a view of another class with
     * this id throw ClassCastException.
     */
    @NonNull
    public final LinearLayout btnSelectCountryCode;

    @NonNull
    public final EditText edtNumber;

    @NonNull
    public final FrameLayout leftButton;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * getRoot returns this as a LinearLayout, and bind casts the given root to this type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtCountryCode;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View viewRight;

    /**
     * The constructor is private, so instances come only from bind, and it stores the references
     * without checking them.
     */
    private ZmFragmentSelectCallOutNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull Button btnClose, @NonNull Button btnSave, @NonNull LinearLayout btnSelectCountryCode,
            @NonNull EditText edtNumber, @NonNull FrameLayout leftButton, @NonNull ScrollView panelOptions,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtCountryCode,
            @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.btnSelectCountryCode = btnSelectCountryCode;
        this.edtNumber = edtNumber;
        this.leftButton = leftButton;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.txtCountryCode = txtCountryCode;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentSelectCallOutNumberBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups run in field order, and the first null breaks out, so later ids are not
            // checked. A layout missing both btnBack and viewRight reports btnBack.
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

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnSelectCountryCode;
            LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCountryCode == null) {
                break missingId;
            }

            id = R.id.edtNumber;
            EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtNumber == null) {
                break missingId;
            }

            // leftButton is a FrameLayout with its own id, distinct from btnBack, and both are
            // required.
            id = R.id.leftButton;
            FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.panelTitleBar;
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // This is the last required id, and control reaches the constructor call only when it
            // resolves.
            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list. Several parameters
            // share a type (Button, LinearLayout), so swapping two of them would still compile.
            return new ZmFragmentSelectCallOutNumberBinding((LinearLayout) rootView, btnBack, btnClose, btnSave,
                    btnSelectCountryCode, edtNumber, leftButton, panelOptions, panelTitleBar, txtCountryCode, txtTitle,
                    viewRight);
        }
        // Only the break path gets here; id is the failing lookup, and its resource name ends up
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmFragmentSelectCallOutNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentSelectCallOutNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the tree is returned detached, and parent, when given, only
        // informs layout params.
        View root = inflater.inflate(R.layout.zm_fragment_select_call_out_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
