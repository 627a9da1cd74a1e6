/*
 * Stops following the thread of the selected message through the messenger's ThreadDataProvider
 * and confirms success with a toast.
 */
package us.zoom.zmsg.message.menu;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class UnfollowThreadAction extends MessageModule implements MessageMenuHandler {

    public UnfollowThreadAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem messageItem) {

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // A missing messenger or thread provider ends the action with no feedback.
        if (zoomMessenger == null) return;

        ThreadDataProvider threadMgr = zoomMessenger.getThreadDataProvider();
        if(threadMgr == null) return;

        // The thread is identified by the message's session id and message id; the toast appears
        // only when the provider returns true.
        if(threadMgr.discardFollowThread(messageItem.sessionId, messageItem.messageId)) {
            ZmToast.show(R.string.zm_lbl_unfollow_hint_88133, Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getMenuType() {
        return 63;
    }

}
