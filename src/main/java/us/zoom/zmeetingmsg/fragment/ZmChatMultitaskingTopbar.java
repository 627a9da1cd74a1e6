package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.uicommon.interfaces.ToolbarItemClickListener;
import us.zoom.uicommon.widget.MultitaskingTopBarLayout;
import us.zoom.videomeetings.databinding.ZmLayoutMultitaskingTopbarBinding;

/**
 * The meeting chat's top bar in the multitasking container: the title, the close button and the
 * more button that is shown while open-team-chat is available. The subgroup members are the
 * hooks the subchat bar fills; here they hold nothing.
 */
public class ZmChatMultitaskingTopbar extends MultitaskingTopBarLayout {

    protected ImageButton showAllGroupsButton;
    protected ImageButton moreButton;
    protected TextView titleView;

    private boolean showOpenTeamChat;
    @Nullable
    protected ToolbarItemClickListener toolbarClickListener;

    public ZmChatMultitaskingTopbar(Context context) {
        super(context);
        init(context);
    }

    public ZmChatMultitaskingTopbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ZmLayoutMultitaskingTopbarBinding binding = inflateBar(context);
        showAllGroupsButton = binding.btnShowAllGroups;
        moreButton = binding.ibtnTopbarRightMore;
        titleView = binding.tvTopbarTopTitle;
        binding.btnTopbarLeftAction.setVisibility(View.GONE);
        binding.btnTopbarRightAction.setVisibility(View.GONE);
        binding.btnTextTopbarRight.setVisibility(View.GONE);
        binding.tvTopbarSubtitle.setVisibility(View.GONE);
        showAllGroupsButton.setVisibility(View.GONE);
        refreshMoreButton();
    }

    /** The more button is shown only while open-team-chat is available. */
    public void setIsShowOpenTeamChat(boolean showOpenTeamChat) {
        this.showOpenTeamChat = showOpenTeamChat;
        refreshMoreButton();
    }

    private void refreshMoreButton() {
        if (moreButton != null) {
            moreButton.setVisibility(showOpenTeamChat ? View.VISIBLE : View.GONE);
        }
    }

    public View getMoreButtonView() {
        return moreButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** The listener the page's own toolbar actions go to. */
    public void bindToolbarClickListener(@Nullable ToolbarItemClickListener listener) {
        this.toolbarClickListener = listener;
    }

    public boolean isExpandDisabled() {
        return false;
    }

    public void setSubgroupListVisible(boolean visible) {
    }

    public void updateSubgroupInfo(boolean currentGroup, boolean closable, String groupName) {
    }

    public void setIsSubgroupSupported(boolean supported) {
    }

    public void setSubgroupThreadsInitilaized(boolean initialized) {
    }

    @Override
    public String getTopBarTitle() {
        return titleView != null && titleView.getText() != null ? titleView.getText().toString() : null;
    }
}
