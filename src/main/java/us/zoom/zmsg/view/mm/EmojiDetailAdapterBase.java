package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belrozo.videobox.emoji.BaseEmojiHandler;
import com.belrozo.videobox.emoji.EmojiSpan;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;

/**
 * Pages of the reaction detail sheet: one detail list per reaction of the message, in the order
 * of the message's reactions.
 */
public abstract class EmojiDetailAdapterBase extends FragmentStatePagerAdapter {

    @Nullable
    private MessageItem data;
    @NonNull
    private final List<ReactionEntry> reactions = new ArrayList<>();

    public EmojiDetailAdapterBase(Context ctx, FragmentManager fragmentManager, BaseEmojiHandler params) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Takes the reactions of the message; entries that are null or have no count get no page. */
    public void setData(@Nullable MessageItem item) {
        this.data = item;
        reactions.clear();
        if (item != null && item.getReactions() != null) {
            for (ReactionEntry entry : item.getReactions()) {
                if (entry != null && entry.getCount() > 0) {
                    reactions.add(entry);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Page of the reaction with that key; the first page when no reaction has it. */
    public int getPositionByKey(@Nullable String key) {
        if (key == null) {
            return 0;
        }
        for (int i = 0; i < reactions.size(); i++) {
            if (key.equals(reactions.get(i).getKey())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return reactions.size();
    }

    /** The emoji of the page; a custom emoji carries an EmojiSpan with its file id. */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        ReactionEntry entry = reactions.get(position);
        String emoji = entry.getEmoji();
        if (emoji == null || StringUtils.isEmptyOrNull(entry.getEmojiId())) {
            return emoji;
        }
        SpannableStringBuilder title = new SpannableStringBuilder(emoji);
        title.setSpan(new EmojiSpan(emoji, entry.getEmojiId(), -1), 0, emoji.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }

    @Nullable
    public String getContentDescription(int position) {
        return reactions.get(position).getEmojiName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ReactionEntry entry = reactions.get(position);
        String sessionId = data != null ? data.sessionId : null;
        String messageId = data != null ? data.messageId : null;
        return createDetailFragment(sessionId, messageId, entry.getKey(), entry.getEmojiId());
    }

    /** The list of who reacted with one emoji (key) of the message; the last value is the custom emoji's file id. */
    protected abstract ReactionEmojiDetailListFragment createDetailFragment(String sessionId, String msgId,
            String targetEmojiKey, String targetEmojiName);
}
