/*
 * Emoji panel for meetings on tablets: four columns, horizontal scrolling, custom emoji allowed
 * when the conference setting is on. Categories are cached in mCategories and reloaded according
 * to the refresh flag. Clicks on custom-emoji add and setting go straight to a
 * CustomEmojiClickListener.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.business.common.CommonBusinessHelper;
import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.core.data.emoji.EmojiCatalog;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.videomeetings.R;

public class ZmMeetTabletEmojiPanelView extends ZmMeetEmojiPanelView {
    public ZmMeetTabletEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetTabletEmojiPanelView(Context context, AttributeSet attrs) {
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
     * Reloads from ConfEmojiHelper whenever a refresh is flagged. Otherwise it keeps the cached
     * mCategories and reloads only when that list is null or empty.
     */
    @Override
    protected List<EmojiCatalog> getEmojiCategories() {
        if (CommonBusinessHelper.getInstance().useLatestEmojiCategories()) {
            // In this branch mCategories is the helper's own list, not a copy. In the branch below
            // it is a new ArrayList built from that list.
            mCategories = ConfEmojiHelper.getInstance().getCategories();
        } else if (CollectionUtils.isEmpty((Collection) mCategories)) {
            // 如果数据为空，重新加载
            mCategories = new ArrayList<>(ConfEmojiHelper.getInstance().getCategories());
        }

        return mCategories;
    }

    @Override
    protected int getRecyclerViewOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    public interface CustomEmojiClickListener{
        void onCustomEmojiAdd();
        void onCustomEmojiSetting();
    }

    /**
     * Must be set through setICustomEmojiClickEvent before any custom-emoji click, because both
     * click handlers call it without a null check.
     */
    private CustomEmojiClickListener customEmojiClickEvent;

    public void setICustomEmojiClickEvent(CustomEmojiClickListener eventListener){
        this.customEmojiClickEvent = eventListener;
    }

    @Override
    protected void onCustomEmojiSettingClick(){
        customEmojiClickEvent.onCustomEmojiSetting();
    }
    @Override
    protected void onCustomEmojiAddClick(){
        customEmojiClickEvent.onCustomEmojiAdd();
    }


}
