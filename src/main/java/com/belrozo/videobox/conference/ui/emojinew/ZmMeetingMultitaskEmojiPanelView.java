/*
 * Adapts the shared meeting emoji panel to the multitask layout: it supplies its own layout, a
 * vertical list with titles shown and six spans, and shows the panel only when the conference
 * check allows it. Emoji categories come from the conference emoji helper, either fetched on every
 * request or cached after the first load. Clicks on the add and settings items for custom emoji
 * are passed to a listener that the host sets through setICustomEmojiClickEvent.
 */
package com.belrozo.videobox.conference.ui.emojinew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.business.common.CommonBusinessHelper;
import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetEmojiPanelView;

public class ZmMeetingMultitaskEmojiPanelView extends ZmMeetEmojiPanelView {

    /**
     * The host implements these callbacks to handle the two custom-emoji actions, and the panel
     * only forwards the clicks to them.
     */
    public interface ICustomEmojiClickEvent {
        void onAddCustomEmojiClick();
        void onCustomEmojiSettingClick();
    }

    private ICustomEmojiClickEvent emojiClickListener;

    public ZmMeetingMultitaskEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetingMultitaskEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isPanelAllowed() {
        return ConfHelper2.canShowEmojiPanel();
    }

    @Override
    protected List<EmojiCatalog> getEmojiCategories() {
        // With the latest-categories flag on, the list is fetched again on every call and the
        // field holds the list the helper returns. Otherwise the first call that finds the cache
        // empty stores a copy in a new ArrayList. Later calls return that same copy, even if the
        // helper's categories change afterwards.
        if (CommonBusinessHelper.getInstance().useLatestEmojiCategories()) {
            this.mCategories = ConfEmojiHelper.getInstance().getCategories();
        } else if (CollectionUtils.isEmpty((Collection) mCategories)) {
            mCategories = new ArrayList<>(ConfEmojiHelper.getInstance().getCategories());
        }
        return this.mCategories;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.zm_mm_emoji_common_multi_task_panel;
    }

    @Override
    protected int getRecyclerViewOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    protected boolean isTitleHidden() {
        return false;
    }

    @Override
    protected void onCustomEmojiAddClick() {
        // setICustomEmojiClickEvent must be called before a custom-emoji item is clicked, because
        // the listener is used without a null check.
        emojiClickListener.onAddCustomEmojiClick();
    }

    @Override
    protected void onCustomEmojiSettingClick() {
        emojiClickListener.onCustomEmojiSettingClick();
    }

    public void setICustomEmojiClickEvent(ICustomEmojiClickEvent listener) {
        this.emojiClickListener = listener;
    }

    @Override
    protected int getSpanCount() {
        return 6;
    }
}
