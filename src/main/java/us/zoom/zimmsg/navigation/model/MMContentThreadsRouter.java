/*
 * Jumps from a fragment to an anchored message and picks the screen by device type. On a tablet,
 * the anchor is shown through ChatNavigator in the parent fragment manager. On a phone,
 * IMThreadsFragment is hosted by SimpleActivity. The requestCode is passed along in both cases.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.navigation.thread.MsgContextFragmentNav;

public class MMContentThreadsRouter extends MsgContextFragmentNav {
    public MMContentThreadsRouter(@NonNull Fragment fragment, @NonNull MMContentMessageAnchorInfo anchorInfo, boolean showFromChat, int requestCode) {
        super(fragment, anchorInfo, showFromChat, requestCode);
    }

    @Override
    public void handleNavigation() {
        // Without a fragment or an anchor there is no route, so the call returns quietly.
        if (fragment == null || anchorInfo == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            ChatNavigator.showAnchorMessage(fragment.getParentFragmentManager(), anchorInfo, showFromChat, requestCode);
        } else {
            // On phones, ChatNavigationHelper must turn the anchor into arguments. A null result
            // stops the jump and nothing opens.
            Bundle args = ChatNavigationHelper.buildAnchorMsgArguments(MessengerModule.getInstance(), anchorInfo);
            if (args == null) {
                return;
            }
            SimpleActivity.show(fragment, IMThreadsFragment.class.getName(), args, requestCode);
        }
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

}
