/*
 * Binds the seventeen child views of the zm_fragment_pbx_setting_call_out layout, plus its
 * LinearLayout root, to typed, final fields. inflate builds the tree from that layout and forwards
 * its root to bind. bind looks up each child by ID in turn and calls the private constructor only
 * when all seventeen are found. Otherwise it throws, naming the first ID in lookup order that
 * could not be found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * The constructor is private and is called only from bind, so every instance comes from bind,
 * either directly or through inflate.
 */
public final class ZmFragmentPbxSettingCallOutBinding implements ViewBinding {

    @NonNull
    public final Button btnContinue;

    /**
     * Typed as LinearLayout, not Button. If the layout puts this ID on another view class, bind
     * fails with ClassCastException at its cast.
     */
    @NonNull
    public final LinearLayout btnSelectCountryCode;

    @NonNull
    public final Button btnTurnOff;

    /**
     * These three fields share the ZMSettingsCategory type but come from three separate IDs, so
     * each cast is checked on its own view.
     */
    @NonNull
    public final ZMSettingsCategory catCallOutLabelTarget;

    @NonNull
    public final ZMSettingsCategory catCallOutPhoneNumberTarget;

    @NonNull
    public final ZMSettingsCategory catTogglePress1Connect;

    /**
     * bind only casts this view and sets no checked state, so callers see whatever state the
     * layout declares.
     */
    @NonNull
    public final ZMCheckedTextView checkTogglePress1Connect;

    /**
     * editNumber, panelOptions and topBar reuse ID names found in the callout label binding. Each
     * binding searches only under its own root, so the two never share instances.
     */
    @NonNull
    public final EditText editNumber;

    @NonNull
    public final TextView labelTextId;

    @NonNull
    public final LinearLayout optionCallOutLabelTargetNoSetTip;

    @NonNull
    public final LinearLayout optionTogglePress1Connect;

    /**
     * Lookup matches descendants at any depth, so other bound views may sit inside this ScrollView
     * and still be found from the root.
     */
    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final TextView phoneNumberTitle;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtCountryCode;

    @NonNull
    public final TextView txtEditNumberTips;

    @NonNull
    public final TextView txtLabelTitle;

