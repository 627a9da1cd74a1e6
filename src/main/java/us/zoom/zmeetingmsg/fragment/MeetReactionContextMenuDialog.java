/*
 * Meeting variant of the reaction context menu. It swaps in a meeting-specific emoji panel layout
 * through a view stub and stores the inflated panel in the inherited emojiPanelView field. The
 * three context hooks return meeting objects, and the content offset is fixed at zero.
 */
package us.zoom.zmeetingmsg.fragment;

import android.view.View;
import android.view.ViewStub;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.navigation.MeetingNavigationImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

public class MeetReactionContextMenuDialog extends ReactionContextMenuDialog{

    @Override
    protected void createEmojiPanel(View view) {
        ViewStub emojiPanelViewStub = view.findViewById(R.id.emoji_panel_view_stub);
        if (UiUtils.isStubAttached(emojiPanelViewStub)) {
            // The layout has to be set before inflate(), because a ViewStub inflates whichever
            // layout resource it holds at the time of the call.
            emojiPanelViewStub.setLayoutResource(R.layout.zm_meet_reaction_emoji_panel_view);

            // The listener fires inside inflate(), so emojiPanelView is assigned before inflate()
            // returns.
            emojiPanelViewStub.setOnInflateListener((stub, inflated) -> {
                emojiPanelView = inflated.findViewById(R.id.reaction_emoji_panel_view);
            });
            emojiPanelViewStub.inflate();
        } else {
            // When the check fails, nothing is inflated and a runtime exception is passed to
            // ThrowUtils.rethrowRuntime.
            ThrowUtils.rethrowRuntime(new RuntimeException("can not Inflate"));
        }
    }

    /**
     * The meeting layout applies no content offset. The base dialog has no such hook, so nothing
     * overrides here.
     */
    protected int getContentOffset() {
        return 0;
    }

    @Override
    public NavigationComponent getNavContext() {
        return MeetingNavigationImpl.getInstance();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
