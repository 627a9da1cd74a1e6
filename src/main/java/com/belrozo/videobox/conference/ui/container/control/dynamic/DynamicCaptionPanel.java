/*
 * Makes the dynamic captions container clickable and, on a tap, asks the meeting service to start
 * its captions multitask content.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.videomeetings.R;

public class DynamicCaptionPanel extends DynamicPanel implements View.OnClickListener {
    private View captionsContainer;

    public DynamicCaptionPanel(DynamicContainerHost host) {
        super(host);
    }

    @Override
    public void bindView(ViewGroup view) {
        super.bindView(view);
        captionsContainer = view.findViewById(R.id.dynamicCaptionsContainer);
        captionsContainer.setClickable(true);
        captionsContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks from any other view, and does nothing if the meeting service is
        // unavailable or GRMgr.isInGR() is true.
        if (view != captionsContainer) {
            return;
        }
        IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (service == null) {
            return;
        }

        if (GRMgr.getInstance().isInGR()) {
            return;
        }

        service.startCaptionsMultitaskContent();
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicCaptionContainer";
    }

    /**
     * Has nothing to update, so refresh is a no-op.
     */
    @Override
    public void refresh() {
    }
}
