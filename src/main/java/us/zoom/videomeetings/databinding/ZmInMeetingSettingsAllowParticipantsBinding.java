/*
 * Wraps one inflated settings layout as a typed set of view references, so callers reach its
 * checked text views, settings rows and text labels through fields instead of repeated id lookups.
 * Both inflate overloads build the view tree from
 * R.layout.zm_in_meeting_settings_allow_participants and pass it to bind. Bind can also be called
 * directly on a tree inflated elsewhere. It finds each required child by id and passes all of them
 * to the private constructor. The binding keeps no state beyond these final references, and if a
 * required child is absent, bind throws, naming the first id it could not find.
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
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so each
 * instance reflects one view tree as it was found at bind time.
 */
public final class ZmInMeetingSettingsAllowParticipantsBinding implements ViewBinding {
    /**
     * The tree's top view, returned by getRoot; bind casts the view it receives to LinearLayout,
     * so a root of any other type fails with ClassCastException at that cast before any binding
     * exists.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field holds the descendant that bind found under the matching R.id entry,
     * so it is non-null for the life of the binding; the view must be of the declared class,
     * because the lookup result is cast to the local's type when it is assigned in bind.
     */
    @NonNull
    public final ZMCheckedTextView checkBoxNotes;

    @NonNull
    public final ZMCheckedTextView chkAllowPanelistCanEnterGRFreely;

    @NonNull
    public final ZMCheckedTextView chkAllowPanelistVideo;

    @NonNull
    public final ZMCheckedTextView chkAllowRename;

    @NonNull
    public final ZMCheckedTextView chkAllowUnmute;

    @NonNull
    public final ZMCheckedTextView chkLocalRecord;

    @NonNull
    public final ZMCheckedTextView chkRecordPermission;

    @NonNull
    public final ZMCheckedTextView chkRequestCloudRecording;

    @NonNull
    public final ZMCheckedTextView chkScreenCapture;

    @NonNull
    public final ZMCheckedTextView chkShareScreen;

    /**
     * Not found by a child lookup: bind stores the root itself here, so this field and getRoot()
     * return the same LinearLayout object.
     */
    @NonNull
    public final LinearLayout hostAllowParticipantsPanel;

    @NonNull
    public final ZMSettingsCategory llShareNotes;

    @NonNull
    public final ZMSettingsCategory optionAllowPanelistCanEnterGRFreely;

    @NonNull
    public final ZMSettingsCategory optionAllowPanelistVideo;

    @NonNull
    public final ZMSettingsCategory optionAllowRename;

    @NonNull
    public final ZMSettingsCategory optionAllowUnmute;

    @NonNull
    public final ZMSettingsCategory optionLocalRecord;

    @NonNull
    public final ZMSettingsCategory optionRecordPermission;

    @NonNull
    public final ZMSettingsCategory optionRequestCloudRecording;

    @NonNull
    public final ZMSettingsCategory optionScreenCapture;

    @NonNull
    public final ZMSettingsCategory optionShareScreen;

    @NonNull
    public final ZMSettingsCategory optionWhiteboards;

    @NonNull
    public final ZMSettingsCategory panelAllowParticipantsChatWith;

    @NonNull
    public final ZMCommonTextView tvNotesTitle;

    @NonNull
    public final ZMCommonTextView txtAllowPanelistCanEnterGRFreely;

    @NonNull
    public final ZMCommonTextView txtAllowParticipants;

    @NonNull
    public final ZMCommonTextView txtAllowRename;

    @NonNull
    public final ZMCommonTextView txtAllowUnmute;

    @NonNull
    public final ZMCommonTextView txtCurParticipantsPrivildge;

    @NonNull
    public final ZMTextView txtDesignatedLocalRecord;

    @NonNull
    public final ZMTextView txtDesignatedRecordPermission;

    @NonNull
    public final ZMCommonTextView txtLocalRecord;

    @NonNull
    public final ZMCommonTextView txtParticipantsControlAccess;

    @NonNull
    public final ZMCommonTextView txtRecordPermission;

