/*
 * Binds the views of the zm_in_meeting_settings_host_controls layout to non-null fields: three
 * check boxes, two settings category rows, a row layout, a topic panel and three labels. Either
 * inflate method builds the layout and passes its root to bind, and bind can also take a root that
 * was inflated elsewhere. bind checks the child IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so an instance is built only when all
 * of them are present. The root is cast to LinearLayout and also serves as hostHostControlPanel.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmInMeetingSettingsHostControlsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView chkEnableWebinarReactions;

    @NonNull
    public final ZMCheckedTextView chkMuteOnEntry;

    @NonNull
    public final ZMCheckedTextView chkPlayEnterExitChime;

    /**
     * The same object as rootView: bind assigns the root here without a lookup, so hiding this
     * view hides the whole layout.
     */
    @NonNull
    public final LinearLayout hostHostControlPanel;

    @NonNull
    public final ZMSettingsCategory optionEnableWebinarReactions;

    @NonNull
    public final ZMSettingsCategory optionMuteOnEntry;

    /**
     * A LinearLayout, unlike the other option fields, which are ZMSettingsCategory; bind casts the
     * found view to this type.
     */
    @NonNull
    public final LinearLayout optionPlayEnterExitChime;

    /**
     * A ZMSettingsCategory even though its name begins with panel; the found view must be of that
     * class or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final ZMSettingsCategory panelMeetingTopic;

    @NonNull
    public final ZMCommonTextView txtHostControls;

    @NonNull
    public final ZMCommonTextView txtMeetingTopic;

    @NonNull
    public final ZMCommonTextView txtMeetingTopicTitle;

    /**
     * Private, so only bind creates instances, after it has checked every view; the arguments are
     * stored as given.
     */
    private ZmInMeetingSettingsHostControlsBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkEnableWebinarReactions,
            @NonNull ZMCheckedTextView chkMuteOnEntry, @NonNull ZMCheckedTextView chkPlayEnterExitChime,
            @NonNull LinearLayout hostHostControlPanel,
            @NonNull ZMSettingsCategory optionEnableWebinarReactions,
            @NonNull ZMSettingsCategory optionMuteOnEntry,
            @NonNull LinearLayout optionPlayEnterExitChime,
            @NonNull ZMSettingsCategory panelMeetingTopic, @NonNull ZMCommonTextView txtHostControls,
            @NonNull ZMCommonTextView txtMeetingTopic, @NonNull ZMCommonTextView txtMeetingTopicTitle) {
        this.rootView = rootView;
        this.chkEnableWebinarReactions = chkEnableWebinarReactions;
        this.chkMuteOnEntry = chkMuteOnEntry;
        this.chkPlayEnterExitChime = chkPlayEnterExitChime;
        this.hostHostControlPanel = hostHostControlPanel;
        this.optionEnableWebinarReactions = optionEnableWebinarReactions;
        this.optionMuteOnEntry = optionMuteOnEntry;
        this.optionPlayEnterExitChime = optionPlayEnterExitChime;
        this.panelMeetingTopic = panelMeetingTopic;
        this.txtHostControls = txtHostControls;
        this.txtMeetingTopic = txtMeetingTopic;
        this.txtMeetingTopicTitle = txtMeetingTopicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout is created detached and without a container's layout
     * params.
     */
    @NonNull
    public static ZmInMeetingSettingsHostControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingSettingsHostControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns the inflated root rather than the
        // parent; the parent only shapes its layout params, and any attaching is done by the
        // addView below.
        View root = inflater.inflate(R.layout.zm_in_meeting_settings_host_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout containing all the required IDs, whether it
     * came from the inflate methods or elsewhere.
     */
    @NonNull
    public static ZmInMeetingSettingsHostControlsBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each failed lookup leaves the block with id still holding the ID that was not found, and
        // that ID is named in the exception below; a complete set returns from inside the block.
        missingId: {
            id = R.id.chkEnableWebinarReactions;
            ZMCheckedTextView chkEnableWebinarReactions = ViewBindings.findChildViewById(rootView, id);
            if (chkEnableWebinarReactions == null) {
                break missingId;
            }

            id = R.id.chkMuteOnEntry;
            ZMCheckedTextView chkMuteOnEntry = ViewBindings.findChildViewById(rootView, id);
            if (chkMuteOnEntry == null) {
                break missingId;
            }

            id = R.id.chkPlayEnterExitChime;
            ZMCheckedTextView chkPlayEnterExitChime = ViewBindings.findChildViewById(rootView, id);
            if (chkPlayEnterExitChime == null) {
                break missingId;
            }

            // The root is reused as the panel with no lookup; if it is not a LinearLayout, this
            // cast throws ClassCastException before any later ID is checked.
            LinearLayout hostHostControlPanel = (LinearLayout) rootView;

            id = R.id.optionEnableWebinarReactions;
            ZMSettingsCategory optionEnableWebinarReactions = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableWebinarReactions == null) {
                break missingId;
            }

            id = R.id.optionMuteOnEntry;
            ZMSettingsCategory optionMuteOnEntry = ViewBindings.findChildViewById(rootView, id);
            if (optionMuteOnEntry == null) {
                break missingId;
            }

            id = R.id.optionPlayEnterExitChime;
            // The generic lookup casts to the declared LinearLayout type, so a view with this ID
            // but of another class throws ClassCastException instead of being reported as missing.
            LinearLayout optionPlayEnterExitChime = ViewBindings.findChildViewById(rootView, id);
            if (optionPlayEnterExitChime == null) {
                break missingId;
            }

            id = R.id.panelMeetingTopic;
            ZMSettingsCategory panelMeetingTopic = ViewBindings.findChildViewById(rootView, id);
            if (panelMeetingTopic == null) {
                break missingId;
            }

            id = R.id.txtHostControls;
            ZMCommonTextView txtHostControls = ViewBindings.findChildViewById(rootView, id);
            if (txtHostControls == null) {
                break missingId;
            }

            id = R.id.txtMeetingTopic;
            ZMCommonTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTopic == null) {
                break missingId;
            }

            id = R.id.txtMeetingTopicTitle;
            ZMCommonTextView txtMeetingTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTopicTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups have succeeded, so each argument is non-null.
            return new ZmInMeetingSettingsHostControlsBinding((LinearLayout) rootView,
                    chkEnableWebinarReactions, chkMuteOnEntry, chkPlayEnterExitChime,
                    hostHostControlPanel, optionEnableWebinarReactions, optionMuteOnEntry,
                    optionPlayEnterExitChime, panelMeetingTopic, txtHostControls, txtMeetingTopic,
                    txtMeetingTopicTitle);
        }
        // Converts the number to its resource name so that the message identifies the missing
        // view; for example, a missing chkMuteOnEntry is reported by that ID's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
