/*
 * Emoji panel for meeting chat: four columns, horizontal scrolling, custom emoji allowed when the
 * conference setting is on, and the animated category removed. Clicks on custom-emoji setting or
 * add are turned into ChatItemAction values and passed to the listener held in mChatHelper. With
 * no listener set, those clicks do nothing.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.ChatItemAction;

public class ZmMeetChatEmojiPanelView extends ZmMeetEmojiPanelView {
    /** Receives the custom-emoji setting and add clicks as ChatItemAction. */
    public interface ChatActionListener {
        void onAction(ChatItemAction action);
    }

    /** Holds the action listener that the chat input hosting this panel sets. */
    public static class ChatHelper {
        @Nullable
        private ChatActionListener actionListener;

        @Nullable
        public ChatActionListener getActionListener() {
            return actionListener;
        }

        public void setActionListener(@Nullable ChatActionListener actionListener) {
            this.actionListener = actionListener;
        }
    }

    /**
     * Final, so the host keeps the same helper object and changes only its listener through
     * setActionListener.
     */
    protected final ChatHelper mChatHelper = new ChatHelper();

    public ZmMeetChatEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetChatEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getSpanCount() {
        return 4;
    }

    @Override
    protected boolean isCustomEmojiEnabled() {
        return ConfHelper2.isCustomEmojiEnabled();
    }

    @Override
    protected boolean isMeetingPanel() {
        return true;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.zm_mm_emoji_common_panel;
    }

    /**
     * Removes the first category whose name matches the animated special category, changing the
     * list that super returned in place. The break right after remove is needed, because letting
     * the for-each loop continue after a removal would fail with a
     * ConcurrentModificationException.
     */
    @Override
    protected List<EmojiCatalog> getEmojiCategories() {
        List<EmojiCatalog> emojiCategories = super.getEmojiCategories();
        if (!emojiCategories.isEmpty()) {
            // 会议聊天中去掉动画表情分类
            for (EmojiCatalog emojiCategory : emojiCategories) {
                if (emojiCategory != null && StringUtils.isSameString(emojiCategory.getName(), EmojiParseHandler.SpecialCategory.Animated.name())) {
                    emojiCategories.remove(emojiCategory);
                    break;
                }
            }
        }
        return emojiCategories;
    }

    @Override
    protected int getRecyclerViewOrientation() {
        return RecyclerView.HORIZONTAL;
    }


    @Override
    protected void onCustomEmojiSettingClick() {
        // Calls the getter twice. A listener cleared on another thread between the two calls is
        // not guarded against.
        if (mChatHelper.getActionListener() != null) {
            mChatHelper.getActionListener().onAction(ChatItemAction.CustomEmojiSetting);
        }

    }

    @Override
    protected void onCustomEmojiAddClick() {
        if (mChatHelper.getActionListener() != null) {
            mChatHelper.getActionListener().onAction(ChatItemAction.CustomEmojiAdd);
        }
    }


}
