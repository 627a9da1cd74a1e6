/*
 * Defines what a host of message UI must provide beyond ChatContext: the optional AI companion
 * context, the view models for reminders, translation and deep links, the session model and menu
 * operations. It also requires ways to find message items by session and message id or by
 * ZoomMessage, and to refresh or redraw one item.
 */
package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.bridge.aic.AicUIContext;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.viewmodel.ReminderViewModel;
import us.zoom.zmsg.viewmodel.TranslationViewModel;

public interface MessageHost extends ChatContext {
    @Nullable
    AicUIContext getAiCompanion();
    ReminderViewModel getMessageViewModel();
    CommMenuHandler getOperations();
    MessageItem findMessageItemByGuid(String sessionId, String messageId);
    MessageItem findMessageItem(@NonNull ZoomMessage zoomMessage);
    void refreshMessageItem(@NonNull MessageItem item, boolean allCachedMessages);
    SessionModel getSessionModel();
    TranslationViewModel getTranslationViewModel();
    DeepLinkViewModel getDeepLinkViewModel();
    void notifyItemChanged(@NonNull MessageItem item);
}
