/*
 * Holds references to the eight required views of
 * R.layout.zm_fragment_pbx_setting_fowrard_time_limit: panelOptions, radioGroupTimeLimit, five
 * RadioButton fields and topBar. inflate creates the layout and passes its root to bind, which
 * finds each view by id and builds the binding with the root cast to LinearLayout. Which
 * time-limit button is checked lives only in the views; the binding keeps no value of its own. A
 * missing id makes bind throw a NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxSettingFowrardTimeLimitBinding implements ViewBinding {
    @NonNull
    public final ScrollView panelOptions;
    /**
     * The group and its five buttons are separate lookups; bind does not check that the buttons
     * sit inside the group.
     */
    @NonNull
    public final RadioGroup radioGroupTimeLimit;
    /**
     * The binding attaches no duration value to these fields; only each view id ties a button to
     * its field.
     */
    @NonNull
    public final RadioButton radioTimeLimit15Min;
    @NonNull
    public final RadioButton radioTimeLimit1Hour;
    @NonNull
    public final RadioButton radioTimeLimit2Hour;
    @NonNull
    public final RadioButton radioTimeLimit30Min;
    @NonNull
    public final RadioButton radioTimeLimitUntilStop;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    /**
     * Same object bind received, narrowed to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind; the arguments are stored without any check.
     */
    private ZmFragmentPbxSettingFowrardTimeLimitBinding(@NonNull LinearLayout rootView,
            @NonNull ScrollView panelOptions, @NonNull RadioGroup radioGroupTimeLimit,
            @NonNull RadioButton radioTimeLimit15Min, @NonNull RadioButton radioTimeLimit1Hour,
            @NonNull RadioButton radioTimeLimit2Hour, @NonNull RadioButton radioTimeLimit30Min,
            @NonNull RadioButton radioTimeLimitUntilStop, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.panelOptions = panelOptions;
        this.radioGroupTimeLimit = radioGroupTimeLimit;
        this.radioTimeLimit15Min = radioTimeLimit15Min;
        this.radioTimeLimit1Hour = radioTimeLimit1Hour;
        this.radioTimeLimit2Hour = radioTimeLimit2Hour;
        this.radioTimeLimit30Min = radioTimeLimit30Min;
        this.radioTimeLimitUntilStop = radioTimeLimitUntilStop;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentPbxSettingFowrardTimeLimitBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no layout params and the
        // caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingFowrardTimeLimitBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's own root; attaching, if
        // asked, happens below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.zm_fragment_pbx_setting_fowrard_time_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentPbxSettingFowrardTimeLimitBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // Lookups follow statement order, not duration order: radioTimeLimit30Min is checked
            // after radioTimeLimit2Hour, so missing both it and topBar reports
            // radioTimeLimit30Min.
            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.radioGroupTimeLimit;
            RadioGroup radioGroupTimeLimit = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupTimeLimit == null) {
                break missingId;
            }

            id = R.id.radioTimeLimit15Min;
            RadioButton radioTimeLimit15Min = ViewBindings.findChildViewById(rootView, id);
            if (radioTimeLimit15Min == null) {
                break missingId;
            }

            id = R.id.radioTimeLimit1Hour;
            RadioButton radioTimeLimit1Hour = ViewBindings.findChildViewById(rootView, id);
            if (radioTimeLimit1Hour == null) {
                break missingId;
            }

            id = R.id.radioTimeLimit2Hour;
            RadioButton radioTimeLimit2Hour = ViewBindings.findChildViewById(rootView, id);
            if (radioTimeLimit2Hour == null) {
                break missingId;
            }

            id = R.id.radioTimeLimit30Min;
            RadioButton radioTimeLimit30Min = ViewBindings.findChildViewById(rootView, id);
            if (radioTimeLimit30Min == null) {
                break missingId;
            }

            id = R.id.radioTimeLimitUntilStop;
            RadioButton radioTimeLimitUntilStop = ViewBindings.findChildViewById(rootView, id);
            if (radioTimeLimitUntilStop == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the five RadioButton arguments share
            // a type, so they must stay in constructor order or they would land in the wrong
            // fields.
            return new ZmFragmentPbxSettingFowrardTimeLimitBinding((LinearLayout) rootView,
                    panelOptions, radioGroupTimeLimit, radioTimeLimit15Min, radioTimeLimit1Hour,
                    radioTimeLimit2Hour, radioTimeLimit30Min, radioTimeLimitUntilStop, topBar);
        }
        // id holds the failing lookup's id; getResourceName gives its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
