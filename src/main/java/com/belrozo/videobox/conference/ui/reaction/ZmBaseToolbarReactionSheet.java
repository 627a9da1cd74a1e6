/*
 * Reaction sheet that holds an emoji sending panel. The panel is visible and wired to this sheet
 * only when bullet emoji is allowed. The selection callbacks send the chosen emoji through exactly
 * one route (dynamic, bullet, non-verbal or a regular reaction) and then dismiss. The raise-hand
 * callback goes through the audio status manager. The refresh methods update the panel and dismiss
 * the sheet once the panel reports it has nothing to show.
 */
package com.belrozo.videobox.conference.ui.reaction;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.confapp.meeting.reaction.DynamicEmojiHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.utils.meeting.RaiseHandHelper;

import java.util.List;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public abstract class ZmBaseToolbarReactionSheet extends ZmBaseClientReactionSheet
        implements ZmBaseEmojiReactionSendingPanel.OnSelectListener {

    /**
     * Set in onViewCreated and null before then. Every user of it checks for null.
     */
    private ZmEmojiReactionSendingPanel sendingPanel;
    private final ReactionHelper reactionHelper = new ReactionHelper();
    private List<LiveStreamChannelItem> liveStreamChannels;

    private void toggleBulletEmoji(final ZMActivity activity) {
        ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl()
                .toggleBulletEmojiView(activity);
    }

    /**
     * A disabled reaction setting wins. In a bullet-emoji scene the bullet controller's current
     * allowance decides; in every other case it is allowed.
     */
    private boolean isBulletEmojiAllowed() {
        if (ConfSdkManager.getInstance().isReactionDisabled()) {
            return false;
        }
        if (ZmVideoMultiInstHelper.isBulletEmojiScene()) {
            return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl()
                .isBulletEmojiAllowdNow();
        }
        return true;
    }

    @Override
    public int getContentHeight() {
        if (sendingPanel == null) {
            return 0;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sendingPanel.getLayoutParams();
        // AT_MOST with Integer.MAX_VALUE in both directions lets the panel report its wrap-content
        // size. For example, a measured height of 120 with top and bottom margins of 8 gives 136.
        // The cast assumes the panel's layout params carry margins.
        sendingPanel.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, View.MeasureSpec.AT_MOST));
        int h = sendingPanel.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        return h;
    }

    @Override
    protected void initViews() {
        Context context = getContext();
        if (context == null) {
            return;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zm_reaction_action_sheet;
    }

    @Override
    public void refreshSheet() {
        // The base refresh runs refreshContent first, then the panel's buttons are updated, and an
        // empty panel closes the sheet.
        super.refreshSheet();
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
        }
        dismissIfNoUiToShow();
    }

    protected void dismissIfNoUiToShow() {
        if (sendingPanel != null && sendingPanel.isNoUItoShow()) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the view goes away, so the panel cannot call back into a
        // sheet whose view is destroyed.
        if (sendingPanel != null) {
            sendingPanel.setListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onRaiseHand(boolean isRaise) {
        // Returns false and dismisses when the sheet is detached or its activity is not a
        // ZMActivity.
        if (getActivity() == null) {
            dismiss();
            return false;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException(
                    "ZmBaseMoreActionSheet-> onRaiseHand: " + getActivity()));
            dismiss();
            return false;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        if (isRaise) {
            // The hand is raised here only when handleRequest(1, activity) returns false. Lowering
            // needs no such check. Every path dismisses the sheet.
            if (!AudioStatusMgrFactory.getInstance().getMgr().handleRequest(1, activity)) {
                RaiseHandHelper.raiseHand();
            }
        } else {
            RaiseHandHelper.lowerHand();
        }
        dismiss();
        return true;
    }

    @Override
    public void onSelectVideoEmojiReaction(int emojiId, int skinTone, boolean nonVerbal) {
        // Checked in priority order: dynamic emojis, bullet emoji, non-verbal feedback, then a
        // regular reaction. Only the first matching route sends.
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiId, skinTone);
        } else if (ConfHelper2.isBulletEmojiEnabled()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl()
                    .sendBulletEmoji(emojiId, skinTone);
        } else if (nonVerbal) {
            reactionHelper.sendNonVerbalFeedback(emojiId);
        } else {
            reactionHelper.sendEmojiReaction(emojiId, skinTone);
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Calls the base first so the sheet behavior and cancel button are set up. A disallowed
        // panel is set to GONE and gets no listener, so it sends no selections.
        super.onViewCreated(view, savedInstanceState);

        sendingPanel = view.findViewById(R.id.reaction_emoji_sample_view);
        if (sendingPanel != null) {
            if (isBulletEmojiAllowed()) {
                sendingPanel.setVisibility(View.VISIBLE);
                sendingPanel.setListener(this);
            } else {
                sendingPanel.setVisibility(View.GONE);
            }
        }
    }

    protected void refreshStatus() {
        if (sendingPanel != null) {
            sendingPanel.updateCurrentStatus();
        }

        // Shares the empty-panel check with refreshSheet and refreshPanelState.
        dismissIfNoUiToShow();
    }

    protected void refreshPanelState() {
        if (sendingPanel != null) {
            sendingPanel.refreshBtnVisibility();
            sendingPanel.updateCurrentStatus();
        }
        dismissIfNoUiToShow();
    }

    @Override
    public void onSelectVideoEmojiReaction(@NonNull String emojiName) {

        // The name-based variant has no non-verbal route. The bullet route passes an empty second
        // argument and 1.
        if (DynamicEmojiHelper.INSTANCE.getShouldSendDynamicEmojis()) {
            DynamicEmojiHelper.INSTANCE.sendDynamicEmoji(emojiName);
        } else if (ConfHelper2.isBulletEmojiEnabled()) {
            ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().sendBulletEmoji(emojiName, "", 1);
        } else {
            reactionHelper.sendEmojiReaction(emojiName, 1);
        }
        dismiss();
    }
}
