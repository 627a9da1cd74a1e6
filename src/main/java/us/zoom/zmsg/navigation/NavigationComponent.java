/*
 * Gathers the chat, comments (activity and fragment), thread and pin navigator contracts into one
 * interface, together with accessors for the chat services the messaging screens use. These cover
 * presenter factories, input and view helpers, text commands, notification settings, deep links,
 * emoji, single sessions, files, send errors and thread navigation. Implementations must supply
 * every abstract member, and only the draft service has a default.
 */
package us.zoom.zmsg.navigation;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.BaseEmojiHandler;

import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.chat.ChatInputController;
import us.zoom.zmsg.chat.ChatViewFactory;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactory;
import us.zoom.zmsg.chat.ThreadsBodyPresenterFactoryBase;
import us.zoom.zmsg.deeplink.DeepLinkRepositories;
import us.zoom.zmsg.draft.DraftService;
import us.zoom.zmsg.navigation.chat.ChatNavigator;
import us.zoom.zmsg.navigation.comments.activity.CommentsActivityNavigator;
import us.zoom.zmsg.navigation.comments.fragment.CommentsFragmentNavigator;
import us.zoom.zmsg.navigation.file.FileNavigator;
import us.zoom.zmsg.navigation.pin.PinNavigator;
import us.zoom.zmsg.navigation.thread.ThreadNavigator;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.single.SingleSessionBase;
import us.zoom.zmsg.util.TextCommandHelper;

/**
 * 定义消息导航模块的基础功能接口
 */
public interface NavigationComponent extends ChatNavigator, CommentsActivityNavigator, CommentsFragmentNavigator, ThreadNavigator, PinNavigator {
    /**
     * Builds a presenter factory for the given session id, while the next method builds a menu
     * provider from a chat context.
     */
    ThreadsBodyPresenterFactory createThreadsBodyPresenter(@NonNull String sessionId);
    MessageMenuProvider createChatPresenter(@NonNull ChatContext context);

    ChatInputController getChatAdapter();
    ThreadsBodyPresenterFactoryBase getChatService();
    ChatViewFactory getChatController();
    TextCommandHelper getTextCommandHelper();
    NotificationSettingMgr getNotificationSettingMgr();
    DeepLinkRepositories getDeepLinkHandler();
    BaseEmojiHandler getEmojiManager();
    SingleSessionBase getSingleChatHelper();
    FileNavigator getFileNavigator();
    SendErrorHandler getErrorHandler();

    MessageNavigator getThreadsNavigator();

    /**
     * Saves, updates and deletes the chat input's drafts (over the draft manager's messenger instance).
     */
    default DraftService getDraftService() {
        // Builds a new DraftService on each call unless an implementation overrides it.
        return new DraftService();
    }
}