    @NonNull
    public final ZMCommonTextView txtRequestCloudRecording;

    @NonNull
    public final ZMCommonTextView txtWhiteboards;

    /**
     * Only stores its arguments; the argument order in the call at the end of bind must match this
     * list exactly, since many parameters share a type and a swap would still compile but point
     * fields at the wrong views.
     */
    private ZmInMeetingSettingsAllowParticipantsBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCheckedTextView checkBoxNotes,
            @NonNull ZMCheckedTextView chkAllowPanelistCanEnterGRFreely,
            @NonNull ZMCheckedTextView chkAllowPanelistVideo,
            @NonNull ZMCheckedTextView chkAllowRename,
            @NonNull ZMCheckedTextView chkAllowUnmute,
            @NonNull ZMCheckedTextView chkLocalRecord,
            @NonNull ZMCheckedTextView chkRecordPermission,
            @NonNull ZMCheckedTextView chkRequestCloudRecording,
            @NonNull ZMCheckedTextView chkScreenCapture,
            @NonNull ZMCheckedTextView chkShareScreen,
            @NonNull LinearLayout hostAllowParticipantsPanel,
            @NonNull ZMSettingsCategory llShareNotes,
            @NonNull ZMSettingsCategory optionAllowPanelistCanEnterGRFreely,
            @NonNull ZMSettingsCategory optionAllowPanelistVideo,
            @NonNull ZMSettingsCategory optionAllowRename,
            @NonNull ZMSettingsCategory optionAllowUnmute,
            @NonNull ZMSettingsCategory optionLocalRecord,
            @NonNull ZMSettingsCategory optionRecordPermission,
            @NonNull ZMSettingsCategory optionRequestCloudRecording,
            @NonNull ZMSettingsCategory optionScreenCapture,
            @NonNull ZMSettingsCategory optionShareScreen,
            @NonNull ZMSettingsCategory optionWhiteboards,
            @NonNull ZMSettingsCategory panelAllowParticipantsChatWith,
            @NonNull ZMCommonTextView tvNotesTitle,
            @NonNull ZMCommonTextView txtAllowPanelistCanEnterGRFreely,
            @NonNull ZMCommonTextView txtAllowParticipants,
            @NonNull ZMCommonTextView txtAllowRename,
            @NonNull ZMCommonTextView txtAllowUnmute,
            @NonNull ZMCommonTextView txtCurParticipantsPrivildge,
            @NonNull ZMTextView txtDesignatedLocalRecord,
            @NonNull ZMTextView txtDesignatedRecordPermission,
            @NonNull ZMCommonTextView txtLocalRecord,
            @NonNull ZMCommonTextView txtParticipantsControlAccess,
            @NonNull ZMCommonTextView txtRecordPermission,
            @NonNull ZMCommonTextView txtRequestCloudRecording,
            @NonNull ZMCommonTextView txtWhiteboards) {
        // Plain assignment with no checks or copies; the non-null guarantee comes entirely from
        // the null checks in bind.
        this.rootView = rootView;
        this.checkBoxNotes = checkBoxNotes;
        this.chkAllowPanelistCanEnterGRFreely = chkAllowPanelistCanEnterGRFreely;
        this.chkAllowPanelistVideo = chkAllowPanelistVideo;
        this.chkAllowRename = chkAllowRename;
        this.chkAllowUnmute = chkAllowUnmute;
        this.chkLocalRecord = chkLocalRecord;
        this.chkRecordPermission = chkRecordPermission;
        this.chkRequestCloudRecording = chkRequestCloudRecording;
        this.chkScreenCapture = chkScreenCapture;
        this.chkShareScreen = chkShareScreen;
        this.hostAllowParticipantsPanel = hostAllowParticipantsPanel;
        this.llShareNotes = llShareNotes;
        this.optionAllowPanelistCanEnterGRFreely = optionAllowPanelistCanEnterGRFreely;
        this.optionAllowPanelistVideo = optionAllowPanelistVideo;
        this.optionAllowRename = optionAllowRename;
        this.optionAllowUnmute = optionAllowUnmute;
        this.optionLocalRecord = optionLocalRecord;
        this.optionRecordPermission = optionRecordPermission;
        this.optionRequestCloudRecording = optionRequestCloudRecording;
        this.optionScreenCapture = optionScreenCapture;
        this.optionShareScreen = optionShareScreen;
        this.optionWhiteboards = optionWhiteboards;
        this.panelAllowParticipantsChatWith = panelAllowParticipantsChatWith;
        this.tvNotesTitle = tvNotesTitle;
        this.txtAllowPanelistCanEnterGRFreely = txtAllowPanelistCanEnterGRFreely;
        this.txtAllowParticipants = txtAllowParticipants;
        this.txtAllowRename = txtAllowRename;
        this.txtAllowUnmute = txtAllowUnmute;
        this.txtCurParticipantsPrivildge = txtCurParticipantsPrivildge;
        this.txtDesignatedLocalRecord = txtDesignatedLocalRecord;
        this.txtDesignatedRecordPermission = txtDesignatedRecordPermission;
        this.txtLocalRecord = txtLocalRecord;
        this.txtParticipantsControlAccess = txtParticipantsControlAccess;
        this.txtRecordPermission = txtRecordPermission;
        this.txtRequestCloudRecording = txtRequestCloudRecording;
        this.txtWhiteboards = txtWhiteboards;
    }

    /**
     * Satisfies ViewBinding; the returned view is the same object held in
     * hostAllowParticipantsPanel.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the layout's root are not turned into
     * LayoutParams and the view stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static ZmInMeetingSettingsAllowParticipantsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent is dereferenced only in that
     * branch; with false, parent may be null and is used only by the inflater.
     */
    @NonNull
    public static ZmInMeetingSettingsAllowParticipantsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when the caller asked to attach; parent still
        // lets the inflater build LayoutParams for the root, and the attach itself is done by
        // addView below.
        View root = inflater.inflate(R.layout.zm_in_meeting_settings_allow_participants, parent, false);
        // Attaching here, before bind, means the binding is built on a view already inside parent;
        // bind only searches below root, so attaching does not change which views it finds.
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws here, after the root has already been added
        // to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Works on any root inflated elsewhere, as long as it is a LinearLayout containing every id
     * looked up below; it creates no views, it only finds existing ones.
     */
    @NonNull
    public static ZmInMeetingSettingsAllowParticipantsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name after the block.
        int id;
        // The labeled block is left by break as soon as a lookup returns null; only a full pass
        // reaches the return inside it, so the code after the block runs only for a missing view.
        missingId: {
            // ViewBindings.findChildViewById searches below rootView and returns null when nothing
            // carries the id, which is what each null check below relies on.
            id = R.id.check_box_notes;
            ZMCheckedTextView checkBoxNotes = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxNotes == null) {
                // Leaves id set to R.id.check_box_notes, the value the code after the block turns
                // into a resource name for the message.
                break missingId;
            }

            id = R.id.chkAllowPanelistCanEnterGRFreely;
            ZMCheckedTextView chkAllowPanelistCanEnterGRFreely = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowPanelistCanEnterGRFreely == null) {
                break missingId;
            }

            id = R.id.chkAllowPanelistVideo;
            ZMCheckedTextView chkAllowPanelistVideo = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowPanelistVideo == null) {
                break missingId;
            }

            id = R.id.chkAllowRename;
            ZMCheckedTextView chkAllowRename = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowRename == null) {
                break missingId;
            }

            id = R.id.chkAllowUnmute;
            ZMCheckedTextView chkAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (chkAllowUnmute == null) {
                break missingId;
            }

            id = R.id.chkLocalRecord;
            ZMCheckedTextView chkLocalRecord = ViewBindings.findChildViewById(rootView, id);
            if (chkLocalRecord == null) {
                break missingId;
            }

            id = R.id.chkRecordPermission;
            ZMCheckedTextView chkRecordPermission = ViewBindings.findChildViewById(rootView, id);
            if (chkRecordPermission == null) {
                break missingId;
            }

            id = R.id.chkRequestCloudRecording;
            ZMCheckedTextView chkRequestCloudRecording = ViewBindings.findChildViewById(rootView, id);
            if (chkRequestCloudRecording == null) {
                break missingId;
            }

            id = R.id.chkScreenCapture;
            ZMCheckedTextView chkScreenCapture = ViewBindings.findChildViewById(rootView, id);
            if (chkScreenCapture == null) {
                break missingId;
            }

            id = R.id.chkShareScreen;
            ZMCheckedTextView chkShareScreen = ViewBindings.findChildViewById(rootView, id);
            if (chkShareScreen == null) {
                break missingId;
            }

            // The root is taken by cast, not by id lookup; the cast runs only after the ten
            // lookups above succeed, so a missing child among them is reported before a wrong root
            // type would be.
            LinearLayout hostAllowParticipants = (LinearLayout) rootView;

            // Lookups run in this fixed order and stop at the first null, so when several ids are
            // absent only the earliest one in this sequence appears in the error.
            id = R.id.ll_share_notes;
            ZMSettingsCategory llShareNotes = ViewBindings.findChildViewById(rootView, id);
            if (llShareNotes == null) {
                break missingId;
            }

            id = R.id.optionAllowPanelistCanEnterGRFreely;
            ZMSettingsCategory optionAllowPanelistCanEnterGRFreely = ViewBindings.findChildViewById(rootView, id);
            if (optionAllowPanelistCanEnterGRFreely == null) {
                break missingId;
            }

            id = R.id.optionAllowPanelistVideo;
            ZMSettingsCategory optionAllowPanelistVideo = ViewBindings.findChildViewById(rootView, id);
            if (optionAllowPanelistVideo == null) {
                break missingId;
            }

            id = R.id.optionAllowRename;
            ZMSettingsCategory optionAllowRename = ViewBindings.findChildViewById(rootView, id);
            if (optionAllowRename == null) {
                break missingId;
            }

            id = R.id.optionAllowUnmute;
            ZMSettingsCategory optionAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (optionAllowUnmute == null) {
                break missingId;
            }

            id = R.id.optionLocalRecord;
            ZMSettingsCategory optionLocalRecord = ViewBindings.findChildViewById(rootView, id);
            if (optionLocalRecord == null) {
                break missingId;
            }

            id = R.id.optionRecordPermission;
            ZMSettingsCategory optionRecordPermission = ViewBindings.findChildViewById(rootView, id);
            if (optionRecordPermission == null) {
                break missingId;
            }

            id = R.id.optionRequestCloudRecording;
            ZMSettingsCategory optionRequestCloudRecording = ViewBindings.findChildViewById(rootView, id);
            if (optionRequestCloudRecording == null) {
                break missingId;
            }

            id = R.id.optionScreenCapture;
            ZMSettingsCategory optionScreenCapture = ViewBindings.findChildViewById(rootView, id);
            if (optionScreenCapture == null) {
                break missingId;
            }

            id = R.id.optionShareScreen;
            ZMSettingsCategory optionShareScreen = ViewBindings.findChildViewById(rootView, id);
            if (optionShareScreen == null) {
                break missingId;
            }

            id = R.id.optionWhiteboards;
            ZMSettingsCategory optionWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (optionWhiteboards == null) {
                break missingId;
            }

            id = R.id.panelAllowParticipantsChatWith;
            ZMSettingsCategory panelAllowParticipantsChatWith = ViewBindings.findChildViewById(rootView, id);
            if (panelAllowParticipantsChatWith == null) {
                break missingId;
            }

            id = R.id.tv_notes_title;
            ZMCommonTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotesTitle == null) {
                break missingId;
            }

            id = R.id.txtAllowPanelistCanEnterGRFreely;
            ZMCommonTextView txtAllowPanelistCanEnterGRFreely = ViewBindings.findChildViewById(rootView, id);
            if (txtAllowPanelistCanEnterGRFreely == null) {
                break missingId;
            }

            id = R.id.txtAllowParticipants;
            ZMCommonTextView txtAllowParticipants = ViewBindings.findChildViewById(rootView, id);
            if (txtAllowParticipants == null) {
                break missingId;
            }

            id = R.id.txtAllowRename;
            ZMCommonTextView txtAllowRename = ViewBindings.findChildViewById(rootView, id);
            if (txtAllowRename == null) {
                break missingId;
            }

            id = R.id.txtAllowUnmute;
            ZMCommonTextView txtAllowUnmute = ViewBindings.findChildViewById(rootView, id);
            if (txtAllowUnmute == null) {
                break missingId;
            }

            id = R.id.txtCurParticipantsPrivildge;
            ZMCommonTextView txtCurParticipantsPrivildge = ViewBindings.findChildViewById(rootView, id);
            if (txtCurParticipantsPrivildge == null) {
                break missingId;
            }

            // This and the next lookup are typed ZMTextView rather than ZMCommonTextView; the
            // result is cast to the declared local type, so the layout must hold that class under
            // this id.
            id = R.id.txtDesignatedLocalRecord;
            ZMTextView txtDesignatedLocalRecord = ViewBindings.findChildViewById(rootView, id);
            if (txtDesignatedLocalRecord == null) {
                break missingId;
            }

            id = R.id.txtDesignatedRecordPermission;
            ZMTextView txtDesignatedRecordPermission = ViewBindings.findChildViewById(rootView, id);
            if (txtDesignatedRecordPermission == null) {
                break missingId;
            }

            id = R.id.txtLocalRecord;
            ZMCommonTextView txtLocalRecord = ViewBindings.findChildViewById(rootView, id);
            if (txtLocalRecord == null) {
                break missingId;
            }

            id = R.id.txtParticipantsControlAccess;
            ZMCommonTextView txtParticipantsControlAccess = ViewBindings.findChildViewById(rootView, id);
            if (txtParticipantsControlAccess == null) {
                break missingId;
            }

            id = R.id.txtRecordPermission;
            ZMCommonTextView txtRecordPermission = ViewBindings.findChildViewById(rootView, id);
            if (txtRecordPermission == null) {
                break missingId;
            }

            id = R.id.txtRequestCloudRecording;
            ZMCommonTextView txtRequestCloudRecording = ViewBindings.findChildViewById(rootView, id);
            if (txtRequestCloudRecording == null) {
                break missingId;
            }

            // Last lookup in the chain; getting past its check means every required child was
            // found and the constructor call can run.
            id = R.id.txtWhiteboards;
            ZMCommonTextView txtWhiteboards = ViewBindings.findChildViewById(rootView, id);
            if (txtWhiteboards == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as hostAllowParticipants, in the
            // constructor's parameter order.
            return new ZmInMeetingSettingsAllowParticipantsBinding((LinearLayout) rootView,
                    checkBoxNotes, chkAllowPanelistCanEnterGRFreely, chkAllowPanelistVideo,
                    chkAllowRename, chkAllowUnmute, chkLocalRecord, chkRecordPermission,
                    chkRequestCloudRecording, chkScreenCapture, chkShareScreen,
                    hostAllowParticipants, llShareNotes, optionAllowPanelistCanEnterGRFreely,
                    optionAllowPanelistVideo, optionAllowRename, optionAllowUnmute, optionLocalRecord,
                    optionRecordPermission, optionRequestCloudRecording, optionScreenCapture,
                    optionShareScreen, optionWhiteboards, panelAllowParticipantsChatWith,
                    tvNotesTitle, txtAllowPanelistCanEnterGRFreely, txtAllowParticipants,
                    txtAllowRename, txtAllowUnmute, txtCurParticipantsPrivildge,
                    txtDesignatedLocalRecord, txtDesignatedRecordPermission, txtLocalRecord,
                    txtParticipantsControlAccess, txtRecordPermission, txtRequestCloudRecording,
                    txtWhiteboards);
        }
        // Reached only through a break, with id still holding the failed lookup; getResourceName
        // gives its full name, for example package:id/txtWhiteboards if that view was the first
        // one not found.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is raised as a NullPointerException carrying that name instead of
        // returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
