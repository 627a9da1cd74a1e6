/*
 * Shows the report dialog full-screen. show() packs the entry flags into arguments, onCreateView
 * inflates the form into the scroll view and routes every clickable view to onClick, and onClick
 * updates the chosen issue and the optional photo URI, then refreshes the ticks, the Send state
 * and the preview. Sending hands the issue, the trimmed email, the argument user list and the
 * photo URI to ZmInMeetingReportMgr. On success the form is replaced by a result view whose remove
 * button follows the dialog controller's verdict. The bindings are nulled when the view goes, so
 * each handler checks them first.
 */
package com.belrozo.videobox.confapp.meeting.report;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ZmNewExpelUserBottomSheet;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ReportParticipantsSuccessViewBinding;
import us.zoom.videomeetings.databinding.ZmMeetingReportIssuesBinding;
import us.zoom.videomeetings.databinding.ZmMeetingReportIssuesContentBinding;

/**
 * The report screen: the reporter picks what the issue is, may add an email and a screenshot, and
 * sends it; the result view then offers a host to remove the reported users.
 */
public class ZmMeetingReportIssuesFragment extends ZMDialogFragment implements View.OnClickListener {
    /**
     * Tag used both for the shouldShow check and for showNow.
     */
    private static final String TAG = "ZmMeetingReportIssuesFragment";
    private static final String ARG_FROM_WAITING_ROOM = "from_waiting_room";
    private static final String ARG_IS_JBH = "is_jbh";
    private static final String ARG_USERS = "reported_users";
    /**
     * Request code that onActivityResult matches to recognise the photo picker result.
     */
    private static final int REQUEST_PICK_PHOTO = 1001;

    /** The issue types the report sends, one per choice on the screen. */
    private static final int ISSUE_OFFENSIVE = 1;
    private static final int ISSUE_IMPERSONATION = 2;
    private static final int ISSUE_PRIVATE_INFO = 3;
    private static final int ISSUE_SPAM = 4;
    private static final int ISSUE_SUICIDE = 5;
    private static final int ISSUE_COPYRIGHT = 6;
    private static final int ISSUE_OTHER = 7;

    @Nullable
    private ZmMeetingReportIssuesBinding binding;
    @Nullable
    private ZmMeetingReportIssuesContentBinding content;
    /**
     * 0 means no issue is chosen; Send stays disabled and sendReport returns early until one of
     * the constants above is set.
     */
    private int selectedIssue;
    /**
     * The picked screenshot, or null; its string form is the only image sent.
     */
    @Nullable
    private Uri photoUri;