    /**
     * Same object that was passed to bind, cast to LinearLayout; getRoot returns it as is.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The argument order must match the single call in bind. Many parameters share a type
     * (TextView, LinearLayout, ZMSettingsCategory, Button), so swapped arguments would still
     * compile but would fill the wrong fields.
     */
    private ZmFragmentPbxSettingCallOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull LinearLayout btnSelectCountryCode, @NonNull Button btnTurnOff, @NonNull ZMSettingsCategory catCallOutLabelTarget, @NonNull ZMSettingsCategory catCallOutPhoneNumberTarget, @NonNull ZMSettingsCategory catTogglePress1Connect, @NonNull ZMCheckedTextView checkTogglePress1Connect, @NonNull EditText editNumber, @NonNull TextView labelTextId, @NonNull LinearLayout optionCallOutLabelTargetNoSetTip, @NonNull LinearLayout optionTogglePress1Connect, @NonNull ScrollView panelOptions, @NonNull TextView phoneNumberTitle, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtCountryCode, @NonNull TextView txtEditNumberTips, @NonNull TextView txtLabelTitle) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnSelectCountryCode = btnSelectCountryCode;
        this.btnTurnOff = btnTurnOff;
        this.catCallOutLabelTarget = catCallOutLabelTarget;
        this.catCallOutPhoneNumberTarget = catCallOutPhoneNumberTarget;
        this.catTogglePress1Connect = catTogglePress1Connect;
        this.checkTogglePress1Connect = checkTogglePress1Connect;
        this.editNumber = editNumber;
        this.labelTextId = labelTextId;
        this.optionCallOutLabelTargetNoSetTip = optionCallOutLabelTargetNoSetTip;
        this.optionTogglePress1Connect = optionTogglePress1Connect;
        this.panelOptions = panelOptions;
        this.phoneNumberTitle = phoneNumberTitle;
        this.topBar = topBar;
        this.txtCountryCode = txtCountryCode;
        this.txtEditNumberTips = txtEditNumberTips;
        this.txtLabelTitle = txtLabelTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingCallOutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no parent-derived layout params and leaves it unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingCallOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false even when attachToParent is true. Attachment is done by addView
        // below, so the root passed to bind is always the inflated layout root and not the parent.
        // A null parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_call_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingCallOutBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of field name, and id is reassigned before each one so
        // it always names the view being sought. For example, if btnContinue and
        // btnSelectCountryCode are found but R.id.btnTurnOff is absent, control drops straight to
        // the throw with id equal to R.id.btnTurnOff, and the remaining fourteen views are never
        // searched.
        int id = R.id.btnContinue;
        Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnContinue != null) {
            id = R.id.btnSelectCountryCode;
            LinearLayout btnSelectCountryCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSelectCountryCode != null) {
                id = R.id.btnTurnOff;
                Button btnTurnOff = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnTurnOff != null) {
                    id = R.id.catCallOutLabelTarget;
                    ZMSettingsCategory catCallOutLabelTarget = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                    if (catCallOutLabelTarget != null) {
                        id = R.id.catCallOutPhoneNumberTarget;
                        ZMSettingsCategory catCallOutPhoneNumberTarget = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                        if (catCallOutPhoneNumberTarget != null) {
                            id = R.id.catTogglePress1Connect;
                            ZMSettingsCategory catTogglePress1Connect = (ZMSettingsCategory) ViewBindings.findChildViewById(rootView, id);
                            if (catTogglePress1Connect != null) {
                                id = R.id.checkTogglePress1Connect;
                                ZMCheckedTextView checkTogglePress1Connect = (ZMCheckedTextView) ViewBindings.findChildViewById(rootView, id);
                                if (checkTogglePress1Connect != null) {
                                    id = R.id.editNumber;
                                    EditText editNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (editNumber != null) {
                                        id = R.id.labelTextId;
                                        TextView labelTextId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelTextId != null) {
                                            id = R.id.optionCallOutLabelTargetNoSetTip;
                                            LinearLayout optionCallOutLabelTargetNoSetTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (optionCallOutLabelTargetNoSetTip != null) {
                                                id = R.id.optionTogglePress1Connect;
                                                LinearLayout optionTogglePress1Connect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (optionTogglePress1Connect != null) {
                                                    id = R.id.panelOptions;
                                                    ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (panelOptions != null) {
                                                        id = R.id.phoneNumberTitle;
                                                        TextView phoneNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (phoneNumberTitle != null) {
                                                            id = R.id.topBar;
                                                            ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
                                                            if (topBar != null) {
                                                                id = R.id.txtCountryCode;
                                                                TextView txtCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (txtCountryCode != null) {
                                                                    id = R.id.txtEditNumberTips;
                                                                    TextView txtEditNumberTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtEditNumberTips != null) {
                                                                        id = R.id.txtLabelTitle;
                                                                        TextView txtLabelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtLabelTitle != null) {
                                                                            // Reached only after all seventeen lookups returned
                                                                            // non-null. The root is cast to LinearLayout only
                                                                            // here, so a wrong root class shows up only once
                                                                            // every child has been found.
                                                                            return new ZmFragmentPbxSettingCallOutBinding((LinearLayout) rootView, btnContinue, btnSelectCountryCode, btnTurnOff, catCallOutLabelTarget, catCallOutPhoneNumberTarget, catTogglePress1Connect, checkTogglePress1Connect, editNumber, labelTextId, optionCallOutLabelTargetNoSetTip, optionTogglePress1Connect, panelOptions, phoneNumberTitle, topBar, txtCountryCode, txtEditNumberTips, txtLabelTitle);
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
                            }
                        }
                    }
                }
            }
        }
        // Every failing branch ends here with a NullPointerException whose message ends in the
        // package:type/entry name of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
