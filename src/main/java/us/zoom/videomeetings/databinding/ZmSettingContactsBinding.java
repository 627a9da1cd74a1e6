/*
 * Binds the views of the zm_setting_contacts layout to typed fields: a title bar with back button,
 * title text and right-hand view, a scroll panel, two option rows and a settings category. Either
 * inflate overload builds the tree and passes it to bind, which looks up the eight children by id
 * in field order and keeps the root cast to LinearLayout. bind fails fast: the first id not found
 * stops the lookups and is named in a NullPointerException, so a partly filled binding is never
 * returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmSettingContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout optionContactRequests;

    @NonNull
    public final LinearLayout optionPhoneContacts;

    @NonNull
    public final ZMSettingsCategory panelAlertImMsg;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * The view under txtTitle in this layout must be a ZMDynTextSizeTextView or subclass; another
     * class fails with ClassCastException in bind.
     */
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Plain View type, so any view class with this id is accepted.
     */
    @NonNull
    public final View viewRight;

    private ZmSettingContactsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull LinearLayout optionContactRequests,
            @NonNull LinearLayout optionPhoneContacts,
            @NonNull ZMSettingsCategory panelAlertImMsg, @NonNull ScrollView panelOptions,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.optionContactRequests = optionContactRequests;
        this.optionPhoneContacts = optionPhoneContacts;
        this.panelAlertImMsg = panelAlertImMsg;
        this.panelOptions = panelOptions;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.viewRight = viewRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params of the parent's type
        // while leaving attachment to the step below.
        View root = inflater.inflate(R.layout.zm_setting_contacts, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingContactsBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first, so breaking out leaves id naming the first absent
        // view, and later views are not searched.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.optionContactRequests;
            LinearLayout optionContactRequests = ViewBindings.findChildViewById(rootView, id);
            if (optionContactRequests == null) {
                break missingId;
            }

            id = R.id.optionPhoneContacts;
            LinearLayout optionPhoneContacts = ViewBindings.findChildViewById(rootView, id);
            if (optionPhoneContacts == null) {
                break missingId;
            }

            id = R.id.panelAlertImMsg;
            ZMSettingsCategory panelAlertImMsg = ViewBindings.findChildViewById(rootView, id);
            if (panelAlertImMsg == null) {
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

            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewRight;
            View viewRight = ViewBindings.findChildViewById(rootView, id);
            if (viewRight == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise it throws
            // ClassCastException.
            return new ZmSettingContactsBinding((LinearLayout) rootView, btnBack, optionContactRequests,
                    optionPhoneContacts, panelAlertImMsg, panelOptions, panelTitleBar, txtTitle, viewRight);
        }
        // For example, with panelAlertImMsg absent, the three earlier lookups succeed, id is
        // R.id.panelAlertImMsg, and the message ends with id/panelAlertImMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
