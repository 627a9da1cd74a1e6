/*
 * Binds the views of the zm_in_meeting_settings_general layout to typed, non-null fields, so
 * callers can reach its check boxes, settings rows, panels and labels without looking them up. A
 * caller either inflates the layout through one of the two inflate methods, which pass the new
 * root to bind, or passes an already inflated root straight to bind. bind looks up each child by
 * ID in a fixed order and throws a NullPointerException naming the first ID it cannot find, so an
 * instance exists only when every field has been filled. The root must be a LinearLayout, since
 * bind casts it and also stores it as nonHostGeneralPanel.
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

/**
 * Every field is final and set once at construction, so a binding describes one inflated tree; a
 * newly inflated layout needs a new binding from bind.
 */
public final class ZmInMeetingSettingsGeneralBinding implements ViewBinding {
    /**
     * The view given to bind, narrowed to LinearLayout and returned by getRoot; it is the same
     * object as nonHostGeneralPanel.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the seven ZMCheckedTextView fields is found by its own ID under the root, and bind
     * builds no instance unless all seven are found.
     */
    @NonNull
    public final ZMCheckedTextView chkMeetingControls;

    @NonNull
    public final ZMCheckedTextView chkPlayMessageRaiseHandChime;

    @NonNull
    public final ZMCheckedTextView chkPortraitLighting;

    @NonNull
    public final ZMCheckedTextView chkShowJoinLeaveTip;

    @NonNull
    public final ZMCheckedTextView chkShowMyVideo;

    @NonNull
    public final ZMCheckedTextView chkShowNoVideo;

    @NonNull
    public final ZMCheckedTextView chkStopIncomingVideo;

    /**
     * Not found by a child lookup: bind assigns the root view itself here, so changing this view,
     * for example its visibility, changes the whole layout.
     */
    @NonNull
    public final LinearLayout nonHostGeneralPanel;

    /**
     * The eight ZMSettingsCategory rows, each found by its own ID under the root.
     */
    @NonNull
    public final ZMSettingsCategory optionMeetingControls;

    @NonNull
    public final ZMSettingsCategory optionNonEditMeetingTopic;

    @NonNull
    public final ZMSettingsCategory optionPlayMessageRaiseHandChime;

    @NonNull
    public final ZMSettingsCategory optionPortraitLighting;

    @NonNull
    public final ZMSettingsCategory optionShowJoinLeaveTip;

    @NonNull
    public final ZMSettingsCategory optionShowMyVideo;

    @NonNull
    public final ZMSettingsCategory optionShowNoVideo;

    @NonNull
    public final ZMSettingsCategory optionStopIncomingVideo;

    /**
     * Found by ID as a child, unlike nonHostGeneralPanel, which is the root.
     */
    @NonNull
    public final LinearLayout panelShowJoinLeaveTip;

    @NonNull
    public final ZMCommonTextView txtGeneral;

    @NonNull
    public final ZMCommonTextView txtNonEditMeetingTopic;

    @NonNull
    public final ZMCommonTextView txtShowJoinLeaveTip;

    @NonNull
    public final ZMCommonTextView txtShowNoVideo;

