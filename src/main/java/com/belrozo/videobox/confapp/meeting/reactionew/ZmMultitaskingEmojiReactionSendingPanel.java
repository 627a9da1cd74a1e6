/*
 * A variant of the shared sending panel that inflates the multitask layout into itself. Through
 * refreshBtnState it also lets callers re-run the base class check that enables or disables the
 * animated-emoji buttons.
 */
package com.belrozo.videobox.confapp.meeting.reactionew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;

import us.zoom.videomeetings.databinding.ZmEmojiReactionSendingPanelMultiTaskBinding;

/** The reaction panel of the multitasking reactions page. */
public class ZmMultitaskingEmojiReactionSendingPanel extends ZmBaseEmojiReactionSendingPanel {

    public ZmMultitaskingEmojiReactionSendingPanel(Context context) {
        super(context);
    }

    public ZmMultitaskingEmojiReactionSendingPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateContent(@NonNull Context context) {
        // Attaches the inflated layout directly under this panel and discards the binding object.
        ZmEmojiReactionSendingPanelMultiTaskBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Enables the animated-reaction buttons only while the meeting allows them. */
    public void refreshBtnState() {
        // Has no logic of its own; every decision about button state stays in the base class
        // method.
        refreshDynamicEmojisValidation();
    }
}
