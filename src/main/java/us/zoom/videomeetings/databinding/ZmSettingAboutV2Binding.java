/*
 * Binds the zm_setting_about_v2 layout to an object exposing its LinearLayout root and twenty-four
 * named child views as final, non-null fields. Fourteen row containers are typed
 * ZMPrismLinearLayout, while btnOpenSource remains a plain LinearLayout; the other fields are
 * image, scroll, progress, top bar and text views. inflate creates the tree from the layout
 * resource and delegates to bind, and bind can also be called on a tree that is already built.
 * bind looks up each id in a fixed sequence and returns an instance only when all of them are
 * present, otherwise it throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding so getRoot can be reached through that interface.
 */
public final class ZmSettingAboutV2Binding implements ViewBinding {
    /**
     * Kept private with getRoot as its only accessor; its value comes from casting bind's
     * argument, not from an id lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismLinearLayout btnClearLog;

    @NonNull
    public final ZMPrismLinearLayout btnCommunityStandards;

    @NonNull
    public final ZMPrismLinearLayout btnDebugWebView;

    @NonNull
    public final ZMPrismLinearLayout btnFeedback;

    @NonNull
    public final ZMPrismLinearLayout btnGrievanceOfficer;

    @NonNull
    public final ZMPrismLinearLayout btnItemsOfService;

    @NonNull
    public final ZMPrismLinearLayout btnNetworkTest;

    /**
     * btnOpenSource is the only row field typed LinearLayout rather than ZMPrismLinearLayout, so
     * code that handles the rows as ZMPrismLinearLayout cannot include it without a different
     * type.
     */
    @NonNull
    public final LinearLayout btnOpenSource;

    @NonNull
    public final ZMPrismLinearLayout btnPrivacy;

    @NonNull
    public final ZMPrismLinearLayout btnRate;

    @NonNull
    public final ZMPrismLinearLayout btnRecommend;

    @NonNull
    public final ZMPrismLinearLayout btnReportProblem;

    @NonNull
    public final ZMPrismLinearLayout btnSendLog;

    @NonNull
    public final ZMPrismLinearLayout btnSendMemoryLog;

    @NonNull
    public final ImageView imgIndicatorNewVersion;

    /**
     * Typed ZMPrismLinearLayout, so the layout must declare that class or a subclass under the
     * optionVersion id.
     */
    @NonNull
    public final ZMPrismLinearLayout optionVersion;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ProgressBar progressBarCheckingUpdate;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtNetworkTest;

    @NonNull
    public final TextView txtReportProblem;

    @NonNull
    public final TextView txtSendFeedBack;

    @NonNull
    public final TextView txtVersion;

    @NonNull
    public final TextView txtVersionName;