    /**
     * Private, so instances come only from bind; it stores the arguments without checking them and
     * relies on bind having found every view first.
     */
    private ZmInMeetingSettingsGeneralBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView chkMeetingControls,
            @NonNull ZMCheckedTextView chkPlayMessageRaiseHandChime,
            @NonNull ZMCheckedTextView chkPortraitLighting,
            @NonNull ZMCheckedTextView chkShowJoinLeaveTip,
            @NonNull ZMCheckedTextView chkShowMyVideo, @NonNull ZMCheckedTextView chkShowNoVideo,
            @NonNull ZMCheckedTextView chkStopIncomingVideo,
            @NonNull LinearLayout nonHostGeneralPanel,
            @NonNull ZMSettingsCategory optionMeetingControls,
            @NonNull ZMSettingsCategory optionNonEditMeetingTopic,
            @NonNull ZMSettingsCategory optionPlayMessageRaiseHandChime,
            @NonNull ZMSettingsCategory optionPortraitLighting,
            @NonNull ZMSettingsCategory optionShowJoinLeaveTip,
            @NonNull ZMSettingsCategory optionShowMyVideo,
            @NonNull ZMSettingsCategory optionShowNoVideo,
            @NonNull ZMSettingsCategory optionStopIncomingVideo,
            @NonNull LinearLayout panelShowJoinLeaveTip, @NonNull ZMCommonTextView txtGeneral,
            @NonNull ZMCommonTextView txtNonEditMeetingTopic,
            @NonNull ZMCommonTextView txtShowJoinLeaveTip,
            @NonNull ZMCommonTextView txtShowNoVideo) {
        this.rootView = rootView;
        this.chkMeetingControls = chkMeetingControls;
        this.chkPlayMessageRaiseHandChime = chkPlayMessageRaiseHandChime;
        this.chkPortraitLighting = chkPortraitLighting;
        this.chkShowJoinLeaveTip = chkShowJoinLeaveTip;
        this.chkShowMyVideo = chkShowMyVideo;
        this.chkShowNoVideo = chkShowNoVideo;
        this.chkStopIncomingVideo = chkStopIncomingVideo;
        this.nonHostGeneralPanel = nonHostGeneralPanel;
        this.optionMeetingControls = optionMeetingControls;
        this.optionNonEditMeetingTopic = optionNonEditMeetingTopic;
        this.optionPlayMessageRaiseHandChime = optionPlayMessageRaiseHandChime;
        this.optionPortraitLighting = optionPortraitLighting;
        this.optionShowJoinLeaveTip = optionShowJoinLeaveTip;
        this.optionShowMyVideo = optionShowMyVideo;
        this.optionShowNoVideo = optionShowNoVideo;
        this.optionStopIncomingVideo = optionStopIncomingVideo;
        this.panelShowJoinLeaveTip = panelShowJoinLeaveTip;
        this.txtGeneral = txtGeneral;
        this.txtNonEditMeetingTopic = txtNonEditMeetingTopic;
        this.txtShowJoinLeaveTip = txtShowJoinLeaveTip;
        this.txtShowNoVideo = txtShowNoVideo;
    }

    /**
     * Declared to return LinearLayout rather than View, so callers get the narrower type without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ZmInMeetingSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInMeetingSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested, so the parent only
        // supplies layout params and the returned view is the inflated layout rather than the
        // parent; any attaching is done by the addView below, and bind always receives the
        // layout's own root.
        View root = inflater.inflate(R.layout.zm_in_meeting_settings_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a LinearLayout holding children with all the required
     * IDs, whether it was inflated here or elsewhere.
     */
    @NonNull
    public static ZmInMeetingSettingsGeneralBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this block with id still set to the ID being searched, so
        // the code after the block knows which view was missing; a run in which every lookup
        // succeeds returns from inside the block and never gets there.
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so only one ID is reported;
            // with both chkShowMyVideo and txtGeneral absent, the message names chkShowMyVideo,
            // because it is checked first.
            id = R.id.chkMeetingControls;
            ZMCheckedTextView chkMeetingControls = ViewBindings.findChildViewById(rootView, id);
            if (chkMeetingControls == null) {
                break missingId;
            }

            id = R.id.chkPlayMessageRaiseHandChime;
            ZMCheckedTextView chkPlayMessageRaiseHandChime = ViewBindings.findChildViewById(rootView, id);
            if (chkPlayMessageRaiseHandChime == null) {
                break missingId;
            }

            id = R.id.chkPortraitLighting;
            ZMCheckedTextView chkPortraitLighting = ViewBindings.findChildViewById(rootView, id);
            if (chkPortraitLighting == null) {
                break missingId;
            }

            id = R.id.chkShowJoinLeaveTip;
            ZMCheckedTextView chkShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
            if (chkShowJoinLeaveTip == null) {
                break missingId;
            }

            id = R.id.chkShowMyVideo;
            ZMCheckedTextView chkShowMyVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkShowMyVideo == null) {
                break missingId;
            }

            id = R.id.chkShowNoVideo;
            ZMCheckedTextView chkShowNoVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkShowNoVideo == null) {
                break missingId;
            }

            id = R.id.chkStopIncomingVideo;
            ZMCheckedTextView chkStopIncomingVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkStopIncomingVideo == null) {
                break missingId;
            }

            // No lookup and no null check: the root is reused as the panel. This cast, like the
            // one in the return, throws ClassCastException rather than the missing-view error if
            // the root is not a LinearLayout.
            LinearLayout nonHostGeneralPanel = (LinearLayout) rootView;

            id = R.id.optionMeetingControls;
            ZMSettingsCategory optionMeetingControls = ViewBindings.findChildViewById(rootView, id);
            if (optionMeetingControls == null) {
                break missingId;
            }

            id = R.id.optionNonEditMeetingTopic;
            ZMSettingsCategory optionNonEditMeetingTopic = ViewBindings.findChildViewById(rootView, id);
            if (optionNonEditMeetingTopic == null) {
                break missingId;
            }

            id = R.id.optionPlayMessageRaiseHandChime;
            ZMSettingsCategory optionPlayMessageRaiseHandChime = ViewBindings.findChildViewById(rootView, id);
            if (optionPlayMessageRaiseHandChime == null) {
                break missingId;
            }

            id = R.id.optionPortraitLighting;
            ZMSettingsCategory optionPortraitLighting = ViewBindings.findChildViewById(rootView, id);
            if (optionPortraitLighting == null) {
                break missingId;
            }

            id = R.id.optionShowJoinLeaveTip;
            ZMSettingsCategory optionShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
            if (optionShowJoinLeaveTip == null) {
                break missingId;
            }

            id = R.id.optionShowMyVideo;
            ZMSettingsCategory optionShowMyVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionShowMyVideo == null) {
                break missingId;
            }

            id = R.id.optionShowNoVideo;
            ZMSettingsCategory optionShowNoVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionShowNoVideo == null) {
                break missingId;
            }

            id = R.id.optionStopIncomingVideo;
            ZMSettingsCategory optionStopIncomingVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionStopIncomingVideo == null) {
                break missingId;
            }

            id = R.id.panelShowJoinLeaveTip;
            // findChildViewById is generic, so the type of the receiving variable decides the
            // cast; a view with this ID but another class fails here with ClassCastException
            // instead of breaking to the missing-ID report.
            LinearLayout panelShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
            if (panelShowJoinLeaveTip == null) {
                break missingId;
            }

            id = R.id.txtGeneral;
            ZMCommonTextView txtGeneral = ViewBindings.findChildViewById(rootView, id);
            if (txtGeneral == null) {
                break missingId;
            }

            id = R.id.txtNonEditMeetingTopic;
            ZMCommonTextView txtNonEditMeetingTopic = ViewBindings.findChildViewById(rootView, id);
            if (txtNonEditMeetingTopic == null) {
                break missingId;
            }

            id = R.id.txtShowJoinLeaveTip;
            ZMCommonTextView txtShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
            if (txtShowJoinLeaveTip == null) {
                break missingId;
            }

            id = R.id.txtShowNoVideo;
            ZMCommonTextView txtShowNoVideo = ViewBindings.findChildViewById(rootView, id);
            if (txtShowNoVideo == null) {
                break missingId;
            }

            // Reached only when every lookup above has succeeded, so each constructor argument is
            // non-null.
            return new ZmInMeetingSettingsGeneralBinding((LinearLayout) rootView,
                    chkMeetingControls, chkPlayMessageRaiseHandChime, chkPortraitLighting,
                    chkShowJoinLeaveTip, chkShowMyVideo, chkShowNoVideo, chkStopIncomingVideo,
                    nonHostGeneralPanel, optionMeetingControls, optionNonEditMeetingTopic,
                    optionPlayMessageRaiseHandChime, optionPortraitLighting, optionShowJoinLeaveTip,
                    optionShowMyVideo, optionShowNoVideo, optionStopIncomingVideo,
                    panelShowJoinLeaveTip, txtGeneral, txtNonEditMeetingTopic, txtShowJoinLeaveTip,
                    txtShowNoVideo);
        }
        // Turns the numeric ID into its full resource name, so the message names the view rather
        // than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, in keeping with the @NonNull result; callers get
        // either a complete binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
