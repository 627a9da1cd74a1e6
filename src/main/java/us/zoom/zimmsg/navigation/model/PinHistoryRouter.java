/*
 * Opens the pinned-message history from a fragment. PinNav hands over the built bundle, the buddy
 * info and the group flag, and this class picks the screen by device type.
 */
package us.zoom.zimmsg.navigation.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.fragment.IMPinHistoryFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.ChatNavigator;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.pin.PinNav;

public class PinHistoryRouter extends PinNav {
    public PinHistoryRouter(@NonNull Fragment fragment, @NonNull String sessionId, int requestCode) {
        super(fragment, sessionId, requestCode);
    }

    @Override
    public void fillArguments(@NonNull Bundle bundle, @Nullable ZmBuddyMetaInfo buddyInfo, boolean isGroup) {
        // Tablets ignore the bundle and call ChatNavigator.openChat with PinNav's sessionId and
        // requestCode plus the given group flag and buddy info. Phones start IMPinHistoryFragment
        // in SimpleActivity with the bundle and requestCode.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.a())) {
            ChatNavigator.openChat(fragment.getParentFragmentManager(), sessionId, isGroup, buddyInfo, requestCode);
        } else{
            SimpleActivity.show(fragment, IMPinHistoryFragment.class.getName(), bundle, requestCode, true, 1);
        }
    }


    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
