/*
 * Binds the views of the zm_meeting_schedule_v2 layout to typed final fields, so callers reach
 * each child without repeated lookups. inflate inflates that layout into a parent that the caller
 * supplies, then hands the parent to bind. bind looks up 25 child views by id in a fixed order and
 * passes them to the private constructor. A binding exists only when every lookup succeeds. The
 * first id that is not found ends bind with a NullPointerException naming that id. getRoot returns
 * the view bind was given, which after inflate is the parent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.DateTimeTextView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * which layout this is.
 */
public final class ZmMeetingScheduleV2Binding implements ViewBinding {
    /**
     * Typed as plain View rather than a layout class because inflate passes the parent ViewGroup
     * here, so the root is never cast anywhere in this class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View actionDivider;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ZMPrismButton aiImage;

    @NonNull
    public final LinearLayout attachmentGroupView;

    @NonNull
    public final ZMPrismImageView attachmentImage;

    @NonNull
    public final ZMPrismTextView attachmentsText;

    @NonNull
    public final ZMPrismButton btnAction;

    @NonNull
    public final ZMPrismButton btnChat;

    @NonNull
    public final View hostDivider;

    @NonNull
    public final LinearLayout panelAvatars;

    @NonNull
    public final LinearLayout panelMembers;

    @NonNull
    public final ZMPrismImageView recordingImage;

    @NonNull
    public final ZMPrismImageView recurring;

    @NonNull
    public final ZMPrismImageView summaryImage;

    @NonNull
    public final ZMPrismImageView transcriptImage;

    @NonNull
    public final DateTimeTextView txtDate;

    @NonNull
    public final ConstraintLayout txtDatePanel;

    @NonNull
    public final ZMPrismTextView txtDuration;

    @NonNull
    public final ZMPrismTextView txtHost;

    @NonNull
    public final ZMPrismTextView txtInviteesCount;

    @NonNull
    public final ZMPrismTextView txtJoinedCount;

    @NonNull
    public final ZMPrismTextView txtMeetingStatus;

    @NonNull
    public final ZMPrismTextView txtMeetingTitle;

    @NonNull
    public final ZMPrismTextView txtMoreCount;

    @NonNull
    public final ZMPrismTextView txtStatus;

    private ZmMeetingScheduleV2Binding(@NonNull View rootView, @NonNull View actionDivider,
                                      @NonNull LinearLayout actionLayout,
                                      @NonNull ZMPrismButton aiImage,
                                      @NonNull LinearLayout attachmentGroupView,
                                      @NonNull ZMPrismImageView attachmentImage,
                                      @NonNull ZMPrismTextView attachmentsText,
                                      @NonNull ZMPrismButton btnAction,
                                      @NonNull ZMPrismButton btnChat, @NonNull View hostDivider,
                                      @NonNull LinearLayout panelAvatars,
                                      @NonNull LinearLayout panelMembers,
                                      @NonNull ZMPrismImageView recordingImage,
                                      @NonNull ZMPrismImageView recurring,
                                      @NonNull ZMPrismImageView summaryImage,
                                      @NonNull ZMPrismImageView transcriptImage,
                                      @NonNull DateTimeTextView txtDate,
                                      @NonNull ConstraintLayout txtDatePanel,
                                      @NonNull ZMPrismTextView txtDuration,
                                      @NonNull ZMPrismTextView txtHost,
                                      @NonNull ZMPrismTextView txtInviteesCount,
                                      @NonNull ZMPrismTextView txtJoinedCount,
                                      @NonNull ZMPrismTextView txtMeetingStatus,
                                      @NonNull ZMPrismTextView txtMeetingTitle,
                                      @NonNull ZMPrismTextView txtMoreCount,
                                      @NonNull ZMPrismTextView txtStatus) {
        this.rootView = rootView;
        this.actionDivider = actionDivider;
        this.actionLayout = actionLayout;
        this.aiImage = aiImage;
        this.attachmentGroupView = attachmentGroupView;
        this.attachmentImage = attachmentImage;
        this.attachmentsText = attachmentsText;
        this.btnAction = btnAction;
        this.btnChat = btnChat;
        this.hostDivider = hostDivider;
        this.panelAvatars = panelAvatars;
        this.panelMembers = panelMembers;
        this.recordingImage = recordingImage;
        this.recurring = recurring;
        this.summaryImage = summaryImage;
        this.transcriptImage = transcriptImage;
        this.txtDate = txtDate;
        this.txtDatePanel = txtDatePanel;
        this.txtDuration = txtDuration;
        this.txtHost = txtHost;
        this.txtInviteesCount = txtInviteesCount;
        this.txtJoinedCount = txtJoinedCount;
        this.txtMeetingStatus = txtMeetingStatus;
        this.txtMeetingTitle = txtMeetingTitle;
        this.txtMoreCount = txtMoreCount;
        this.txtStatus = txtStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMeetingScheduleV2Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is set before each search and left unchanged
        // on a miss, so it still names the failing view once control leaves the labeled block.
        int id;
        // Every break leaves this block and skips the return, so the code after the block runs
        // only when some lookup came back null.
        missingId: {
            // Views are checked in the order the fields are declared, and only the first absent
            // one is reported. For example, if actionDivider is found but actionLayout is not, id
            // holds R.id.actionLayout and the remaining checks are skipped.
            id = R.id.actionDivider;
            View actionDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionDivider == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.aiImage;
            ZMPrismButton aiImage = ViewBindings.findChildViewById(rootView, id);
            if (aiImage == null) {
                break missingId;
            }

            id = R.id.attachmentGroupView;
            LinearLayout attachmentGroupView = ViewBindings.findChildViewById(rootView, id);
            if (attachmentGroupView == null) {
                break missingId;
            }

            id = R.id.attachmentImage;
            ZMPrismImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
            if (attachmentImage == null) {
                break missingId;
            }

            id = R.id.attachmentsText;
            ZMPrismTextView attachmentsText = ViewBindings.findChildViewById(rootView, id);
            if (attachmentsText == null) {
                break missingId;
            }

            id = R.id.btnAction;
            ZMPrismButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnChat;
            ZMPrismButton btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.hostDivider;
            View hostDivider = ViewBindings.findChildViewById(rootView, id);
            if (hostDivider == null) {
                break missingId;
            }

            id = R.id.panelAvatars;
            LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
            if (panelAvatars == null) {
                break missingId;
            }

            id = R.id.panelMembers;
            LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
            if (panelMembers == null) {
                break missingId;
            }

            id = R.id.recordingImage;
            ZMPrismImageView recordingImage = ViewBindings.findChildViewById(rootView, id);
            if (recordingImage == null) {
                break missingId;
            }

            id = R.id.recurring;
            ZMPrismImageView recurring = ViewBindings.findChildViewById(rootView, id);
            if (recurring == null) {
                break missingId;
            }

            id = R.id.summaryImage;
            ZMPrismImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
            if (summaryImage == null) {
                break missingId;
            }

            id = R.id.transcriptImage;
            ZMPrismImageView transcriptImage = ViewBindings.findChildViewById(rootView, id);
            if (transcriptImage == null) {
                break missingId;
            }

            id = R.id.txtDate;
            DateTimeTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtDatePanel;
            ConstraintLayout txtDatePanel = ViewBindings.findChildViewById(rootView, id);
            if (txtDatePanel == null) {
                break missingId;
            }

            id = R.id.txtDuration;
            ZMPrismTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtHost;
            ZMPrismTextView txtHost = ViewBindings.findChildViewById(rootView, id);
            if (txtHost == null) {
                break missingId;
            }

            id = R.id.txtInviteesCount;
            ZMPrismTextView txtInviteesCount = ViewBindings.findChildViewById(rootView, id);
            if (txtInviteesCount == null) {
                break missingId;
            }

            id = R.id.txtJoinedCount;
            ZMPrismTextView txtJoinedCount = ViewBindings.findChildViewById(rootView, id);
            if (txtJoinedCount == null) {
                break missingId;
            }

            id = R.id.txtMeetingStatus;
            ZMPrismTextView txtMeetingStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingStatus == null) {
                break missingId;
            }

            id = R.id.txtMeetingTitle;
            ZMPrismTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtMeetingTitle == null) {
                break missingId;
            }

            id = R.id.txtMoreCount;
            ZMPrismTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
            if (txtMoreCount == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            ZMPrismTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            // Reached only when all 25 lookups returned non-null views. The arguments follow the
            // constructor's parameter order, and many neighbours share a type such as
            // ZMPrismTextView, so reordering either side would still compile and put views in the
            // wrong fields.
            return new ZmMeetingScheduleV2Binding(rootView, actionDivider, actionLayout, aiImage,
                    attachmentGroupView, attachmentImage, attachmentsText, btnAction, btnChat,
                    hostDivider, panelAvatars, panelMembers, recordingImage, recurring, summaryImage,
                    transcriptImage, txtDate, txtDatePanel, txtDuration, txtHost, txtInviteesCount,
                    txtJoinedCount, txtMeetingStatus, txtMeetingTitle, txtMoreCount, txtStatus);
        }
        // getResourceName turns the numeric id into its full name of the form package:type/entry,
        // so the message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException even though nothing was dereferenced, so a caller
        // wanting to survive a layout without one of these views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMeetingScheduleV2Binding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
        // "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null root,
        // so after this line they are children of parent. The returned view is dropped because
        // bind works on parent directly.
        inflater.inflate(R.layout.zm_meeting_schedule_v2, parent);
        // bind searches every child of parent in order, and the inflated views were appended after
        // any existing children. A view already in parent that shares one of these ids is
        // therefore found first and bound in place of the new one.
        return bind(parent);
    }
}
