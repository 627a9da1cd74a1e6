/*
 * A view binding for the voicemail content layout: inflate loads it and bind resolves forty-four
 * required child views by id under a ConstraintLayout root, then hands them all, in one fixed
 * order, to the private constructor. The object keeps final references to a scroll container,
 * LinearLayout panels, text and image views, a seek bar, ConstraintLayout Groups and a flow
 * layout, so callers update them directly. A single missing id aborts the whole binding with an
 * exception naming that id, so every one of these views must exist in the layout that is inflated.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout;

/**
 * The voicemail cover's content: caller, player, details, transcript, task and topic views.
 */
public final class ZmPbxVoicemailContentViewBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the supplied view to ConstraintLayout, so a root of another
     * class throws ClassCastException even after all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A NestedScrollView inside the root; it is still found by bind because lookups search the
     * whole subtree, not just direct children.
     */
    @NonNull
    public final NestedScrollView svVoicemailExpandScroll;

    /**
     * The LinearLayout panels are plain containers; showing or hiding one affects only its own
     * subtree, unlike the Group fields below.
     */
    @NonNull
    public final LinearLayout decryptPromptPanel;

    @NonNull
    public final LinearLayout llRestrictIp;

    @NonNull
    public final LinearLayout infoPanel;

    @NonNull
    public final TextView tvViewDevices;

    @NonNull
    public final TextView tvDecryptPrompt;

    /**
     * AvatarView and, below, ZMSeekBar come from another package; bind only requires that views of
     * these classes exist under the ids.
     */
    @NonNull
    public final AvatarView avatarView;

    /**
     * PresenceStateView is likewise an outside type, resolved by the same generic lookup.
     */
    @NonNull
    public final PresenceStateView imgPresence;

    @NonNull
    public final TextView tvBuddyName;

    @NonNull
    public final TextView tvCallNo;

    @NonNull
    public final ImageView imgVoicemailState;

    @NonNull
    public final ImageView btnCallback;

    @NonNull
    public final ImageView btnAudioShare;

    @NonNull
    public final ImageView btnMore;

    /**
     * Typed as FrameLayout, so any children added to it stack by FrameLayout rules.
     */
    @NonNull
    public final FrameLayout videoPlayerViewContainer;

    /**
     * ZMSeekBar is referenced by its concrete type; the progress text views that follow are plain
     * TextViews with no link to it in this class.
     */
    @NonNull
    public final ZMSeekBar seekBar;

    @NonNull
    public final TextView tvProgressCurrent;

    @NonNull
    public final TextView tvProgressTotal;

    /**
     * AudioPlayerControllerButton is referenced by its own class, so its specific API is usable
     * without a cast.
     */
    @NonNull
    public final AudioPlayerControllerButton btnToggle;

    @NonNull
    public final ImageView btnDelete;

    /**
     * From here to tvAsrEngine come ten TextViews, each its own field; none is tied to a Group in
     * this class, so any grouping comes from the layout XML.
     */
    @NonNull
    public final TextView tvSpeakerStatus;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTo;

    @NonNull
    public final TextView tvEncryption;

    @NonNull
    public final TextView tvVerification;

    @NonNull
    public final TextView tvSharedBy;

    @NonNull
    public final TextView tvSharing;

    @NonNull
    public final TextView tvOtherInfo;

    @NonNull
    public final TextView tvTranscription;

    @NonNull
    public final TextView tvAsrEngine;

    /**
     * A ConstraintLayout Group holds no layout of its own; setting its visibility applies to every
     * view it references, so one call shows or hides a whole set of views.
     */
    @NonNull
    public final Group gpTo;

    @NonNull
    public final Group gpSharedBy;

    @NonNull
    public final Group gpSharing;

    @NonNull
    public final Group gpOtherInfo;

    /**
     * Group ids are looked up like any view, since a Group is a View placed in the root's
     * hierarchy.
     */
    @NonNull
    public final Group gpTranscription;

    /**
     * btnViewTask is typed TextView, not Button, so only TextView methods are available on it
     * through this field.
     */
    @NonNull
    public final TextView btnViewTask;

    /**
     * A nested ConstraintLayout held as its own field; which of the other views sit inside it is
     * decided by the layout, not by this class.
     */
    @NonNull
    public final ConstraintLayout clTask;

    @NonNull
    public final ImageView btnCloseTask;

    @NonNull
    public final TextView btnEditTask;

    @NonNull
    public final TextView tvTaskContent;

    /**
     * btnUpVote and btnDownVote are separate ImageViews; this class sets no state on either, so
     * any choice between them is kept by callers.
     */
    @NonNull
    public final ImageView btnUpVote;

    @NonNull
    public final ImageView btnDownVote;

    /**
     * tvPriorityTopicsTag is a plain TextView next to the flow layout field; both are required
     * views.
     */
    @NonNull
    public final TextView tvPriorityTopicsTag;

    @NonNull
    public final PBXVoicemailTopicFlowLayout flowTopics;

    /**
     * Private: instances come only from bind, which passes a non-null view for every argument.
     */
    private ZmPbxVoicemailContentViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView svVoicemailExpandScroll,
            @NonNull LinearLayout decryptPromptPanel,
            @NonNull LinearLayout llRestrictIp,
            @NonNull LinearLayout infoPanel,
            @NonNull TextView tvViewDevices,
            @NonNull TextView tvDecryptPrompt,
            @NonNull AvatarView avatarView,
            @NonNull PresenceStateView imgPresence,
            @NonNull TextView tvBuddyName,
            @NonNull TextView tvCallNo,
            @NonNull ImageView imgVoicemailState,
            @NonNull ImageView btnCallback,
            @NonNull ImageView btnAudioShare,
            @NonNull ImageView btnMore,
            @NonNull FrameLayout videoPlayerViewContainer,
            @NonNull ZMSeekBar seekBar,
            @NonNull TextView tvProgressCurrent,
            @NonNull TextView tvProgressTotal,
            @NonNull AudioPlayerControllerButton btnToggle,
            @NonNull ImageView btnDelete,
            @NonNull TextView tvSpeakerStatus,
            @NonNull TextView tvDate,
            @NonNull TextView tvTo,
            @NonNull TextView tvEncryption,
            @NonNull TextView tvVerification,
            @NonNull TextView tvSharedBy,
            @NonNull TextView tvSharing,
            @NonNull TextView tvOtherInfo,
            @NonNull TextView tvTranscription,
            @NonNull TextView tvAsrEngine,
            @NonNull Group gpTo,
            @NonNull Group gpSharedBy,
            @NonNull Group gpSharing,
            @NonNull Group gpOtherInfo,
            @NonNull Group gpTranscription,
            @NonNull TextView btnViewTask,
            @NonNull ConstraintLayout clTask,
            @NonNull ImageView btnCloseTask,
            @NonNull TextView btnEditTask,
            @NonNull TextView tvTaskContent,
            @NonNull ImageView btnUpVote,
            @NonNull ImageView btnDownVote,
            @NonNull TextView tvPriorityTopicsTag,
            @NonNull PBXVoicemailTopicFlowLayout flowTopics) {
        // Plain assignments in parameter order; the fields are final, so a binding never points at
        // different views later.
        this.rootView = rootView;
        this.svVoicemailExpandScroll = svVoicemailExpandScroll;
        this.decryptPromptPanel = decryptPromptPanel;
        this.llRestrictIp = llRestrictIp;
        this.infoPanel = infoPanel;
        this.tvViewDevices = tvViewDevices;
        this.tvDecryptPrompt = tvDecryptPrompt;
        this.avatarView = avatarView;
        this.imgPresence = imgPresence;
        this.tvBuddyName = tvBuddyName;
        this.tvCallNo = tvCallNo;
        this.imgVoicemailState = imgVoicemailState;
        this.btnCallback = btnCallback;
        this.btnAudioShare = btnAudioShare;
        this.btnMore = btnMore;
        this.videoPlayerViewContainer = videoPlayerViewContainer;
        this.seekBar = seekBar;
        this.tvProgressCurrent = tvProgressCurrent;
        this.tvProgressTotal = tvProgressTotal;
        this.btnToggle = btnToggle;
        this.btnDelete = btnDelete;
        this.tvSpeakerStatus = tvSpeakerStatus;
        this.tvDate = tvDate;
        this.tvTo = tvTo;
        this.tvEncryption = tvEncryption;
        this.tvVerification = tvVerification;
        this.tvSharedBy = tvSharedBy;
        this.tvSharing = tvSharing;
        this.tvOtherInfo = tvOtherInfo;
        this.tvTranscription = tvTranscription;
        this.tvAsrEngine = tvAsrEngine;
        this.gpTo = gpTo;
        this.gpSharedBy = gpSharedBy;
        this.gpSharing = gpSharing;
        this.gpOtherInfo = gpOtherInfo;
        this.gpTranscription = gpTranscription;
        this.btnViewTask = btnViewTask;
        this.clTask = clTask;
        this.btnCloseTask = btnCloseTask;
        this.btnEditTask = btnEditTask;
        this.tvTaskContent = tvTaskContent;
        this.btnUpVote = btnUpVote;
        this.btnDownVote = btnDownVote;
        this.tvPriorityTopicsTag = tvPriorityTopicsTag;
        this.flowTopics = flowTopics;
    }

    /**
     * Returns the ConstraintLayout root, narrower than the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Static factory used with a LayoutInflater; the returned binding keeps no reference to the
     * inflater or the parent.
     */
    @NonNull
    public static ZmPbxVoicemailContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root rather than
        // the parent, which bind needs.
        View root = inflater.inflate(R.layout.zm_pbx_voicemail_content_view, parent, false);
        // Attaching by hand gives the same result as inflating attached; a null parent with
        // attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to an already inflated view; it can be called directly on a view from elsewhere,
     * provided its root is a ConstraintLayout holding every id.
     */
    @NonNull
    public static ZmPbxVoicemailContentViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it holds the id that failed when the block is left early.
        int id;
        // Labelled block: each failed lookup breaks here, skipping the constructor call and
        // reaching the throw; finishing the block means all forty-four views exist.
        missingId: {
            // Lookups run in field order; findChildViewById walks the root's descendants and
            // returns a view with that id, or null.
            id = R.id.svVoicemailExpandScroll;
            NestedScrollView svVoicemailExpandScroll = ViewBindings.findChildViewById(rootView, id);
            if (svVoicemailExpandScroll == null) {
                break missingId;
            }

            id = R.id.decryptPromptPanel;
            LinearLayout decryptPromptPanel = ViewBindings.findChildViewById(rootView, id);
            if (decryptPromptPanel == null) {
                break missingId;
            }

            id = R.id.llRestrictIp;
            LinearLayout llRestrictIp = ViewBindings.findChildViewById(rootView, id);
            if (llRestrictIp == null) {
                break missingId;
            }

            id = R.id.infoPanel;
            LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = R.id.tvViewDevices;
            TextView tvViewDevices = ViewBindings.findChildViewById(rootView, id);
            if (tvViewDevices == null) {
                break missingId;
            }

            id = R.id.tvDecryptPrompt;
            TextView tvDecryptPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvDecryptPrompt == null) {
                break missingId;
            }

            id = R.id.avatarView;
            // The result is cast to AvatarView on assignment, so a view of another class under
            // this id throws ClassCastException rather than the missing-view exception.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            PresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.tvBuddyName;
            TextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
            if (tvBuddyName == null) {
                break missingId;
            }

            id = R.id.tvCallNo;
            TextView tvCallNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCallNo == null) {
                break missingId;
            }

            id = R.id.imgVoicemailState;
            ImageView imgVoicemailState = ViewBindings.findChildViewById(rootView, id);
            if (imgVoicemailState == null) {
                break missingId;
            }

            id = R.id.btnCallback;
            ImageView btnCallback = ViewBindings.findChildViewById(rootView, id);
            if (btnCallback == null) {
                break missingId;
            }

            id = R.id.btnAudioShare;
            ImageView btnAudioShare = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioShare == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.videoPlayerViewContainer;
            // Only the container itself is bound here, never any children added to it later.
            FrameLayout videoPlayerViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerViewContainer == null) {
                break missingId;
            }

            id = R.id.seekBar;
            ZMSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvProgressCurrent;
            TextView tvProgressCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressCurrent == null) {
                break missingId;
            }

            id = R.id.tvProgressTotal;
            TextView tvProgressTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressTotal == null) {
                break missingId;
            }

            id = R.id.btnToggle;
            // As with every lookup, a null result stops binding here; the views found earlier are
            // simply discarded.
            AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
            if (btnToggle == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.tvSpeakerStatus;
            TextView tvSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeakerStatus == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTo;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            id = R.id.tvEncryption;
            TextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
            if (tvEncryption == null) {
                break missingId;
            }

            id = R.id.tvVerification;
            TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
            if (tvVerification == null) {
                break missingId;
            }

            id = R.id.tvSharedBy;
            TextView tvSharedBy = ViewBindings.findChildViewById(rootView, id);
            if (tvSharedBy == null) {
                break missingId;
            }

            id = R.id.tvSharing;
            TextView tvSharing = ViewBindings.findChildViewById(rootView, id);
            if (tvSharing == null) {
                break missingId;
            }

            id = R.id.tvOtherInfo;
            TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherInfo == null) {
                break missingId;
            }

            id = R.id.tvTranscription;
            TextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
            if (tvTranscription == null) {
                break missingId;
            }

            id = R.id.tvAsrEngine;
            TextView tvAsrEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvAsrEngine == null) {
                break missingId;
            }

            id = R.id.gpTo;
            // Group lookups behave like any other: a Group missing from the layout aborts the
            // whole binding just as a missing text view would.
            Group gpTo = ViewBindings.findChildViewById(rootView, id);
            if (gpTo == null) {
                break missingId;
            }

            id = R.id.gpSharedBy;
            Group gpSharedBy = ViewBindings.findChildViewById(rootView, id);
            if (gpSharedBy == null) {
                break missingId;
            }

            id = R.id.gpSharing;
            Group gpSharing = ViewBindings.findChildViewById(rootView, id);
            if (gpSharing == null) {
                break missingId;
            }

            id = R.id.gpOtherInfo;
            Group gpOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (gpOtherInfo == null) {
                break missingId;
            }

            id = R.id.gpTranscription;
            Group gpTranscription = ViewBindings.findChildViewById(rootView, id);
            if (gpTranscription == null) {
                break missingId;
            }

            id = R.id.btnViewTask;
            TextView btnViewTask = ViewBindings.findChildViewById(rootView, id);
            if (btnViewTask == null) {
                break missingId;
            }

            id = R.id.clTask;
            // If clTask is absent, binding stops here and the seven lookups after it never run.
            ConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
            if (clTask == null) {
                break missingId;
            }

            id = R.id.btnCloseTask;
            ImageView btnCloseTask = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseTask == null) {
                break missingId;
            }

            id = R.id.btnEditTask;
            // btnEditTask resolves to TextView here, so the view's class in the layout must be
            // TextView or a subclass such as Button.
            TextView btnEditTask = ViewBindings.findChildViewById(rootView, id);
            if (btnEditTask == null) {
                break missingId;
            }

            id = R.id.tvTaskContent;
            TextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskContent == null) {
                break missingId;
            }

            id = R.id.btnUpVote;
            ImageView btnUpVote = ViewBindings.findChildViewById(rootView, id);
            if (btnUpVote == null) {
                break missingId;
            }

            id = R.id.btnDownVote;
            ImageView btnDownVote = ViewBindings.findChildViewById(rootView, id);
            if (btnDownVote == null) {
                break missingId;
            }

            id = R.id.tvPriorityTopicsTag;
            TextView tvPriorityTopicsTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityTopicsTag == null) {
                break missingId;
            }

            id = R.id.flowTopics;
            // The last lookup; reaching the return below needs this and all forty-three earlier
            // results to be non-null.
            PBXVoicemailTopicFlowLayout flowTopics = ViewBindings.findChildViewById(rootView, id);
            if (flowTopics == null) {
                break missingId;
            }

            // All forty-four views were found; the root cast is the last step that can still fail.
            return new ZmPbxVoicemailContentViewBinding((ConstraintLayout) rootView, svVoicemailExpandScroll, decryptPromptPanel, llRestrictIp, infoPanel, tvViewDevices, tvDecryptPrompt, avatarView, imgPresence, tvBuddyName, tvCallNo, imgVoicemailState, btnCallback, btnAudioShare, btnMore, videoPlayerViewContainer, seekBar, tvProgressCurrent, tvProgressTotal, btnToggle, btnDelete, tvSpeakerStatus, tvDate, tvTo, tvEncryption, tvVerification, tvSharedBy, tvSharing, tvOtherInfo, tvTranscription, tvAsrEngine, gpTo, gpSharedBy, gpSharing, gpOtherInfo, gpTranscription, btnViewTask, clTask, btnCloseTask, btnEditTask, tvTaskContent, btnUpVote, btnDownVote, tvPriorityTopicsTag, flowTopics);
        }
        // getResourceName turns the failing id into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException naming one id; only the first missing view in
        // lookup order is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
