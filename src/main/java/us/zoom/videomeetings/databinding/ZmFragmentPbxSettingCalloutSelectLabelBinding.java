/*
 * Binds the eleven child views of the zm_fragment_pbx_setting_callout_select_label layout, plus
 * its LinearLayout root, to final fields. inflate builds the tree from that layout and passes its
 * root to bind. bind looks up each child by ID in alphabetical order of field name and builds the
 * binding only when all eleven are present. On the first miss it throws a NullPointerException
 * naming that ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * Instances exist only through bind, because the constructor is private and bind is its only
 * caller.
 */
public final class ZmFragmentPbxSettingCalloutSelectLabelBinding implements ViewBinding {

    @NonNull
    public final ZMSettingsCategory catCallOutLabelTarget;

    @NonNull
    public final LinearLayout optionCallOutLabelTargetNoSetTip;

    @NonNull
    public final ScrollView panelOptions;

    /**
     * The five RadioButton fields are found by five distinct IDs. bind does not check that they
     * sit inside radioGroupCallOutType, only that each ID resolves somewhere under the root.
     */
    @NonNull
    public final RadioButton radioCallOutHome;

    @NonNull
    public final RadioButton radioCallOutMobile;

    @NonNull
    public final RadioButton radioCallOutNone;

    @NonNull
    public final RadioButton radioCallOutOffice;

    @NonNull
    public final RadioButton radioCallOutOther;

    /**
     * bind casts the group and reads no checked state, so whichever button the layout marks as
     * checked is what callers see at first.
     */
    @NonNull
    public final RadioGroup radioGroupCallOutType;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    /**
     * Looked up last, so if it is the only view missing, all ten earlier lookups have already
     * succeeded before the exception is thrown.
     */
    @NonNull
    public final TextView txtLabelState;

    /**
     * The root passed to bind, cast to LinearLayout and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The argument order must match the single call in bind. Five parameters are RadioButtons, so
     * swapping two would compile but bind the wrong buttons to the fields.
     */
    private ZmFragmentPbxSettingCalloutSelectLabelBinding(@NonNull LinearLayout rootView, @NonNull ZMSettingsCategory catCallOutLabelTarget, @NonNull LinearLayout optionCallOutLabelTargetNoSetTip, @NonNull ScrollView panelOptions, @NonNull RadioButton radioCallOutHome, @NonNull RadioButton radioCallOutMobile, @NonNull RadioButton radioCallOutNone, @NonNull RadioButton radioCallOutOffice, @NonNull RadioButton radioCallOutOther, @NonNull RadioGroup radioGroupCallOutType, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtLabelState) {
        this.rootView = rootView;
        this.catCallOutLabelTarget = catCallOutLabelTarget;
        this.optionCallOutLabelTargetNoSetTip = optionCallOutLabelTargetNoSetTip;
        this.panelOptions = panelOptions;
        this.radioCallOutHome = radioCallOutHome;
        this.radioCallOutMobile = radioCallOutMobile;
        this.radioCallOutNone = radioCallOutNone;
        this.radioCallOutOffice = radioCallOutOffice;
        this.radioCallOutOther = radioCallOutOther;
        this.radioGroupCallOutType = radioGroupCallOutType;
        this.topBar = topBar;
        this.txtLabelState = txtLabelState;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root has no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutSelectLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. With attachToParent true, addView below attaches it, and a null
        // parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_callout_select_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingCalloutSelectLabelBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the throw at the end always names the view that
        // was missing. For example, with R.id.radioCallOutNone absent, the home and mobile buttons
        // are found, office, other, the group, topBar and txtLabelState are skipped, and the
        // message names radioCallOutNone.
        int id = R.id.catCallOutLabelTarget;
        ZMSettingsCategory catCallOutLabelTarget = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
        if (catCallOutLabelTarget != null) {
            id = R.id.optionCallOutLabelTargetNoSetTip;
            LinearLayout optionCallOutLabelTargetNoSetTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionCallOutLabelTargetNoSetTip != null) {
                id = R.id.panelOptions;
                ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (panelOptions != null) {
                    id = R.id.radioCallOutHome;
                    RadioButton radioCallOutHome = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                    if (radioCallOutHome != null) {
                        id = R.id.radioCallOutMobile;
                        RadioButton radioCallOutMobile = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (radioCallOutMobile != null) {
                            id = R.id.radioCallOutNone;
                            RadioButton radioCallOutNone = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (radioCallOutNone != null) {
                                id = R.id.radioCallOutOffice;
                                RadioButton radioCallOutOffice = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                if (radioCallOutOffice != null) {
                                    id = R.id.radioCallOutOther;
                                    RadioButton radioCallOutOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                                    if (radioCallOutOther != null) {
                                        // Each cast is unchecked until runtime: if this ID were
                                        // declared on a view that is not a RadioGroup, bind would
                                        // throw ClassCastException here rather than the
                                        // missing-view exception.
                                        id = R.id.radioGroupCallOutType;
                                        RadioGroup radioGroupCallOutType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                        if (radioGroupCallOutType != null) {
                                            id = R.id.topBar;
                                            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
                                            if (topBar != null) {
                                                id = R.id.txtLabelState;
                                                TextView txtLabelState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (txtLabelState != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // non-null. The cast of the root to LinearLayout
                                                    // happens here and throws ClassCastException for any
                                                    // other root class.
                                                    return new ZmFragmentPbxSettingCalloutSelectLabelBinding((LinearLayout) rootView, catCallOutLabelTarget, optionCallOutLabelTargetNoSetTip, panelOptions, radioCallOutHome, radioCallOutMobile, radioCallOutNone, radioCallOutOffice, radioCallOutOther, radioGroupCallOutType, topBar, txtLabelState);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here. getResourceName turns the saved id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
