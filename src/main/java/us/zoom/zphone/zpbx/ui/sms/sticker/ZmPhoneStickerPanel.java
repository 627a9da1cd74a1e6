/*
 * Sticker panel page that shows a ZmPhoneReactionEmojiSampleView instead of stickers and turns its
 * taps into panel actions. createView builds the view once and wires its listener. A tapped emoji
 * becomes an AddEmoji action and the delete control becomes a DeleteEmoji action, both sent to
 * options.listener. The view is added to options.container when one is set, and later calls return
 * the same view.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import us.zoom.zmsg.fragment.composebox.EmojiData;
import us.zoom.zmsg.fragment.composebox.EmojiPanelAction;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;
import us.zoom.zmsg.view.mm.sticker.StickerInputView;
import us.zoom.zmsg.view.mm.sticker.StickerPanelPage;

public class ZmPhoneStickerPanel extends StickerPanelPage {

    /**
     * Created lazily by createView and reused after that; it is null until the first call.
     */
    private ZmPhoneReactionEmojiSampleView reactionEmojiView;

    public ZmPhoneStickerPanel(StickerInputView stickerInputView,
                               MessengerInstance messengerInstance,
                               NavigationComponent navigationComponent,
                               StickerInputView.PanelListener listener) {
        super(stickerInputView, messengerInstance, navigationComponent, listener);
    }


    @Override
    protected View createView() {
        if (this.reactionEmojiView == null) {
            this.reactionEmojiView = new ZmPhoneReactionEmojiSampleView(this.qaHelper.getContext());
            // The emoji set comes from the panel config's emoji manager. Delete is turned on and
            // the more-action control off, so the row offers only emoji input and deletion.
            this.reactionEmojiView.initEmojis(this.expandedIds, this.panelConfig.getEmojiManager());
            this.reactionEmojiView.setDeleteEnable(true);
            this.reactionEmojiView.setMoreActionEnable(false);
            this.reactionEmojiView.setOnReactionEmojiSampleListener(
                    new ReactionEmojiSampleView.OnReactionEmojiSampleListener() {
                        @Override
                        public void onEmojiClick(View view, int position, CharSequence emojiStr, String emoji, Object obj) {
                            // A null emoji string is dropped without notifying the listener;
                            // otherwise its text is wrapped in EmojiData.
                            if (emojiStr == null) {
                                return;
                            }

                            if (ZmPhoneStickerPanel.this.options.listener != null) {
                                ZmPhoneStickerPanel.this.options.listener.onPanelAction(EmojiPanelAction.AddEmoji,
                                        new EmojiData(emojiStr.toString()));
                            }
                        }

                        @Override
                        public void onMessageItemClick(View view, MessageItem messageItem) {
                            // Not used
                        }

                        @Override
                        public void onEmojiOperate() {
                            if (ZmPhoneStickerPanel.this.options.listener != null) {
                                ZmPhoneStickerPanel.this.options.listener.onPanelAction(EmojiPanelAction.DeleteEmoji, null);
                            }
                        }
                    });

            // The view is attached only inside the first-creation branch, so it is never added to
            // the container twice.
            if (this.options.container != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                this.options.container.addView(this.reactionEmojiView, lp);
            }
        }
        return this.reactionEmojiView;
    }

    @Override
    protected int measureHeight(int numStickers, int containerWidth, int containerHeight) {
        // Returns a fixed value whatever the sticker count or container size.
        return -4;
    }
}
