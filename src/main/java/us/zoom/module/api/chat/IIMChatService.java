/*
 * Team chat operations for other modules, on top of the common chat calls: message jumps, docs
 * sharing, context menus and starting chats.
 */
package us.zoom.module.api.chat;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import us.zoom.module.data.model.zoomdocs.DocsStatusCallback;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zmsg.view.mm.MessageItem;

/** Team chat services, for the other modules. */
public interface IIMChatService extends ICommonChatService {
    void commonJumpToMessage(Context context, String arg1, String arg2, long arg3, String arg4, long arg5);
    void commonMsgListItemJumpToMessage(Context context, MessageItem arg1, boolean arg2);
    /**
     * The return type is Object, so the caller must cast it to the messenger type it expects.
     */
    Object getZoomMessenger();
    boolean hasEverConnected();
    boolean hasZoomMessenger();
    void navigateToTranslationSetting(Fragment fragment);
    /**
     * The method returns nothing, so DocsStatusCallback is the only way a result reaches the
     * caller.
     */
    void shareDocsFile(Fragment fragment, int arg1, String arg2, DocsStatusCallback arg3);
    void shareDocsLink(Object arg0, String arg1);
    void showChatAppContextMenu(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
    void showJoinPublicChannelByPreview(Object arg0, Object arg1);
    void showSummaryActionMenuDialog(Fragment fragment, String arg1);
    /**
     * Unlike showChatAppContextMenu, this one takes a typed ZMDialogFragment.
     */
    void showVideoAppContextMenu(ZMDialogFragment arg0, Object arg1, String arg2);
    void startChat(Context context, String arg1, boolean arg2, Bundle bundle);
}
