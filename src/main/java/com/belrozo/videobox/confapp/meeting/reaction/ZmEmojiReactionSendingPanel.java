/*
 * Supplies the shared sending-panel base with this panel's layout. The base class calls
 * inflateContent, and this override inflates the panel binding and attaches it directly under this
 * view.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.databinding.ZmEmojiReactionSendingPanelBinding;

/** The reaction panel of the toolbar and more-action sheets. */
public class ZmEmojiReactionSendingPanel extends ZmBaseEmojiReactionSendingPanel {

    public ZmEmojiReactionSendingPanel(Context context) {
        super(context);
    }

    public ZmEmojiReactionSendingPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateContent(@NonNull Context context) {
        // Passing this as the parent with attachToRoot true adds the inflated root as a child of
        // the panel; the returned binding object is not kept.
        ZmEmojiReactionSendingPanelBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
