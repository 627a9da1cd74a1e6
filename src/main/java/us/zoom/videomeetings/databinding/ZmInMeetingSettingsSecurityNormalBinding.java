/*
 * Binds the views of the zm_in_meeting_settings_security_normal layout to non-null fields: four
 * check boxes, four settings category rows and two labels. Either inflate method builds the layout
 * and passes its root to bind, and bind can also take a root that was inflated elsewhere. bind
 * checks each child ID in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so an instance is built only when all of them are present. The root is cast to
 * LinearLayout and also stored as hostSecurityPanel.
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

public final class ZmInMeetingSettingsSecurityNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCheckedTextView chkEnableQA;

    @NonNull
    public final ZMCheckedTextView chkEnableWaitingRoom;

    @NonNull
    public final ZMCheckedTextView chkHideProfilePictures;

    @NonNull
    public final ZMCheckedTextView chkLockMeeting;

    /**
     * Set by bind to the root view itself, with no lookup, so it is the same object that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout hostSecurityPanel;

    @NonNull
    public final ZMSettingsCategory optionEnableQA;

    @NonNull
    public final ZMSettingsCategory optionEnableWaitingRoom;

    @NonNull
    public final ZMSettingsCategory optionHideProfilePictures;

    /**
     * Though its name begins with panel, it is a ZMSettingsCategory found by ID, like the three
     * option rows above it.
     */
    @NonNull
    public final ZMSettingsCategory panelOptionLockMeeting;

    @NonNull
    public final ZMCommonTextView txtLockMeeting;

    @NonNull
    public final ZMCommonTextView txtSecurity;

    /**
     * Private, so instances come only from bind once all of its lookups have succeeded; the
     * arguments are stored unchanged.
     */
    private ZmInMeetingSettingsSecurityNormalBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkEnableQA,
            @NonNull ZMCheckedTextView chkEnableWaitingRoom,
            @NonNull ZMCheckedTextView chkHideProfilePictures,
            @NonNull ZMCheckedTextView chkLockMeeting, @NonNull LinearLayout hostSecurityPanel,
            @NonNull ZMSettingsCategory optionEnableQA,
            @NonNull ZMSettingsCategory optionEnableWaitingRoom,
            @NonNull ZMSettingsCategory optionHideProfilePictures,
            @NonNull ZMSettingsCategory panelOptionLockMeeting,
            @NonNull ZMCommonTextView txtLockMeeting, @NonNull ZMCommonTextView txtSecurity) {
        this.rootView = rootView;
        this.chkEnableQA = chkEnableQA;
        this.chkEnableWaitingRoom = chkEnableWaitingRoom;
        this.chkHideProfilePictures = chkHideProfilePictures;
        this.chkLockMeeting = chkLockMeeting;
        this.hostSecurityPanel = hostSecurityPanel;
        this.optionEnableQA = optionEnableQA;
        this.optionEnableWaitingRoom = optionEnableWaitingRoom;
        this.optionHideProfilePictures = optionHideProfilePictures;
        this.panelOptionLockMeeting = panelOptionLockMeeting;
        this.txtLockMeeting = txtLockMeeting;
        this.txtSecurity = txtSecurity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given a container's layout
     * params.
     */
    @NonNull
    public static ZmInMeetingSettingsSecurityNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingSettingsSecurityNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root comes back rather than the parent;
        // the parent only supplies layout params, and any attaching is done by the addView below.
        View root = inflater.inflate(R.layout.zm_in_meeting_settings_security_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a LinearLayout with children carrying all ten required IDs.
     */
    @NonNull
    public static ZmInMeetingSettingsSecurityNormalBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A miss breaks out with id holding the ID that was not found, for the exception after the
        // block; a full set returns from inside the block and never reaches it.
        missingId: {
            // Order matters only for reporting: with both chkEnableQA and txtSecurity absent, only
            // chkEnableQA is named, because it is checked first.
            id = R.id.chkEnableQA;
            ZMCheckedTextView chkEnableQA = ViewBindings.findChildViewById(rootView, id);
            if (chkEnableQA == null) {
                break missingId;
            }

            id = R.id.chkEnableWaitingRoom;
            ZMCheckedTextView chkEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
            if (chkEnableWaitingRoom == null) {
                break missingId;
            }

            id = R.id.chkHideProfilePictures;
            ZMCheckedTextView chkHideProfilePictures = ViewBindings.findChildViewById(rootView, id);
            if (chkHideProfilePictures == null) {
                break missingId;
            }

            id = R.id.chkLockMeeting;
            ZMCheckedTextView chkLockMeeting = ViewBindings.findChildViewById(rootView, id);
            if (chkLockMeeting == null) {
                break missingId;
            }

            // The root is reused here with no lookup; this cast throws ClassCastException if the
            // root is some other kind of view.
            LinearLayout hostSecurityPanel = (LinearLayout) rootView;

            id = R.id.optionEnableQA;
            ZMSettingsCategory optionEnableQA = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableQA == null) {
                break missingId;
            }

            id = R.id.optionEnableWaitingRoom;
            ZMSettingsCategory optionEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
            if (optionEnableWaitingRoom == null) {
                break missingId;
            }

            id = R.id.optionHideProfilePictures;
            ZMSettingsCategory optionHideProfilePictures = ViewBindings.findChildViewById(rootView, id);
            if (optionHideProfilePictures == null) {
                break missingId;
            }

            id = R.id.panelOptionLockMeeting;
            // The generic lookup casts to ZMSettingsCategory, so a view with this ID but of
            // another class throws ClassCastException rather than being reported as missing.
            ZMSettingsCategory panelOptionLockMeeting = ViewBindings.findChildViewById(rootView, id);
            if (panelOptionLockMeeting == null) {
                break missingId;
            }

            id = R.id.txtLockMeeting;
            ZMCommonTextView txtLockMeeting = ViewBindings.findChildViewById(rootView, id);
            if (txtLockMeeting == null) {
                break missingId;
            }

            id = R.id.txtSecurity;
            ZMCommonTextView txtSecurity = ViewBindings.findChildViewById(rootView, id);
            if (txtSecurity == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded, so each argument is non-null.
            return new ZmInMeetingSettingsSecurityNormalBinding((LinearLayout) rootView, chkEnableQA,
                    chkEnableWaitingRoom, chkHideProfilePictures, chkLockMeeting,
                    hostSecurityPanel, optionEnableQA, optionEnableWaitingRoom,
                    optionHideProfilePictures, panelOptionLockMeeting, txtLockMeeting, txtSecurity);
        }
        // Converts the numeric ID to its resource name so that the message identifies the view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
