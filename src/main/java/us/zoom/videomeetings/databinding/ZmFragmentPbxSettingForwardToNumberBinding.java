/*
 * Holds references to the six required views of
 * R.layout.zm_fragment_pbx_setting_forward_to_number, including editNumber and txtCountryCode.
 * inflate passes the new root to bind, which looks up btnSave, btnSelectCountryCode, editNumber,
 * panelOptions, topBar and txtCountryCode in that order and stores them with the root cast to
 * LinearLayout. The first id not found ends the lookups and is named in a NullPointerException, so
 * a partly filled binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingForwardToNumberBinding implements ViewBinding {
    @NonNull
    public final ZMPrismButton btnSave;
    @NonNull
    public final LinearLayout btnSelectCountryCode;
    /**
     * The binding only references this EditText; it neither reads nor holds the entered number.
     */
    @NonNull
    public final EditText editNumber;
    @NonNull
    public final ScrollView panelOptions;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final TextView txtCountryCode;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ZmFragmentPbxSettingForwardToNumberBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismButton btnSave, @NonNull LinearLayout btnSelectCountryCode,
            @NonNull EditText editNumber, @NonNull ScrollView panelOptions,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtCountryCode) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSelectCountryCode = btnSelectCountryCode;
        this.editNumber = editNumber;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
        this.txtCountryCode = txtCountryCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that bind received.
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingForwardToNumberBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingForwardToNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; with attachToRoot false the call returns the
        // layout's own root, which is added on the next lines when attachToParent is true, and a
        // non-null parent is needed then.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_forward_to_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingForwardToNumberBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // As btnSave is checked first, missing both it and editNumber reports btnSave and
            // leaves editNumber unsearched.
            id = R.id.btnSave;
            ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnSelectCountryCode;
            LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCountryCode == null) {
                break missingId;
            }

            id = R.id.editNumber;
            EditText editNumber = ViewBindings.findChildViewById(rootView, id);
            if (editNumber == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtCountryCode;
            TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryCode == null) {
                break missingId;
            }

            // Arguments must follow the constructor's order; a rootView that is not a LinearLayout
            // fails this cast with ClassCastException.
            return new ZmFragmentPbxSettingForwardToNumberBinding((LinearLayout) rootView, btnSave,
                    btnSelectCountryCode, editNumber, panelOptions, topBar, txtCountryCode);
        }
        // id holds the id whose lookup failed, turned into package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
