/*
 * Context-menu dialog that puts the meeting reaction emoji panel into its ViewStub and ties the
 * dialog to the meeting messenger, navigation and chat-option singletons. The inflate callback
 * stores the panel, shows or hides the extra view, and recomputes padding. On tablets, padding
 * depends on whether the panel exists.
 */
package us.zoom.zmeetingmsg.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.utils.TabletUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.ContextMenuDialog;
import us.zoom.zmsg.view.mm.ContextMenuParams;

public class ReactionEmojiPanelDialog extends ContextMenuDialog {

    public ReactionEmojiPanelDialog(ContextMenuParams params) {
        super(params);
    }

    public ReactionEmojiPanelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ReactionEmojiPanelDialog(ContextMenuParams params, int themeResId) {
        super(params, themeResId);
    }

    @Override
    protected void initEmojiPanel() {
        ViewStub emojiPanelStub = (ViewStub) findViewById(R.id.emoji_panel_view_stub);
        // The listener is registered before inflate() because inflate runs it on the spot, so
        // mEmojiPanelView is set before this method returns. A stub that is no longer attached,
        // for example one that was already inflated, goes to the rethrow branch.
        if (UiUtils.isStubAttached(emojiPanelStub)) {
            emojiPanelStub.setLayoutResource(R.layout.zm_meet_reaction_emoji_panel_view);
            emojiPanelStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    mEmojiPanelView = (CommonIEmojiPanelView) inflated.findViewById(R.id.reaction_emoji_panel_view);
                    if (mExtraView != null) {
                        mExtraView.setVisibility(mShowExtraView ? View.VISIBLE : View.GONE);
                    }
                    // Runs after mEmojiPanelView is set, so on tablets the padding drops to zero
                    // now that the panel exists.
                    updateLayoutPadding();
                }
            });
            emojiPanelStub.inflate();
        } else {
            ThrowUtils.rethrowRuntime(new RuntimeException("can not Inflate"));
        }
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    /**
     * Only tablets are changed. With no emoji panel, the right padding is the split layout's left
     * bound, plus its right bound in landscape. For example, left 100 and right 40 give 140 in
     * landscape and 100 in portrait.
     */
    @Override
    protected void updateLayoutPadding() {
        if (mContentView != null && ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            boolean isLandscapeScreen = UiUtils.isLandscape(getContext());
            UiUtils.Bounds currentSpitBounds = TabletUtils.getTabletSplitLayout(getContext(), isLandscapeScreen);

            if (mEmojiPanelView != null) {
                mContentView.setPadding(0, 0, 0, 0);
            } else {
                // 无emoji面板时，按平板分屏布局留出右侧边距
                mContentView.setPadding(0, 0, currentSpitBounds.getLeft() + (isLandscapeScreen ? currentSpitBounds.getRight() : 0), 0);
            }
        }
    }

}
