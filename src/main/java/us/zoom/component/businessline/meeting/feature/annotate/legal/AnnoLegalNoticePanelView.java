/*
 * Shows an annotation legal notice as a panel that starts hidden and whose question text opens a
 * full legal notice dialog. AnnotateLegalHelper supplies a pair of notice string ids: slot 0
 * labels the question, and both slots feed the dialog. Closing the panel and opening the dialog
 * both go through hidePanel, which records acceptance in the helper under either the share flag or
 * the local flag, then hides the view. The dialog is shown and found by type 5, and
 * showDialogIfNeeded uses that type to check for an existing one.
 */
package us.zoom.component.businessline.meeting.feature.annotate.legal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.utils.ViewUtils;
import us.zoom.videomeetings.R;

public class AnnoLegalNoticePanelView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "AnnotateLegalNoticePanel";

    protected View closeButton;
    protected TextView questionView;

    public AnnoLegalNoticePanelView(Context context) {
        this(context, null);
    }

    public AnnoLegalNoticePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * True when the share-out command's current config is a BlankContentInfo; hidePanel uses it to
     * choose which acceptance flag to set.
     */
    private boolean isShareSourceActive() {
        return SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getShareOutConfig()
                instanceof ShareOutContentInfo.BlankContentInfo;
    }

    protected void initViews(Context context) {
        // Inflating happens before the edit-mode check, so layout previews still render the panel;
        // the steps after it wire listeners and read AnnotateLegalHelper.
        View rootView = inflate(context, R.layout.zm_layout_anno_legal_notice, this);
        if (isInEditMode()) {
            return;
        }
        // The panel starts hidden, and within this class it is only ever hidden again, never made
        // visible.
        setVisibility(View.GONE);

        this.closeButton = rootView.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        this.questionView = (TextView) rootView.findViewById(R.id.tvLegalNoticeQuestion);
        if (questionView != null) {
            questionView.setOnClickListener(this);
        }
        updateQuestionText();
    }

    public void showDialog() {
        // Opening the dialog counts as accepting: hidePanel sets the acceptance flag before the
        // context check, so acceptance is recorded even when no dialog can be shown.
        hidePanel();
        Context context = getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        AnnotateLegalHelper helper = AnnotateLegalHelper.INSTANCE;
        int[] noticeStringIds = helper.getNoticeStringIds();
        // Both ids must be non-zero; a zero in either slot skips the dialog.
        if (noticeStringIds[0] != 0 && noticeStringIds[1] != 0) {
            ZMLegalNoticeAlertDialog.showByRes(
                ((FragmentActivity)context).getSupportFragmentManager(),
                5,
                noticeStringIds[0],
                noticeStringIds[1]
            );
        }
    }

    /**
     * Shows the legal notice dialog again if one is already present.
     */
    public void showDialogIfNeeded() {
        AppCompatActivity activity = ViewUtils.getAppCompatActivity(this);
        if (activity == null) {
            return;
        }
        // Looked up with the same type 5 that showDialog uses; showing it again also hides the
        // panel and records acceptance.
        if (ZMLegalNoticeAlertDialog.findByType(activity.getSupportFragmentManager(), 5) == null) {
            return;
        }
        showDialog();
    }

    public void updateQuestionText() {
        if (questionView == null) {
            return;
        }

        // When slot 0 is zero, the previous text and content description are kept unchanged.
        int resourceId = AnnotateLegalHelper.INSTANCE.getNoticeStringIds()[0];
        if (resourceId == 0) {
            return;
        }

        questionView.setText(resourceId);
        String legalNoticeString = getResources().getString(resourceId);
        // The accessibility label puts the resolved notice text into a formatted string resource
        // rather than using the raw id.
        questionView.setContentDescription(
            getResources().getString(R.string.zm_accessibility_button_99142, legalNoticeString)
        );
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by identity against the two views this panel registered itself on; any
        // other view is ignored.
        if (v == closeButton) {
            hidePanel();
        } else if (v == questionView) {
            showDialog();
        }
    }

    public void hidePanel() {
        // Acceptance is recorded separately for the share case and the local case, as chosen by
        // isShareSourceActive.
        if (isShareSourceActive()) {
            AnnotateLegalHelper.INSTANCE.setShareAccepted(true);
        } else {
            AnnotateLegalHelper.INSTANCE.setLocalAccepted(true);
        }
        setVisibility(View.GONE);
    }
}
