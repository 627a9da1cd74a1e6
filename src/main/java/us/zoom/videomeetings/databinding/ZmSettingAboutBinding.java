/*
 * Wraps the zm_setting_about layout in an object holding typed, non-null references to its
 * LinearLayout root and twenty-four child views, so code reaches them as fields instead of
 * repeated lookups. Instances come from inflate, which builds the view tree from the layout
 * resource and hands it to bind, or from bind called directly on a tree that already exists. bind
 * resolves every required id in a fixed order and either returns a fully populated instance or
 * throws, so an instance never holds a partial set of views. All fields are final and set once in
 * the private constructor.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Implements ViewBinding so code written against that interface can obtain the root through
 * getRoot without knowing this concrete layout.
 */
public final class ZmSettingAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind gets it by casting the view it is given,
     * not by an id lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnClearLog;

    @NonNull
    public final LinearLayout btnCommunityStandards;

    @NonNull
    public final LinearLayout btnDebugWebView;

    @NonNull
    public final LinearLayout btnFeedback;

    @NonNull
    public final LinearLayout btnGrievanceOfficer;

    @NonNull
    public final LinearLayout btnItemsOfService;

    @NonNull
    public final LinearLayout btnNetworkTest;

    @NonNull
    public final LinearLayout btnOpenSource;

    @NonNull
    public final LinearLayout btnPrivacy;

    @NonNull
    public final LinearLayout btnRate;

    @NonNull
    public final LinearLayout btnRecommend;

    @NonNull
    public final LinearLayout btnReportProblem;

    @NonNull
    public final LinearLayout btnSendLog;

    @NonNull
    public final LinearLayout btnSendMemoryLog;

    @NonNull
    public final ImageView imgIndicatorNewVersion;

    @NonNull
    public final LinearLayout optionVersion;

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
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null. Parameters follow the field order and the lookup order in bind, and many share
     * the type LinearLayout, so swapping two of them would still compile.
     */
    private ZmSettingAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnClearLog,
            @NonNull LinearLayout btnCommunityStandards, @NonNull LinearLayout btnDebugWebView,
            @NonNull LinearLayout btnFeedback, @NonNull LinearLayout btnGrievanceOfficer,
            @NonNull LinearLayout btnItemsOfService, @NonNull LinearLayout btnNetworkTest,
            @NonNull LinearLayout btnOpenSource, @NonNull LinearLayout btnPrivacy,
            @NonNull LinearLayout btnRate, @NonNull LinearLayout btnRecommend,
            @NonNull LinearLayout btnReportProblem, @NonNull LinearLayout btnSendLog,
            @NonNull LinearLayout btnSendMemoryLog, @NonNull ImageView imgIndicatorNewVersion,
            @NonNull LinearLayout optionVersion, @NonNull ScrollView panelOptions,
            @NonNull ProgressBar progressBarCheckingUpdate, @NonNull ZMPrismDefaultTopBar topBar,
            @NonNull TextView txtNetworkTest, @NonNull TextView txtReportProblem,
            @NonNull TextView txtSendFeedBack, @NonNull TextView txtVersion,
            @NonNull TextView txtVersionName) {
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
     * Returns the same LinearLayout that bind cast from its argument, declared narrower than the
     * View that ViewBinding promises, so callers can use LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is created without a parent and without layout
     * params generated from one; the caller decides where to add it.
     */
    @NonNull
    public static ZmSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can generate layout params for the root from
        // it. Attaching is left to the explicit addView below, which keeps the returned view the
        // new root rather than the parent.
        View root = inflater.inflate(R.layout.zm_setting_about, parent, false);
        // A true attachToParent requires a non-null parent, because addView is then called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both paths, attached or not, end in bind, so inflate fails exactly as bind does when the
        // layout lacks a required id; if attachToParent was true, the root has already been added
        // to parent by then.
        return bind(root);
    }

    @NonNull
    public static ZmSettingAboutBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // id is assigned before each lookup, so a null result leaves it holding exactly that
            // view's id. For example, if btnRate is missing, nine lookups succeed, id becomes
            // R.id.btnRate, the exception names btnRate, and no later view is searched.
            id = R.id.btnClearLog;
            // The generic result of findChildViewById is cast to LinearLayout on assignment, so a
            // view found under this id but of an unrelated class throws ClassCastException here
            // instead of taking the missing-view path.
            LinearLayout btnClearLog = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLog == null) {
                break missingId;
            }

            id = R.id.btnCommunityStandards;
            LinearLayout btnCommunityStandards = ViewBindings.findChildViewById(rootView, id);
            if (btnCommunityStandards == null) {
                break missingId;
            }

            id = R.id.btnDebugWebView;
            LinearLayout btnDebugWebView = ViewBindings.findChildViewById(rootView, id);
            if (btnDebugWebView == null) {
                break missingId;
            }

            id = R.id.btnFeedback;
            LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btnGrievanceOfficer;
            LinearLayout btnGrievanceOfficer = ViewBindings.findChildViewById(rootView, id);
            if (btnGrievanceOfficer == null) {
                break missingId;
            }

            id = R.id.btnItemsOfService;
            LinearLayout btnItemsOfService = ViewBindings.findChildViewById(rootView, id);
            if (btnItemsOfService == null) {
                break missingId;
            }

            // This lookup uses the snake-case id btn_network_test, while the local and the field
            // are named btnNetworkTest, so searching the layout for the field name finds nothing;
            // txt_network_test further down behaves the same.
            id = R.id.btn_network_test;
            LinearLayout btnNetworkTest = ViewBindings.findChildViewById(rootView, id);
            if (btnNetworkTest == null) {
                break missingId;
            }

            id = R.id.btnOpenSource;
            LinearLayout btnOpenSource = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSource == null) {
                break missingId;
            }

            id = R.id.btnPrivacy;
            LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacy == null) {
                break missingId;
            }

            id = R.id.btnRate;
            LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btnRecommend;
            LinearLayout btnRecommend = ViewBindings.findChildViewById(rootView, id);
            if (btnRecommend == null) {
                break missingId;
            }

            id = R.id.btnReportProblem;
            LinearLayout btnReportProblem = ViewBindings.findChildViewById(rootView, id);
            if (btnReportProblem == null) {
                break missingId;
            }

            id = R.id.btnSendLog;
            LinearLayout btnSendLog = ViewBindings.findChildViewById(rootView, id);
            if (btnSendLog == null) {
                break missingId;
            }

            id = R.id.btnSendMemoryLog;
            LinearLayout btnSendMemoryLog = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMemoryLog == null) {
                break missingId;
            }

            id = R.id.imgIndicatorNewVersion;
            ImageView imgIndicatorNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (imgIndicatorNewVersion == null) {
                break missingId;
            }

            id = R.id.optionVersion;
            LinearLayout optionVersion = ViewBindings.findChildViewById(rootView, id);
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

            // The layout must declare ZMPrismDefaultTopBar or a subclass under this id, or the
            // typed assignment fails.
            id = R.id.topBar;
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

            // Reached only when all twenty-four lookups returned non-null. The cast of rootView
            // throws ClassCastException if the root of the passed tree is not a LinearLayout, an
            // error separate from the missing-view one below.
            return new ZmSettingAboutBinding((LinearLayout) rootView, btnClearLog,
                    btnCommunityStandards, btnDebugWebView, btnFeedback, btnGrievanceOfficer,
                    btnItemsOfService, btnNetworkTest, btnOpenSource, btnPrivacy, btnRate,
                    btnRecommend, btnReportProblem, btnSendLog, btnSendMemoryLog,
                    imgIndicatorNewVersion, optionVersion, panelOptions, progressBarCheckingUpdate,
                    topBar, txtNetworkTest, txtReportProblem, txtSendFeedBack, txtVersion,
                    txtVersionName);
        }
        // Runs only after a break; getResourceName expands the numeric id into its
        // package:type/entry name, so the message identifies the view by name rather than by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // The absence is reported as a NullPointerException carrying that name, and bind returns
        // nothing on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
