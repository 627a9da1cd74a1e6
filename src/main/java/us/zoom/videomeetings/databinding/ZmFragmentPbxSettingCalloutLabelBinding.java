/*
 * Binds the four child views of the zm_fragment_pbx_setting_callout_label layout, plus its
 * LinearLayout root, to final fields. inflate builds the tree from that layout and passes its root
 * to bind. bind finds btnSave, editNumber, panelOptions and topBar by ID and constructs the
 * binding only when all four exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingCalloutLabelBinding implements ViewBinding {

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText editNumber;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    /**
     * The same view that bind received, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the only place an instance is made. The parameters must follow the order
     * used in that call.
     */
    private ZmFragmentPbxSettingCalloutLabelBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull EditText editNumber, @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.editNumber = editNumber;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutLabelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ZmFragmentPbxSettingCalloutLabelBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutLabelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the inflated root detached so that addView below controls attachment. A null
        // viewGroup with attachToParent true throws NullPointerException at that call.
        View view = layoutInflater.inflate(R.layout.zm_fragment_pbx_setting_callout_label, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ZmFragmentPbxSettingCalloutLabelBinding.bind(view);
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutLabelBinding bind(@NonNull View rootView) {
        // id tracks the ID currently being sought. If editNumber is missing, for example,
        // panelOptions and topBar are not searched and the thrown message names editNumber.
        int id = R.id.btnSave;
        Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnSave != null) {
            id = R.id.editNumber;
            EditText editNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editNumber != null) {
                id = R.id.panelOptions;
                ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (panelOptions != null) {
                    id = R.id.topBar;
                    ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
                    if (topBar != null) {
                        // The cast of rootView to LinearLayout happens only after all four lookups
                        // succeed, and throws ClassCastException for any other root class.
                        return new ZmFragmentPbxSettingCalloutLabelBinding((LinearLayout) rootView, btnSave, editNumber, panelOptions, topBar);
                    }
                }
            }
        }
        // Shared failure path: the full resource name of the first missing ID is appended to the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
