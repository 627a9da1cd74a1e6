/*
 * Binds the notification settings screen: a linear-layout root with a top bar, a scroll view of
 * options, two option rows with their check views, a tips text view and a settings category view.
 * bind resolves all eight children in a fixed order and builds the holder only when each one
 * exists; inflate always ends in bind. The fields are final and public, so the holder stays tied
 * to the one view tree it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ZmSettingNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView chkOthers;

    @NonNull
    public final ZMCheckedTextView chkPromotions;

    @NonNull
    public final LinearLayout optionOthers;

    @NonNull
    public final LinearLayout optionPromotions;

    @NonNull
    public final ScrollView panelOptions;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final TextView txtChatSettingTips;

    @NonNull
    public final ZMSettingsCategory viewBlurSnapshot;

    private ZmSettingNotificationBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView chkOthers, @NonNull ZMCheckedTextView chkPromotions, @NonNull LinearLayout optionOthers, @NonNull LinearLayout optionPromotions, @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtChatSettingTips, @NonNull ZMSettingsCategory viewBlurSnapshot) {
        this.rootView = rootView;
        this.chkOthers = chkOthers;
        this.chkPromotions = chkPromotions;
        this.optionOthers = optionOthers;
        this.optionPromotions = optionPromotions;
        this.panelOptions = panelOptions;
        this.topBar = topBar;
        this.txtChatSettingTips = txtChatSettingTips;
        this.viewBlurSnapshot = viewBlurSnapshot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params are applied to the inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the view; the manual addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.zm_setting_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingNotificationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookup order is chkOthers, chkPromotions, optionOthers, optionPromotions, panelOptions,
        // topBar, txtChatSettingTips, view_blurSnapshot. When several are missing, only the first
        // in this order is reported.
        missingId: {
            id = R.id.chkOthers;
            ZMCheckedTextView chkOthers = ViewBindings.findChildViewById(rootView, id);
            if (chkOthers == null) {
                break missingId;
            }

            id = R.id.chkPromotions;
            ZMCheckedTextView chkPromotions = ViewBindings.findChildViewById(rootView, id);
            if (chkPromotions == null) {
                break missingId;
            }

            id = R.id.optionOthers;
            LinearLayout optionOthers = ViewBindings.findChildViewById(rootView, id);
            if (optionOthers == null) {
                break missingId;
            }

            id = R.id.optionPromotions;
            LinearLayout optionPromotions = ViewBindings.findChildViewById(rootView, id);
            if (optionPromotions == null) {
                break missingId;
            }

            id = R.id.panelOptions;
            // Views inside the scroll view are still found by the lookups here, because the search
            // descends through every nested container under the root.
            ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
            if (panelOptions == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.txtChatSettingTips;
            TextView txtChatSettingTips = ViewBindings.findChildViewById(rootView, id);
            if (txtChatSettingTips == null) {
                break missingId;
            }

            // The id resource is view_blurSnapshot while the field is viewBlurSnapshot; an error
            // message for it shows the id name, not the field name.
            id = R.id.view_blurSnapshot;
            ZMSettingsCategory viewBlurSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (viewBlurSnapshot == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; a different root class throws
            // ClassCastException here instead of the missing-view error.
            return new ZmSettingNotificationBinding((LinearLayout) rootView, chkOthers, chkPromotions, optionOthers,
                    optionPromotions, panelOptions, topBar, txtChatSettingTips, viewBlurSnapshot);
        }
        // Example: if only txtChatSettingTips is absent, the first six lookups succeed and the
        // view_blurSnapshot lookup never runs. The message then ends with id/txtChatSettingTips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