    /**
     * Private, so every instance passes through bind and every argument is known to be non-null.
     * Argument order must match the call at the end of bind, since most parameters share the type
     * ZMPrismLinearLayout or TextView and a swap would still compile.
     */
    private ZmSettingAboutV2Binding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismLinearLayout btnClearLog,
            @NonNull ZMPrismLinearLayout btnCommunityStandards,
            @NonNull ZMPrismLinearLayout btnDebugWebView,
            @NonNull ZMPrismLinearLayout btnFeedback,
            @NonNull ZMPrismLinearLayout btnGrievanceOfficer,
            @NonNull ZMPrismLinearLayout btnItemsOfService,
            @NonNull ZMPrismLinearLayout btnNetworkTest, @NonNull LinearLayout btnOpenSource,
            @NonNull ZMPrismLinearLayout btnPrivacy, @NonNull ZMPrismLinearLayout btnRate,
            @NonNull ZMPrismLinearLayout btnRecommend, @NonNull ZMPrismLinearLayout btnReportProblem,
            @NonNull ZMPrismLinearLayout btnSendLog, @NonNull ZMPrismLinearLayout btnSendMemoryLog,
            @NonNull ImageView imgIndicatorNewVersion, @NonNull ZMPrismLinearLayout optionVersion,
            @NonNull ScrollView panelOptions, @NonNull ProgressBar progressBarCheckingUpdate,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtNetworkTest,
            @NonNull TextView txtReportProblem, @NonNull TextView txtSendFeedBack,
            @NonNull TextView txtVersion, @NonNull TextView txtVersionName) {
        this.rootView = rootView;
        this.btnClearLog = btnClearLog;
        this.btnCommunityStandards = btnCommunityStandards;
        this.btnDebugWebView = btnDebugWebView;
        this.btnFeedback = btnFeedback;
        this.btnGrievanceOfficer = btnGrievanceOfficer;
        this.btnItemsOfService = btnItemsOfService;
        this.btnNetworkTest = btnNetworkTest;
        this.btnOpenSource = btnOpenSource;
        this.btnPrivacy = btnPrivacy;
        this.btnRate = btnRate;
        this.btnRecommend = btnRecommend;
        this.btnReportProblem = btnReportProblem;
        this.btnSendLog = btnSendLog;
        this.btnSendMemoryLog = btnSendMemoryLog;
        this.imgIndicatorNewVersion = imgIndicatorNewVersion;
        this.optionVersion = optionVersion;
        this.panelOptions = panelOptions;
        this.progressBarCheckingUpdate = progressBarCheckingUpdate;
        this.topBar = topBar;
        this.txtNetworkTest = txtNetworkTest;
        this.txtReportProblem = txtReportProblem;
        this.txtSendFeedBack = txtSendFeedBack;
        this.txtVersion = txtVersion;
        this.txtVersionName = txtVersionName;
    }

    /**
     * Overrides the View-returning ViewBinding method with a LinearLayout return, so callers avoid
     * a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the new root has no parent and no layout params
     * generated from one; placement is left to the caller.
     */
    @NonNull
    public static ZmSettingAboutV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingAboutV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The parent only supplies layout
        // params for the root, and adding happens explicitly below, so the inflater returns the
        // root rather than the parent.
        View root = inflater.inflate(R.layout.zm_setting_about_v2, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required view is missing, the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ZmSettingAboutV2Binding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // id is overwritten before every lookup, so at any break it names the view just
            // searched for. If, say, txtVersion is missing, twenty-two lookups succeed first, the
            // exception names txtVersion, and txtVersionName is never searched.
            id = R.id.btnClearLog;
            // The generic result of findChildViewById is cast to ZMPrismLinearLayout on
            // assignment, so a view found under this id but of another class throws
            // ClassCastException instead of taking the missing-view path.
            ZMPrismLinearLayout btnClearLog = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLog == null) {
                break missingId;
            }

            id = R.id.btnCommunityStandards;
            ZMPrismLinearLayout btnCommunityStandards = ViewBindings.findChildViewById(rootView, id);
            if (btnCommunityStandards == null) {
                break missingId;
            }

            id = R.id.btnDebugWebView;
            ZMPrismLinearLayout btnDebugWebView = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugWebView == null) {
                break missingId;
            }

            id = R.id.btnFeedback;
            ZMPrismLinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btnGrievanceOfficer;
            ZMPrismLinearLayout btnGrievanceOfficer = ViewBindings.findChildViewById(rootView, id);
            if (btnGrievanceOfficer == null) {
                break missingId;
            }

            id = R.id.btnItemsOfService;
            ZMPrismLinearLayout btnItemsOfService = ViewBindings.findChildViewById(rootView, id);
            if (btnItemsOfService == null) {
                break missingId;
            }

            // This lookup uses the snake-case id btn_network_test while the local and the field
            // use btnNetworkTest, so searching the layout for the field name will not match;
            // txt_network_test below behaves the same.
            id = R.id.btn_network_test;
            ZMPrismLinearLayout btnNetworkTest = ViewBindings.findChildViewById(rootView, id);
            if (btnNetworkTest == null) {
                break missingId;
            }

            id = R.id.btnOpenSource;
            // Typed as plain LinearLayout, so any LinearLayout or subclass of it satisfies this
            // lookup.
            LinearLayout btnOpenSource = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSource == null) {
                break missingId;
            }

            id = R.id.btnPrivacy;
            ZMPrismLinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.btnRate;
            ZMPrismLinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btnRecommend;
            ZMPrismLinearLayout btnRecommend = ViewBindings.findChildViewById(rootView, id);
            if (btnRecommend == null) {
                break missingId;
            }

            id = R.id.btnReportProblem;
            ZMPrismLinearLayout btnReportProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnReportProblem == null) {
                break missingId;
            }

            id = R.id.btnSendLog;
            ZMPrismLinearLayout btnSendLog = ViewBindings.findChildViewById(rootView, id);
            if (btnSendLog == null) {
                break missingId;
            }

            id = R.id.btnSendMemoryLog;
            ZMPrismLinearLayout btnSendMemoryLog = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMemoryLog == null) {
                break missingId;
            }

            id = R.id.imgIndicatorNewVersion;
            ImageView imgIndicatorNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (imgIndicatorNewVersion == null) {
                break missingId;
            }

            id = R.id.optionVersion;
            ZMPrismLinearLayout optionVersion = ViewBindings.findChildViewById(rootView, id);
            if (optionVersion == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.progressBarCheckingUpdate;
            ProgressBar progressBarCheckingUpdate = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCheckingUpdate == null) {
                break missingId;
            }

            id = R.id.topBar;
            // The top bar must be a ZMPrismDefaultTopBar or subclass for the typed assignment to
            // succeed.
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txt_network_test;
            TextView txtNetworkTest = ViewBindings.findChildViewById(rootView, id);
            if (txtNetworkTest == null) {
                break missingId;
            }

            id = R.id.txtReportProblem;
            TextView txtReportProblem = ViewBindings.findChildViewById(rootView, id);
            if (txtReportProblem == null) {
                break missingId;
            }

            id = R.id.txtSendFeedBack;
            TextView txtSendFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (txtSendFeedBack == null) {
                break missingId;
            }

            id = R.id.txtVersion;
            TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
            if (txtVersion == null) {
                break missingId;
            }

            id = R.id.txtVersionName;
            TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
            if (txtVersionName == null) {
                break missingId;
            }

            // Only reached after every lookup succeeded. The cast of rootView throws
            // ClassCastException if the tree's root is not a LinearLayout, which is separate from
            // the missing-view error below.
            return new ZmSettingAboutV2Binding((LinearLayout) rootView, btnClearLog,
                    btnCommunityStandards, btnDebugWebView, btnFeedback, btnGrievanceOfficer,
                    btnItemsOfService, btnNetworkTest, btnOpenSource, btnPrivacy, btnRate,
                    btnRecommend, btnReportProblem, btnSendLog, btnSendMemoryLog,
                    imgIndicatorNewVersion, optionVersion, panelOptions, progressBarCheckingUpdate,
                    topBar, txtNetworkTest, txtReportProblem, txtSendFeedBack, txtVersion,
                    txtVersionName);
        }
        // Reached only through a break; getResourceName expands the numeric id into its
        // package:type/entry name, so the message identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is signalled as a NullPointerException with that name appended, and
        // bind returns nothing on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
