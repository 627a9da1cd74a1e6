/*
 * Provides a panel page of sample reaction emojis, built in code rather than inflated. The first
 * createView call creates the view and fills it from expandedIds and the navigation component's
 * emoji manager, with delete enabled and the more-action disabled; later calls reuse it. Emoji
 * taps become AddEmoji actions carrying the emoji text, and the delete operation becomes
 * DeleteEmoji; both go to options.listener when one is set. The view is added to options.container
 * only if one is given.
 */
package us.zoom.zmsg.view.mm.sticker.emojipanel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerPanelPage;

public class ReactionEmojiPanelPage extends StickerPanelPage {
    /**
     * Created by the first createView call and returned unchanged afterwards.
     */
    private ReactionEmojiSampleView reactionSampleView;

    public ReactionEmojiPanelPage(@NonNull StickerInputView qaHelper,
                                  @Nullable MessengerInstance container,
                                  @NonNull NavigationComponent panelConfig,
                                  @NonNull StickerInputView.PanelOptions options) {
        super(qaHelper, container, panelConfig, options);
    }

    @Override
    protected int measureHeight(int widthMeasureSpec, int heightMeasureSpec, int maxHeight) {
        // Always returns -4, ignoring both measure specs and maxHeight.
        return -4;
    }

    @Override
    protected View createView() {
        if (reactionSampleView == null) {
            reactionSampleView = new ReactionEmojiSampleView(qaHelper.getContext());
            reactionSampleView.initEmojis(expandedIds, panelConfig.getEmojiManager());
            reactionSampleView.setDeleteEnable(true);
            reactionSampleView.setMoreActionEnable(false);
            reactionSampleView.setOnReactionEmojiSampleListener(new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
                @Override
                public void onEmojiClick(View itemView, int position, CharSequence emojiTextReplacement,
                                            String emojiId, Object extraData) {
                    // Only the replacement text is forwarded, so taps without it are dropped;
                    // emojiId, position and extraData are not used.
                    if (emojiTextReplacement == null) {
                        return;
                    }
                    if (options.listener != null) {
                        options.listener.onPanelAction(EmojiPanelAction.AddEmoji,
                                new EmojiData(emojiTextReplacement.toString()));
                    }
                }

                @Override
                public void onEmojiOperate() {
                    if (options.listener != null) {
                        options.listener.onPanelAction(EmojiPanelAction.DeleteEmoji, null);
                    }
                }

                // Message item clicks do nothing on this page.
                @Override
                public void onMessageItemClick(View button, MessageItem messageItem) {

                }
            });
            // Without a container the view is returned unattached, and the caller has to place it.
            if (options.container != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                options.container.addView(reactionSampleView, lp);
            }
        }
        return reactionSampleView;
    }
}
