/*
 * Outgoing twin of the receive view: it inflates the send layout into itself and uses the sent
 * background. After the base class binds media, each image's progress is set from that item's
 * transfer state, which here is checked against 1 instead of 14.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.videomeetings.R;

public class PBXMessageMultipleSendView extends PBXMessageMultipleView {
    public PBXMessageMultipleSendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PBXMessageMultipleSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PBXMessageMultipleSendView(Context context) {
        super(context);
    }

    @Override
    protected void inflateContent() {
        View.inflate(getContext(), R.layout.zm_pbx_message_multiple_send, this);
    }

    @Override
    protected void applyBackground() {
        View view = this.bubbleView;
        if (view == null) {
            return;
        }
        view.setBackgroundResource(R.drawable.zm_pbx_sms_multi_sent_bg);
    }

    @Override
    public void setMessageItems(@NonNull List<SmsFileItem> fileItems) {
        if (fileItems.size() <= 0) {
            return;
        }
        int size = fileItems.size();
        for (int i = 0; i < size; i++) {
            bindItem(fileItems.get(i), i);
        }
    }

    /**
     * Only a transfer state of 1 with a local value in 0..100 shows that value as progress.
     * Otherwise, for example a state of 1 with -1, the image is set to 100 through
     * showImageProgress. Null items keep their index, so positions match the media list.
     */
    private void bindItem(SmsFileItem item, int position) {
        if (item == null) {
            return;
        }
        int transferState = item.getTransferState();
        int localTransferState = item.getLocalTransferState();
        if (transferState == 1 && localTransferState >= 0 && localTransferState <= 100) {
            setImageProgress(position, localTransferState);
        } else {
            showImageProgress(position);
        }
    }
}
