/*
 * Renders an incoming multi-attachment SMS bubble on top of PBXMessageMultipleView: it inflates
 * the receive layout into itself, gives the bubble the receive background, and, once the base
 * class has bound the media list, updates the progress shown on each image.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.videomeetings.R;

public class PBXMessageMultipleReceiveView extends PBXMessageMultipleView {
    public PBXMessageMultipleReceiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PBXMessageMultipleReceiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultipleReceiveView(Context context) {
        super(context);
    }

    @Override
    protected void inflateContent() {
        View.inflate(getContext(), R.layout.zm_pbx_message_multiple_receive, this);
    }

    @Override
    protected void applyBackground() {
        View view = this.bubbleView;
        if (view == null) {
            return;
        }
        view.setBackgroundResource(R.drawable.zm_pbx_sms_multi_receive_bg);
    }

    @Override
    public void setMessageItems(@NonNull List<SmsFileItem> fileItems) {
        // An empty list leaves every image's progress as the image layout already has it.
        if (fileItems.size() <= 0) {
            return;
        }
        int size = fileItems.size();
        for (int i = 0; i < size; i++) {
            bindItem(fileItems.get(i), i);
        }
    }

    /**
     * Shows the item's local progress only while its transfer state is 14 and the value is within
     * 0..100. Any other case, such as state 14 with 150, calls showImageProgress, which sets the
     * image to 100. A null entry is skipped, but its index still counts, so later positions stay
     * aligned with the list.
     */
    private void bindItem(SmsFileItem item, int position) {
        if (item == null) {
            return;
        }
        int transferState = item.getTransferState();
        int localTransferState = item.getLocalTransferState();
        if (transferState == 14 && localTransferState >= 0 && localTransferState <= 100) {
            setImageProgress(position, localTransferState);
        } else {
            showImageProgress(position);
        }
    }
}
