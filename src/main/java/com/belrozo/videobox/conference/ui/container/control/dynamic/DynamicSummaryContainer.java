/*
 * Shows a summary legal notice panel and reports its height to the advisory message container.
 * bindView wires the close button, fills the notice text, and posts a task that, after layout,
 * passes the measured height of the dynamicLegalSummary view to the advisory container. A close
 * click resets that height to 0 and then asks the host to show the summary notification layout.
 * refresh rewrites the text and, with accessibility on, announces it.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.conference.ui.container.AdvisoryMessageCenterContainerHelper;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.advisory.view.AdvisoryMessageDisplayContainer;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class DynamicSummaryContainer extends DynamicPanel implements View.OnClickListener {

    private View closeButton;
    private TextView summaryNotice;

    public DynamicSummaryContainer(DynamicContainerHost host) {
        super(host);
    }

    /**
     * Searches the whole window tree from the top-level view for the advisory container, and
     * silently stops at the first null or an unattached rootView.
     */
    private void setAdvisoryHeight(int dynamicLegalLayoutHeight) {
        if (rootView == null || !rootView.isAttachedToWindow()) {
            return;
        }
        // This local shadows the field and holds the window's top-level view, not the panel.
        View rootView = this.rootView.getRootView();
        if (rootView == null) {
            return;
        }
        AdvisoryMessageDisplayContainer advisoryView = rootView
                .findViewById(AdvisoryMessageCenterContainerHelper.INSTANCE.getContainerId());
        if (advisoryView == null) {
            return;
        }
        advisoryView.setLegalPanelHeight(dynamicLegalLayoutHeight);
    }

    @Override
    public void bindView(ViewGroup panelView) {
        super.bindView(panelView);
        Context context = getActivity();
        if (context == null) {
            ThrowUtils.report("init");
            return;
        }
        closeButton = panelView.findViewById(R.id.summaryBtnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        summaryNotice = panelView.findViewById(R.id.txtSummaryNotice);
        updateSummaryText();
        // Posted so the height is read after measurement; read synchronously, getMeasuredHeight
        // would likely still be 0.
        panelView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the task runs later, on the view's message queue.
                if (DynamicSummaryContainer.this.rootView != null) {
                    ViewGroup dynamicLegal = DynamicSummaryContainer.this.rootView.findViewById(R.id.dynamicLegalSummary);
                    if (dynamicLegal != null) {
                        setAdvisoryHeight(dynamicLegal.getMeasuredHeight());
                    }
                }
            }
        });
    }

    /**
     * The resource string is loaded on every call; a missing summaryNotice view just skips the
     * update.
     */
    private void updateSummaryText() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String legal = context.getString(R.string.zm_summary_legal_notice_c);
        if (summaryNotice != null) {
            summaryNotice.setText(legal);
        }
    }

    @Override
    protected String getLogTag() {
        return DynamicSummaryContainer.class.getName();
    }

    @Override
    public void refresh() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateSummaryText();
        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            String legal = activity.getString(R.string.zm_summary_legal_notice_c);
            AccessibilityUtils.announceForAccessibility(rootView, legal);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = getActivity();
        if (context == null) {
            ThrowUtils.report("onClick");
            return;
        }
        if (v == closeButton) {
            // The advisory container is told the height is 0 before the panel switch, so it stops
            // reserving space for this panel.
            setAdvisoryHeight(0);
            host.showPanel(R.layout.zm_summary_notification_panel);
        }
    }
}
