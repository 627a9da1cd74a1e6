/*
 * Holds typed, non-null references to the twenty-nine required views of
 * R.layout.zm_fragment_pbx_setting_forward, so a screen can reach them without its own
 * findViewById calls. Either inflate overload inflates that layout and passes the new root to
 * bind. bind looks each child up by id in a fixed order, then hands all of them, with the root
 * cast to LinearLayout, to the private constructor. Instances come only from bind, so every field
 * is filled before the object exists and is never reassigned. When an id is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

/**
 * An instance belongs to the one view tree it was bound from and keeps no other state; binding a
 * second tree needs a second inflate or bind call.
 */
public final class ZmFragmentPbxSettingForwardBinding implements ViewBinding {
    @NonNull
    public final ImageView btnCallForwardTargetClear;
    /**
     * Each of the five ZMSettingsCategory fields comes from its own id lookup; none is found
     * through another field.
     */
    @NonNull
    public final ZMSettingsCategory catCallForwardTarget;
    @NonNull
    public final ZMSettingsCategory catCallForwardToMail;
    @NonNull
    public final ZMSettingsCategory catTimeLimit;
    @NonNull
    public final ZMSettingsCategory catTogglePlayGreeting;
    @NonNull
    public final ZMSettingsCategory catTogglePress1;
    /**
     * The two ZMCheckedTextView fields expose checked state only through the views; the binding
     * reads or stores none of it.
     */
    @NonNull
    public final ZMCheckedTextView checkTogglePlayGreeting;
    @NonNull
    public final ZMCheckedTextView checkTogglePress1;
    /**
     * Six LinearLayout children are bound here, distinct from the root LinearLayout kept in
     * rootView.
     */
    @NonNull
    public final LinearLayout optionCallForwardTarget;
    @NonNull
    public final LinearLayout optionCallForwardTargetNoSetTip;
    @NonNull
    public final LinearLayout optionCallForwardToMail;
    @NonNull
    public final LinearLayout optionTimeLimit;
    @NonNull
    public final LinearLayout optionTogglePlayGreeting;
    @NonNull
    public final LinearLayout optionTogglePress1;
    @NonNull
    public final ScrollView panelOptions;
    /**
     * The four RadioButton fields are looked up directly by id, not fetched as children of
     * radioGroupCallForwrdType, so each has its own check in bind.
     */
    @NonNull
    public final RadioButton radioCallForwardToContacts;
    @NonNull
    public final RadioButton radioCallForwardToMail;
    @NonNull
    public final RadioButton radioCallForwardToNumber;
    @NonNull
    public final RadioButton radioCallForwardTurnOff;
    @NonNull
    public final RadioGroup radioGroupCallForwrdType;
    @NonNull
    public final ZMPrismButton rightButton;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    /**
     * The seven TextView fields are only references; the binding sets no text on them.
     */
    @NonNull
    public final TextView txtCallForwardTargetNoSetTip;
    @NonNull
    public final TextView txtCallForwardTargetValue;
    @NonNull
    public final TextView txtCallForwardToMailTips;
    @NonNull
    public final TextView txtForwardToMailGreetingName;
    @NonNull
    public final TextView txtTimeLimitValue;
    @NonNull
    public final TextView txtTogglePlayGreetingTips;
    @NonNull
    public final TextView txtTogglePress1Tips;
    /**
     * Kept private and reached through getRoot, which the ViewBinding interface requires; it is
     * the same object bind received, narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so that only bind can create instances after checking every view; the constructor
     * itself stores the arguments without any check.
     */
    private ZmFragmentPbxSettingForwardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnCallForwardTargetClear,
            @NonNull ZMSettingsCategory catCallForwardTarget,
            @NonNull ZMSettingsCategory catCallForwardToMail,
            @NonNull ZMSettingsCategory catTimeLimit,
            @NonNull ZMSettingsCategory catTogglePlayGreeting,
            @NonNull ZMSettingsCategory catTogglePress1,
            @NonNull ZMCheckedTextView checkTogglePlayGreeting,
            @NonNull ZMCheckedTextView checkTogglePress1,
            @NonNull LinearLayout optionCallForwardTarget,
            @NonNull LinearLayout optionCallForwardTargetNoSetTip,
            @NonNull LinearLayout optionCallForwardToMail,
            @NonNull LinearLayout optionTimeLimit,
            @NonNull LinearLayout optionTogglePlayGreeting,
            @NonNull LinearLayout optionTogglePress1,
            @NonNull ScrollView panelOptions,
            @NonNull RadioButton radioCallForwardToContacts,
            @NonNull RadioButton radioCallForwardToMail,
            @NonNull RadioButton radioCallForwardToNumber,
            @NonNull RadioButton radioCallForwardTurnOff,
            @NonNull RadioGroup radioGroupCallForwrdType,
            @NonNull ZMPrismButton rightButton,
            @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtCallForwardTargetNoSetTip,
            @NonNull TextView txtCallForwardTargetValue,
            @NonNull TextView txtCallForwardToMailTips,
            @NonNull TextView txtForwardToMailGreetingName,
            @NonNull TextView txtTimeLimitValue,
            @NonNull TextView txtTogglePlayGreetingTips,
            @NonNull TextView txtTogglePress1Tips) {
        this.rootView = rootView;
        this.btnCallForwardTargetClear = btnCallForwardTargetClear;
        this.catCallForwardTarget = catCallForwardTarget;
        this.catCallForwardToMail = catCallForwardToMail;
        this.catTimeLimit = catTimeLimit;
        this.catTogglePlayGreeting = catTogglePlayGreeting;
        this.catTogglePress1 = catTogglePress1;
        this.checkTogglePlayGreeting = checkTogglePlayGreeting;
        this.checkTogglePress1 = checkTogglePress1;
        this.optionCallForwardTarget = optionCallForwardTarget;
        this.optionCallForwardTargetNoSetTip = optionCallForwardTargetNoSetTip;
        this.optionCallForwardToMail = optionCallForwardToMail;
        this.optionTimeLimit = optionTimeLimit;
        this.optionTogglePlayGreeting = optionTogglePlayGreeting;
        this.optionTogglePress1 = optionTogglePress1;
        this.panelOptions = panelOptions;
        this.radioCallForwardToContacts = radioCallForwardToContacts;
        this.radioCallForwardToMail = radioCallForwardToMail;
        this.radioCallForwardToNumber = radioCallForwardToNumber;
        this.radioCallForwardTurnOff = radioCallForwardTurnOff;
        this.radioGroupCallForwrdType = radioGroupCallForwrdType;
        this.rightButton = rightButton;
        this.topBar = topBar;
        this.txtCallForwardTargetNoSetTip = txtCallForwardTargetNoSetTip;
        this.txtCallForwardTargetValue = txtCallForwardTargetValue;
        this.txtCallForwardToMailTips = txtCallForwardToMailTips;
        this.txtForwardToMailGreetingName = txtForwardToMailGreetingName;
        this.txtTimeLimitValue = txtTimeLimitValue;
        this.txtTogglePlayGreetingTips = txtTogglePlayGreetingTips;
        this.txtTogglePress1Tips = txtTogglePress1Tips;
    }

    /**
     * Returns the view bind was given, the top of the tree under which every field was found, with
     * the return type narrowed from View to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the layout's root
     * are not turned into layout params and the caller must add the root to a container itself.
     */
    @NonNull
    public static ZmFragmentPbxSettingForwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static ZmFragmentPbxSettingForwardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root rather than parent; parent still supplies layout params, and attaching is done
        // separately below so bind never sees the parent.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_forward, parent, false);
        if (attachToParent) {
            // Adding happens before bind, so if a required view is missing the exception is thrown
            // after the root is already a child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree carries all the required ids, such as one inflated elsewhere
     * from this layout; rootView itself must be a LinearLayout or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static ZmFragmentPbxSettingForwardBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on the first missing one, leaves the block with its id.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw after it, with id still
        // holding the failing id; a normal exit from the block cannot happen because it ends in
        // return.
        missingId: {
            // Lookups follow the statement order below, so if several ids are absent only the
            // first is reported; for example, missing both btnCallForwardTargetClear and topBar
            // yields a message about btnCallForwardTargetClear, and the later ids are never
            // searched.
            id = R.id.btnCallForwardTargetClear;
            // findChildViewById searches below rootView and returns null when nothing has the id;
            // the type comes from the assignment, so a view of another class under this id fails
            // with ClassCastException rather than null.
            ImageView btnCallForwardTargetClear = ViewBindings.findChildViewById(rootView, id);
            if (btnCallForwardTargetClear == null) {
                break missingId;
            }

            id = R.id.catCallForwardTarget;
            ZMSettingsCategory catCallForwardTarget = ViewBindings.findChildViewById(rootView, id);
            if (catCallForwardTarget == null) {
                break missingId;
            }

            id = R.id.catCallForwardToMail;
            ZMSettingsCategory catCallForwardToMail = ViewBindings.findChildViewById(rootView, id);
            if (catCallForwardToMail == null) {
                break missingId;
            }

            id = R.id.catTimeLimit;
            ZMSettingsCategory catTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (catTimeLimit == null) {
                break missingId;
            }

            id = R.id.catTogglePlayGreeting;
            ZMSettingsCategory catTogglePlayGreeting = ViewBindings.findChildViewById(rootView, id);
            if (catTogglePlayGreeting == null) {
                break missingId;
            }

            id = R.id.catTogglePress1;
            ZMSettingsCategory catTogglePress1 = ViewBindings.findChildViewById(rootView, id);
            if (catTogglePress1 == null) {
                break missingId;
            }

            id = R.id.checkTogglePlayGreeting;
            ZMCheckedTextView checkTogglePlayGreeting = ViewBindings.findChildViewById(rootView, id);
            if (checkTogglePlayGreeting == null) {
                break missingId;
            }

            id = R.id.checkTogglePress1;
            ZMCheckedTextView checkTogglePress1 = ViewBindings.findChildViewById(rootView, id);
            if (checkTogglePress1 == null) {
                break missingId;
            }

            // The option layouts are looked up independently of the categories above, so a layout
            // that nests them differently still binds as long as each id exists somewhere in the
            // subtree.
            id = R.id.optionCallForwardTarget;
            LinearLayout optionCallForwardTarget = ViewBindings.findChildViewById(rootView, id);
            if (optionCallForwardTarget == null) {
                break missingId;
            }

            id = R.id.optionCallForwardTargetNoSetTip;
            LinearLayout optionCallForwardTargetNoSetTip = ViewBindings.findChildViewById(rootView, id);
            if (optionCallForwardTargetNoSetTip == null) {
                break missingId;
            }

            id = R.id.optionCallForwardToMail;
            LinearLayout optionCallForwardToMail = ViewBindings.findChildViewById(rootView, id);
            if (optionCallForwardToMail == null) {
                break missingId;
            }

            id = R.id.optionTimeLimit;
            LinearLayout optionTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (optionTimeLimit == null) {
                break missingId;
            }

            id = R.id.optionTogglePlayGreeting;
            LinearLayout optionTogglePlayGreeting = ViewBindings.findChildViewById(rootView, id);
            if (optionTogglePlayGreeting == null) {
                break missingId;
            }

            id = R.id.optionTogglePress1;
            LinearLayout optionTogglePress1 = ViewBindings.findChildViewById(rootView, id);
            if (optionTogglePress1 == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.radioCallForwardToContacts;
            RadioButton radioCallForwardToContacts = ViewBindings.findChildViewById(rootView, id);
            if (radioCallForwardToContacts == null) {
                break missingId;
            }

            id = R.id.radioCallForwardToMail;
            RadioButton radioCallForwardToMail = ViewBindings.findChildViewById(rootView, id);
            if (radioCallForwardToMail == null) {
                break missingId;
            }

            id = R.id.radioCallForwardToNumber;
            RadioButton radioCallForwardToNumber = ViewBindings.findChildViewById(rootView, id);
            if (radioCallForwardToNumber == null) {
                break missingId;
            }

            id = R.id.radioCallForwardTurnOff;
            RadioButton radioCallForwardTurnOff = ViewBindings.findChildViewById(rootView, id);
            if (radioCallForwardTurnOff == null) {
                break missingId;
            }

            // The group is bound as its own field; bind does not check that the four radio buttons
            // above are its children.
            id = R.id.radioGroupCallForwrdType;
            RadioGroup radioGroupCallForwrdType = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupCallForwrdType == null) {
                break missingId;
            }

            id = R.id.rightButton;
            ZMPrismButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            // topBar and rightButton are separate lookups; bind checks no nesting between them.
            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtCallForwardTargetNoSetTip;
            TextView txtCallForwardTargetNoSetTip = ViewBindings.findChildViewById(rootView, id);
            if (txtCallForwardTargetNoSetTip == null) {
                break missingId;
            }

            id = R.id.txtCallForwardTargetValue;
            TextView txtCallForwardTargetValue = ViewBindings.findChildViewById(rootView, id);
            if (txtCallForwardTargetValue == null) {
                break missingId;
            }

            id = R.id.txtCallForwardToMailTips;
            TextView txtCallForwardToMailTips = ViewBindings.findChildViewById(rootView, id);
            if (txtCallForwardToMailTips == null) {
                break missingId;
            }

            id = R.id.txtForwardToMailGreetingName;
            TextView txtForwardToMailGreetingName = ViewBindings.findChildViewById(rootView, id);
            if (txtForwardToMailGreetingName == null) {
                break missingId;
            }

            id = R.id.txtTimeLimitValue;
            TextView txtTimeLimitValue = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeLimitValue == null) {
                break missingId;
            }

            id = R.id.txtTogglePlayGreetingTips;
            TextView txtTogglePlayGreetingTips = ViewBindings.findChildViewById(rootView, id);
            if (txtTogglePlayGreetingTips == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all twenty-nine children were found.
            id = R.id.txtTogglePress1Tips;
            TextView txtTogglePress1Tips = ViewBindings.findChildViewById(rootView, id);
            if (txtTogglePress1Tips == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; argument order here must match the
            // constructor's parameter order, since several arguments share a type and a swap would
            // compile but bind the wrong views.
            return new ZmFragmentPbxSettingForwardBinding((LinearLayout) rootView,
                    btnCallForwardTargetClear, catCallForwardTarget, catCallForwardToMail,
                    catTimeLimit, catTogglePlayGreeting, catTogglePress1,
                    checkTogglePlayGreeting, checkTogglePress1, optionCallForwardTarget,
                    optionCallForwardTargetNoSetTip, optionCallForwardToMail, optionTimeLimit,
                    optionTogglePlayGreeting, optionTogglePress1, panelOptions,
                    radioCallForwardToContacts, radioCallForwardToMail, radioCallForwardToNumber,
                    radioCallForwardTurnOff, radioGroupCallForwrdType, rightButton, topBar,
                    txtCallForwardTargetNoSetTip, txtCallForwardTargetValue,
                    txtCallForwardToMailTips, txtForwardToMailGreetingName, txtTimeLimitValue,
                    txtTogglePlayGreetingTips, txtTogglePress1Tips);
        }
        // getResourceName turns the id into package:type/entry form, so a missing topBar gives a
        // message ending in ":id/topBar".
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException rather than a null result, which keeps
        // the @NonNull return; a caller whose tree may lack a view must catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
