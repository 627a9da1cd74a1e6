/*
 * Wraps one inflated instance of the zm_sip_pbx_history_expand_item_new layout and gives typed,
 * final references to its views, so callers do not search the tree again. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each required id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that resource. Only when every lookup succeeds does bind call
 * the private constructor, which just stores the references. getRoot returns the root
 * ConstraintLayout, which is the same object as sipExpandCoverContent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMSeekBar;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverSummaryView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverTranscriptionView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set once in the constructor, so the references never change after construction; if the
 * view tree is replaced, a new instance must be made with bind.
 */
public final class ZmSipPbxHistoryExpandItemNewBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group: visibility or elevation set on it is applied to each view whose id
     * it references, so one call shows or hides several views together.
     */
    @NonNull
    public final Group audioController;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final Button btViewBillingDetails;
    @NonNull
    public final AudioPlayerControllerButton btnAudioPlayer;
    @NonNull
    public final ImageView btnMore;
    /**
     * A ConstraintLayout Barrier draws nothing and takes its position from the outer edge of the
     * views it references. Changing its referenced ids in code moves whatever is constrained to
     * it.
     */
    @NonNull
    public final Barrier buddyInfoBarrier;
    /**
     * Typed only as View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final View divider0;
    @NonNull
    public final View divider1;
    /**
     * Like audioController, a Group. On layout updates its visibility overrides the visibility of
     * the views it references, so setting one of those views visible has no lasting effect while
     * the group is hidden.
     */
    @NonNull
    public final Group groupZccAccepted;
    @NonNull
    public final Group groupZccTo;
    @NonNull
    public final ImageView icBillingAlert;
    @NonNull
    public final ImageView imgOutCall;
    @NonNull
    public final IMPresenceStateView imgPresence;
    @NonNull
    public final RelativeLayout layoutAvatar;
    @NonNull
    public final LinearLayout layoutViewBillingDetails;
    @NonNull
    public final ZMSeekBar seekAudioPlayer;
    /**
     * Not found by a lookup. bind assigns the root view itself here, so this field and getRoot()
     * refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout sipExpandCoverContent;
    @NonNull
    public final TabLayout tabExpand;
    @NonNull
    public final TabItem tabSummary;
    @NonNull
    public final TabItem tabTranscription;
    /**
     * Another Barrier with the same behaviour as buddyInfoBarrier, positioned by its own set of
     * referenced views.
     */
    @NonNull
    public final Barrier tagBarrier;
    @NonNull
    public final View tagPlaceHolder;
    @NonNull
    public final TextView tvAccepted;
    @NonNull
    public final TextView tvAcceptedTag;
    @NonNull
    public final TextView tvDateTag;
    @NonNull
    public final TextView tvRecordingIssue;
    @NonNull
    public final TextView tvTo;
    @NonNull
    public final TextView tvToTag;
    @NonNull
    public final TextView txtAudioPlayerCurrent;
    @NonNull
    public final TextView txtAudioPlayerTotal;
    @NonNull
    public final ZMSimpleEmojiTextView txtBuddyName;
    @NonNull
    public final TextView txtCallNo;
    @NonNull
    public final TextView txtCallback;
    @NonNull
    public final ImageView txtDelete;
    @NonNull
    public final TextView txtRecordStartTime;
    @NonNull
    public final TextView txtSpamInfo;
    @NonNull
    public final TextView txtSpeakerStatus;
    @NonNull
    public final PhonePBXListCoverSummaryView viewSummary;
    @NonNull
    public final PhonePBXListCoverTranscriptionView viewTranscription;
    /**
     * Private and exposed only through getRoot(). bind passes the same object for this and for
     * sipExpandCoverContent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ZmSipPbxHistoryExpandItemNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group audioController, @NonNull AvatarView avatarView,
            @NonNull Button btViewBillingDetails,
            @NonNull AudioPlayerControllerButton btnAudioPlayer, @NonNull ImageView btnMore,
            @NonNull Barrier buddyInfoBarrier, @NonNull View divider0, @NonNull View divider1,
            @NonNull Group groupZccAccepted, @NonNull Group groupZccTo,
            @NonNull ImageView icBillingAlert, @NonNull ImageView imgOutCall,
            @NonNull IMPresenceStateView imgPresence, @NonNull RelativeLayout layoutAvatar,
            @NonNull LinearLayout layoutViewBillingDetails, @NonNull ZMSeekBar seekAudioPlayer,
            @NonNull ConstraintLayout sipExpandCoverContent, @NonNull TabLayout tabExpand,
            @NonNull TabItem tabSummary, @NonNull TabItem tabTranscription,
            @NonNull Barrier tagBarrier, @NonNull View tagPlaceHolder, @NonNull TextView tvAccepted,
            @NonNull TextView tvAcceptedTag, @NonNull TextView tvDateTag,
            @NonNull TextView tvRecordingIssue, @NonNull TextView tvTo, @NonNull TextView tvToTag,
            @NonNull TextView txtAudioPlayerCurrent, @NonNull TextView txtAudioPlayerTotal,
            @NonNull ZMSimpleEmojiTextView txtBuddyName, @NonNull TextView txtCallNo,
            @NonNull TextView txtCallback, @NonNull ImageView txtDelete,
            @NonNull TextView txtRecordStartTime, @NonNull TextView txtSpamInfo,
            @NonNull TextView txtSpeakerStatus, @NonNull PhonePBXListCoverSummaryView viewSummary,
            @NonNull PhonePBXListCoverTranscriptionView viewTranscription) {
        this.rootView = rootView;
        this.audioController = audioController;
        this.avatarView = avatarView;
        this.btViewBillingDetails = btViewBillingDetails;
        this.btnAudioPlayer = btnAudioPlayer;
        this.btnMore = btnMore;
        this.buddyInfoBarrier = buddyInfoBarrier;
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.groupZccAccepted = groupZccAccepted;
        this.groupZccTo = groupZccTo;
        this.icBillingAlert = icBillingAlert;
        this.imgOutCall = imgOutCall;
        this.imgPresence = imgPresence;
        this.layoutAvatar = layoutAvatar;
        this.layoutViewBillingDetails = layoutViewBillingDetails;
        this.seekAudioPlayer = seekAudioPlayer;
        this.sipExpandCoverContent = sipExpandCoverContent;
        this.tabExpand = tabExpand;
        this.tabSummary = tabSummary;
        this.tabTranscription = tabTranscription;
        this.tagBarrier = tagBarrier;
        this.tagPlaceHolder = tagPlaceHolder;
        this.tvAccepted = tvAccepted;
        this.tvAcceptedTag = tvAcceptedTag;
        this.tvDateTag = tvDateTag;
        this.tvRecordingIssue = tvRecordingIssue;
        this.tvTo = tvTo;
        this.tvToTag = tvToTag;
        this.txtAudioPlayerCurrent = txtAudioPlayerCurrent;
        this.txtAudioPlayerTotal = txtAudioPlayerTotal;
        this.txtBuddyName = txtBuddyName;
        this.txtCallNo = txtCallNo;
        this.txtCallback = txtCallback;
        this.txtDelete = txtDelete;
        this.txtRecordStartTime = txtRecordStartTime;
        this.txtSpamInfo = txtSpamInfo;
        this.txtSpeakerStatus = txtSpeakerStatus;
        this.viewSummary = viewSummary;
        this.viewTranscription = viewTranscription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument. Callers add or measure
        // this view rather than the individual fields.
        return rootView;
    }

    /**
     * Inflates with no parent. The layout's root-level layout_* attributes then get no
     * LayoutParams from a parent, so the caller must supply params when adding the view.
     */
    @NonNull
    public static ZmSipPbxHistoryExpandItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the addView call below throws NullPointerException.
     */
    @NonNull
    public static ZmSipPbxHistoryExpandItemNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. A non-null parent still supplies LayoutParams of its own type; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.zm_sip_pbx_history_expand_item_new, parent, false);
        if (attachToParent) {
            // Uses the LayoutParams generated from parent during inflation. The result matches
            // attaching during inflation, while root keeps pointing at the inflated view.
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the view has already been added to
        // parent and stays there.
        return bind(root);
    }

    /**
     * Accepts any View but needs a ConstraintLayout root. The cast for sipExpandCoverContent
     * throws ClassCastException otherwise, though only after the sixteen lookups before it have
     * all succeeded; a missing view among those is reported first.
     */
    @NonNull
    @SuppressWarnings("ResourceType")
    public static ZmSipPbxHistoryExpandItemNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit. Each null lookup breaks out with id still
        // holding the id that failed. Only a run that finds every view returns from inside the
        // block.
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself, and returns null when nothing matches. Assigning the result to
            // a typed local throws ClassCastException if the found view has a different class.
            id = R.id.audioController;
            Group audioController = ViewBindings.findChildViewById(rootView, id);
            if (audioController == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                // Example: if the layout has audioController but lacks avatarView, this check
                // breaks out with id equal to R.id.avatarView, and none of the views after it are
                // looked up.
                break missingId;
            }

            id = R.id.bt_view_billing_details;
            Button btViewBillingDetails = ViewBindings.findChildViewById(rootView, id);
            if (btViewBillingDetails == null) {
                break missingId;
            }

            id = R.id.btnAudioPlayer;
            AudioPlayerControllerButton btnAudioPlayer = ViewBindings.findChildViewById(rootView, id);
            if (btnAudioPlayer == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.buddyInfoBarrier;
            Barrier buddyInfoBarrier = ViewBindings.findChildViewById(rootView, id);
            if (buddyInfoBarrier == null) {
                break missingId;
            }

            id = R.id.divider0;
            View divider0 = ViewBindings.findChildViewById(rootView, id);
            if (divider0 == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.groupZccAccepted;
            Group groupZccAccepted = ViewBindings.findChildViewById(rootView, id);
            if (groupZccAccepted == null) {
                break missingId;
            }

            id = R.id.groupZccTo;
            Group groupZccTo = ViewBindings.findChildViewById(rootView, id);
            if (groupZccTo == null) {
                break missingId;
            }

            id = R.id.ic_billing_alert;
            ImageView icBillingAlert = ViewBindings.findChildViewById(rootView, id);
            if (icBillingAlert == null) {
                break missingId;
            }

            id = R.id.imgOutCall;
            ImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
            if (imgOutCall == null) {
                break missingId;
            }

            id = R.id.imgPresence;
            IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
            if (imgPresence == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.layout_view_billing_details;
            LinearLayout layoutViewBillingDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewBillingDetails == null) {
                break missingId;
            }

            id = R.id.seekAudioPlayer;
            ZMSeekBar seekAudioPlayer = ViewBindings.findChildViewById(rootView, id);
            if (seekAudioPlayer == null) {
                break missingId;
            }

            // A cast, not a lookup, so it cannot produce null and needs no break. Both this local
            // and the constructor's first argument are the same root object.
            ConstraintLayout sipExpandCoverContent = (ConstraintLayout) rootView;

            // Lookups resume after the root cast; id still holds R.id.seekAudioPlayer until the
            // next assignment, but that value is never reported because the cast has no failure
            // branch.
            id = R.id.tabExpand;
            TabLayout tabExpand = ViewBindings.findChildViewById(rootView, id);
            if (tabExpand == null) {
                break missingId;
            }

            id = R.id.tabSummary;
            TabItem tabSummary = ViewBindings.findChildViewById(rootView, id);
            if (tabSummary == null) {
                break missingId;
            }

            id = R.id.tabTranscription;
            TabItem tabTranscription = ViewBindings.findChildViewById(rootView, id);
            if (tabTranscription == null) {
                break missingId;
            }

            id = R.id.tagBarrier;
            Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
            if (tagBarrier == null) {
                break missingId;
            }

            id = R.id.tagPlaceHolder;
            View tagPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (tagPlaceHolder == null) {
                break missingId;
            }

            id = R.id.tvAccepted;
            TextView tvAccepted = ViewBindings.findChildViewById(rootView, id);
            if (tvAccepted == null) {
                break missingId;
            }

            id = R.id.tvAcceptedTag;
            TextView tvAcceptedTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAcceptedTag == null) {
                break missingId;
            }

            id = R.id.tvDateTag;
            TextView tvDateTag = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTag == null) {
                break missingId;
            }

            id = R.id.tvRecordingIssue;
            TextView tvRecordingIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingIssue == null) {
                break missingId;
            }

            id = R.id.tvTo;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            id = R.id.tvToTag;
            TextView tvToTag = ViewBindings.findChildViewById(rootView, id);
            if (tvToTag == null) {
                break missingId;
            }

            id = R.id.txtAudioPlayerCurrent;
            TextView txtAudioPlayerCurrent = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioPlayerCurrent == null) {
                break missingId;
            }

            id = R.id.txtAudioPlayerTotal;
            TextView txtAudioPlayerTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioPlayerTotal == null) {
                break missingId;
            }

            id = R.id.txtBuddyName;
            ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
            if (txtBuddyName == null) {
                break missingId;
            }

            id = R.id.txtCallNo;
            TextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
            if (txtCallNo == null) {
                break missingId;
            }

            id = R.id.txtCallback;
            TextView txtCallback = ViewBindings.findChildViewById(rootView, id);
            if (txtCallback == null) {
                break missingId;
            }

            id = R.id.txtDelete;
            ImageView txtDelete = ViewBindings.findChildViewById(rootView, id);
            if (txtDelete == null) {
                break missingId;
            }

            id = R.id.txtRecordStartTime;
            TextView txtRecordStartTime = ViewBindings.findChildViewById(rootView, id);
            if (txtRecordStartTime == null) {
                break missingId;
            }

            id = R.id.txtSpamInfo;
            TextView txtSpamInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtSpamInfo == null) {
                break missingId;
            }

            id = R.id.txtSpeakerStatus;
            TextView txtSpeakerStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtSpeakerStatus == null) {
                break missingId;
            }

            id = R.id.viewSummary;
            PhonePBXListCoverSummaryView viewSummary = ViewBindings.findChildViewById(rootView, id);
            if (viewSummary == null) {
                break missingId;
            }

            id = R.id.viewTranscription;
            PhonePBXListCoverTranscriptionView viewTranscription = ViewBindings.findChildViewById(rootView, id);
            if (viewTranscription == null) {
                break missingId;
            }

            // Reached only when every lookup has returned non-null. The argument order must match
            // the constructor's parameter list exactly, because several neighbours share a type;
            // swapping, say, tvTo and tvToTag would still compile but bind the wrong views.
            return new ZmSipPbxHistoryExpandItemNewBinding((ConstraintLayout) rootView,
                    audioController, avatarView, btViewBillingDetails, btnAudioPlayer, btnMore,
                    buddyInfoBarrier, divider0, divider1, groupZccAccepted, groupZccTo, icBillingAlert,
                    imgOutCall, imgPresence, layoutAvatar, layoutViewBillingDetails, seekAudioPlayer,
                    sipExpandCoverContent, tabExpand, tabSummary, tabTranscription, tagBarrier,
                    tagPlaceHolder, tvAccepted, tvAcceptedTag, tvDateTag, tvRecordingIssue, tvTo, tvToTag,
                    txtAudioPlayerCurrent, txtAudioPlayerTotal, txtBuddyName, txtCallNo, txtCallback,
                    txtDelete, txtRecordStartTime, txtSpamInfo, txtSpeakerStatus, viewSummary,
                    viewTranscription);
        }
        // getResourceName gives the full package:type/entry form, so the message names the id as
        // written in the layout. It throws Resources.NotFoundException instead if id has no name
        // in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported. Views after it in the order above are never
        // checked, so restoring one missing view may reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
