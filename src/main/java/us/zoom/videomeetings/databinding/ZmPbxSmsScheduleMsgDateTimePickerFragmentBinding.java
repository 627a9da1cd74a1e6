/*
 * Gives typed access to the views of the zm_pbx_sms_schedule_msg_date_time_picker_fragment layout:
 * a ConstraintLayout root plus fifteen child views, covering the date, time, time zone and "your
 * time" rows, a title bar, a scroll panel and a progress indicator. Both inflate overloads end in
 * bind, which is the one place views are resolved, and callers that already hold an inflated view
 * can call bind directly. bind fills every field before the private constructor runs. So a binding
 * either holds all fifteen views or is never created, and the caller gets a NullPointerException
 * naming the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the passed view to
     * ConstraintLayout, so the layout's top element must be a ConstraintLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final TextView dateTextview;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final ZMCommonTextView textViewUserTime;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView timeTextview;

    @NonNull
    public final LinearLayout timezoneLayout;

    @NonNull
    public final TextView timezoneTextview;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final Button viewRight;

    @NonNull
    public final LinearLayout yourTimeLayout;

    @NonNull
    public final TextView yourTimeTextview;

    private ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack, @NonNull LinearLayout dateLayout, @NonNull TextView dateTextview,
            @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull CircularProgressIndicator progressIndicator, @NonNull ZMCommonTextView textViewUserTime,
            @NonNull LinearLayout timeLayout, @NonNull TextView timeTextview, @NonNull LinearLayout timezoneLayout,
            @NonNull TextView timezoneTextview, @NonNull ZMDynTextSizeTextView txtTitle, @NonNull Button viewRight,
            @NonNull LinearLayout yourTimeLayout, @NonNull TextView yourTimeTextview) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.dateLayout = dateLayout;
        this.dateTextview = dateTextview;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.progressIndicator = progressIndicator;
        this.textViewUserTime = textViewUserTime;
        this.timeLayout = timeLayout;
        this.timeTextview = timeTextview;
        this.timezoneLayout = timezoneLayout;
        this.timezoneTextview = timezoneTextview;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
        this.yourTimeLayout = yourTimeLayout;
        this.yourTimeTextview = yourTimeTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call. It is the view to attach or return as
        // content, and every public field lives somewhere inside it.
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot resolve the root's layout_ attributes against a
        // container, so the caller must set layout params when adding the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater builds layout params matching the parent's type,
        // while attachment is left false so that adding happens below and bind always receives the
        // new root rather than the parent.
        View root = inflater.inflate(R.layout.zm_pbx_sms_schedule_msg_date_time_picker_fragment, parent, false);
        // When attachToParent is true the caller must supply a non-null parent, since the root is
        // added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the views in a fixed order, btnBack first and your_time_textview last, so only the
     * first missing one is ever reported. For example, if date_layout and time_layout are both
     * absent, the message names date_layout, and time_layout is reported only once date_layout
     * exists.
     */
    @NonNull
    public static ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // tried. The return at its end is the only path that produces a binding.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.date_layout;
            LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.date_textview;
            TextView dateTextview = ViewBindings.findChildViewById(rootView, id);
            if (dateTextview == null) {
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

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.text_view_user_time;
            ZMCommonTextView textViewUserTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewUserTime == null) {
                break missingId;
            }

            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.time_textview;
            TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
            if (timeTextview == null) {
                break missingId;
            }

            id = R.id.timezone_layout;
            LinearLayout timezoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (timezoneLayout == null) {
                break missingId;
            }

            id = R.id.timezone_textview;
            TextView timezoneTextview = ViewBindings.findChildViewById(rootView, id);
            if (timezoneTextview == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            Button viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            id = R.id.your_time_layout;
            LinearLayout yourTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (yourTimeLayout == null) {
                break missingId;
            }

            id = R.id.your_time_textview;
            TextView yourTimeTextview = ViewBindings.findChildViewById(rootView, id);
            if (yourTimeTextview == null) {
                break missingId;
            }

            // All fifteen lookups have passed by this point, so the cast to ConstraintLayout is
            // the last thing that can fail.
            return new ZmPbxSmsScheduleMsgDateTimePickerFragmentBinding((ConstraintLayout) rootView, btnBack,
                    dateLayout, dateTextview, panelOptions, panelTitleBar, progressIndicator, textViewUserTime,
                    timeLayout, timeTextview, timezoneLayout, timezoneTextview, txtTitle, viewRight, yourTimeLayout,
                    yourTimeTextview);
        }
        // Converts the numeric ID into its resource name of the form package:id/entry. A missing
        // panelTitleBar, for instance, yields a message ending in id/panelTitleBar. This makes the
        // failure readable without a resource table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
