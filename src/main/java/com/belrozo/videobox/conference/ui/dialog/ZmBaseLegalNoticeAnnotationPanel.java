package com.belrozo.videobox.conference.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnoLegalNoticePanelView;

/**
 * The annotation legal notice panel of the conference share screen, over the annotation feature's
 * legal notice panel.
 */
public class ZmBaseLegalNoticeAnnotationPanel extends AnnoLegalNoticePanelView {

    public ZmBaseLegalNoticeAnnotationPanel(Context context) {
        super(context);
    }

    public ZmBaseLegalNoticeAnnotationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The panel takes no default style; defStyleAttr is not applied. */
    public ZmBaseLegalNoticeAnnotationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /** Re-reads the notice text, which depends on the meeting's record status. */
    protected void refreshNotice() {
        updateQuestionText();
    }

    /** Shows the notice dialog again, with the current text, when it is open. */
    protected void refreshPanel() {
        showDialogIfNeeded();
    }
}