    /**
     * Returns without showing anything when shouldShow refuses for this tag.
     */
    public static void show(@NonNull FragmentActivity activity, boolean fromWaitingRoom, boolean isJBH) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_WAITING_ROOM, fromWaitingRoom);
        args.putBoolean(ARG_IS_JBH, isJBH);
        // The list starts empty and nothing in this class adds to it, so a successful send stores
        // no users and the result view gets removeNone, which hides the remove button.
        args.putParcelableArrayList(ARG_USERS, new ArrayList<ExpelAndReportUserInfo>());
        ZmMeetingReportIssuesFragment fragment = new ZmMeetingReportIssuesFragment();
        fragment.setArguments(args);
        // showNow adds the fragment synchronously instead of scheduling the transaction.
        fragment.showNow(fragmentManager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen style with no title bar; it must be set here in onCreate, before the dialog
        // is created.
        setStyle(STYLE_NO_TITLE, R.style.ZmDialogFragmentFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmMeetingReportIssuesBinding issues = ZmMeetingReportIssuesBinding.inflate(inflater, container, false);
        // The form body is attached inside the outer binding's scroll view; showResult later
        // removes it from there and puts the result view in its place.
        ZmMeetingReportIssuesContentBinding body = ZmMeetingReportIssuesContentBinding.inflate(inflater, issues.scrollView, true);
        // Both bindings are kept so that the click and refresh methods can reach the views; a null
        // value means the view is gone or the form was replaced.
        binding = issues;
        content = body;
        Bundle args = getArguments();
        // Missing arguments count as false for both flags. For example, fromWaitingRoom true with
        // isJBH false selects the waiting-room title.
        boolean fromWaitingRoom = args != null && args.getBoolean(ARG_FROM_WAITING_ROOM);
        boolean isJBH = args != null && args.getBoolean(ARG_IS_JBH);
        // Before the host starts there are no participants to name, so that report is only an issue.
        issues.txtTitle.setText(!fromWaitingRoom ? R.string.zm_report_participants_title_c
                : isJBH ? R.string.zm_report_issue_title_c : R.string.zm_report_issue_in_waiting_room_311387);
        issues.btnClose.setText(R.string.zm_btn_close);
        issues.btnSend.setText(R.string.zm_btn_send);
        issues.btnClose.setOnClickListener(this);
        issues.btnSend.setOnClickListener(this);
        body.txtEmailTitle.setText(R.string.zm_report_email_title_c);
        body.ZMReportPrivacyDeclaration.setText(R.string.zm_report_privacy_declaration_c);
        body.btnAttachPhoto.setText(R.string.zm_report_attach_photo_c);
        body.btnAttachPhoto.setOnClickListener(this);
        body.previewDelete.setOnClickListener(this);
        body.ZMReportIssueOffensive.setOnClickListener(this);
        body.ZMReportIssueImpersonation.setOnClickListener(this);
        body.ZMReportIssuePrivateInfo.setOnClickListener(this);
        body.ZMReportIssueSpam.setOnClickListener(this);
        body.ZMReportIssueSuicide.setOnClickListener(this);
        body.ZMReportIssueCopyright.setOnClickListener(this);
        body.ZMReportIssueOther.setOnClickListener(this);
        // Runs after the wiring so a recreated view matches the state the fragment kept: with no
        // issue Send is disabled, and with no photo the preview is hidden.
        refreshIssues();
        refreshPreview();
        return issues.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that no handler touches views of a destroyed layout.
        binding = null;
        content = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        ZmMeetingReportIssuesContentBinding body = content;
        ZmMeetingReportIssuesBinding issues = binding;
        // After showResult, content is null, so clicks arriving here are ignored; the result
        // view's buttons use their own lambdas.
        if (body == null || issues == null) {
            return;
        }
        if (v == issues.btnClose) {
            dismiss();
        } else if (v == issues.btnSend) {
            sendReport();
        } else if (v == body.btnAttachPhoto) {
            // Accepts any image type; the result comes back in onActivityResult under
            // REQUEST_PICK_PHOTO.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } else if (v == body.previewDelete) {
            photoUri = null;
            refreshPreview();
        } else {
            // Maps the clicked row to its issue constant, and any other view keeps the current
            // choice. Tapping the selected row again keeps it selected, so there is no way to
            // deselect.
            selectedIssue = v == body.ZMReportIssueOffensive ? ISSUE_OFFENSIVE
                    : v == body.ZMReportIssueImpersonation ? ISSUE_IMPERSONATION
                    : v == body.ZMReportIssuePrivateInfo ? ISSUE_PRIVATE_INFO
                    : v == body.ZMReportIssueSpam ? ISSUE_SPAM
                    : v == body.ZMReportIssueSuicide ? ISSUE_SUICIDE
                    : v == body.ZMReportIssueCopyright ? ISSUE_COPYRIGHT
                    : v == body.ZMReportIssueOther ? ISSUE_OTHER : selectedIssue;
            refreshIssues();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous photo in place.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            refreshPreview();
        }
    }

    private void refreshIssues() {
        ZmMeetingReportIssuesContentBinding body = content;
        // Checks binding as well because the last step enables Send on it.
        if (body == null || binding == null) {
            return;
        }
        showTick(body.offensiveTick, ISSUE_OFFENSIVE);
        showTick(body.impersonationTick, ISSUE_IMPERSONATION);
        showTick(body.privateInfoTick, ISSUE_PRIVATE_INFO);
        showTick(body.spamTick, ISSUE_SPAM);
        showTick(body.suicideTick, ISSUE_SUICIDE);
        showTick(body.copyrightTick, ISSUE_COPYRIGHT);
        showTick(body.otherTick, ISSUE_OTHER);
        // Send turns on only once an issue is chosen; for example, tapping Spam sets selectedIssue
        // to ISSUE_SPAM and enables it.
        binding.btnSend.setEnabled(selectedIssue != 0);
    }

    private void showTick(@NonNull ImageView tick, int issue) {
        // INVISIBLE rather than GONE keeps each tick's space, so the rows do not shift when the
        // choice moves.
        tick.setVisibility(selectedIssue == issue ? View.VISIBLE : View.INVISIBLE);
    }

    private void refreshPreview() {
        ZmMeetingReportIssuesContentBinding body = content;
        if (body == null) {
            return;
        }
        body.previewContainer.setVisibility(photoUri == null ? View.GONE : View.VISIBLE);
        // A null URI clears the image, so a deleted photo does not linger in the hidden preview.
        body.previewImage.setImageURI(photoUri);
        body.btnAttachPhoto.setVisibility(photoUri == null ? View.VISIBLE : View.GONE);
    }

    private void sendReport() {
        ZmMeetingReportIssuesContentBinding body = content;
        Bundle args = getArguments();
        // Repeats the rule from refreshIssues in case Send fires without a chosen issue.
        if (body == null || selectedIssue == 0 || args == null) {
            return;
        }
        ArrayList<ExpelAndReportUserInfo> users = args.getParcelableArrayList(ARG_USERS);
        // Zero or one entry: the URI string of the photo, not the file's contents.
        String[] images = photoUri == null ? new String[0] : new String[] {photoUri.toString()};
        // The email is trimmed, so input made only of spaces is sent as empty, and a missing user
        // list becomes an empty one.
        boolean sent = ZmInMeetingReportMgr.getInstance().sendReport(args.getBoolean(ARG_FROM_WAITING_ROOM), selectedIssue,
                body.ZMReportEmail.getText().toString().trim(), users == null ? new ArrayList<>() : users, images);
        if (!sent) {
            // On failure the form stays as it was, so the user can edit and send again.
            Toast.makeText(requireContext(), R.string.zm_report_send_failed_c, Toast.LENGTH_SHORT).show();
            return;
        }
        showResult();
    }

    /** Puts the result view in place of the report form. */
    private void showResult() {
        ZmMeetingReportIssuesBinding issues = binding;
        if (issues == null) {
            return;
        }
        // Hides Send and removes the form; clearing content turns any later form clicks and
        // refreshes into no-ops.
        issues.btnSend.setVisibility(View.GONE);
        issues.scrollView.removeAllViews();
        content = null;
        ReportParticipantsSuccessViewBinding result = ReportParticipantsSuccessViewBinding.inflate(getLayoutInflater(), issues.scrollView, true);
        result.txtMessage.setText(R.string.zm_lbl_report_participant_issue_result_dialog_description_200528);
        // The verdict comes from the controller, which sendReport filled on success. removeNone
        // hides the button, and otherwise the label follows the count; for example, a host with
        // two reported users gets removeAll.
        ZmInMeetingReportDialogController.DialogType type = ZmInMeetingReportMgr.getInstance().getDialogCtrl().parseDialogType();
        result.btnRemove.setVisibility(type == ZmInMeetingReportDialogController.DialogType.removeNone ? View.GONE : View.VISIBLE);
        result.txtRemove.setText(type == ZmInMeetingReportDialogController.DialogType.removeAll
                ? R.string.zm_report_remove_all_c : R.string.zm_report_remove_one_c);
        result.btnRemove.setOnClickListener(v -> removeNextReportedUser());
        result.btnDone.setOnClickListener(v -> dismiss());
    }

    /** Opens the remove sheet for the next reported user that is still in the meeting. */
    private void removeNextReportedUser() {
        // Walks the stored users in order and opens the remove sheet for the first one the current
        // conference instance still knows. Users who have left are skipped, and when none remain
        // the tap does nothing.
        for (ExpelAndReportUserInfo user : ZmInMeetingReportMgr.getInstance().getDialogCtrl().getReportedUsers()) {
            if (ConfInstMgr.getInstance().getCurrentConfInst().getUserById(user.nodeId) != null) {
                ZmNewExpelUserBottomSheet.showForUserId(getParentFragmentManager(), user.nodeId);
                return;
            }
        }
    }
}
