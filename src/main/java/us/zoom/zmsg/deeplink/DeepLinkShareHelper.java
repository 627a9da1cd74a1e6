/*
 * Asks the messenger's deep-link manager for an external invite link to a group and, when the link
 * arrives through a UI listener, opens the system share sheet with it. The listener is registered
 * before the request is sent and removes itself on its first callback, so it handles a single
 * result. The host activity is held through a weak reference while waiting, so a closed screen is
 * not kept alive, and the share is skipped if the activity is gone.
 */
package us.zoom.zmsg.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.lang.ref.WeakReference;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DeepLinkShareHelper {
    public static void shareInviteLink(String groupId, MessengerInstance messengerApp, Activity hostActivity) {
        WeakReference<Activity> activityRef = new WeakReference<>(hostActivity);
        ZoomMessenger zoomMessenger = messengerApp.getZoomMessenger();
        DeepLinkV2Manager deepLinkV2Manager = null;
        if (zoomMessenger != null) {
            deepLinkV2Manager = zoomMessenger.getDeepLinkManager();
        }
        // Returns before any listener is added when there is no messenger or manager, so nothing
        // is left registered.
        if (deepLinkV2Manager == null) return;
        DeepLinkV2ManagerUI.getInstance().addListener(new DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener(){
            @Override
            public void onInviteLinkCreated(String inviteLink, long expiredTime, int error) {
                // Removed before any early return, so the listener does not stay registered after
                // a callback, even when the link is empty.
                DeepLinkV2ManagerUI.getInstance().removeListener(this);
                Activity currentActivity = activityRef.get();
                if (StringUtils.isEmptyOrNull(inviteLink) || currentActivity == null) return;
                shareGroupText(groupId, inviteLink, messengerApp, currentActivity);
            }
        });
        // Sent only after the listener is added, so a callback delivered promptly is not missed.
        deepLinkV2Manager.sendExternalInviteLinkRequest(groupId, 0);
    }

    private static void shareGroupText(String groupId, String inviteLink, MessengerInstance messengerApp, Activity hostActivity) {
        // A null group name, caused by a missing messenger or group, only means the title extra is
        // left out.
        String groupName = null;
        ZoomMessenger zoomMessenger = messengerApp.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null) {
                groupName = group.getGroupName();
            }
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, inviteLink);
        // the group name is passed as share title only on Android 10 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q  && !StringUtils.isEmptyOrNull(groupName)) {
            shareIntent.putExtra(Intent.EXTRA_TITLE, groupName);
        }
        shareIntent.setType("text/plain");
        // A null chooser title leaves the chooser with its default heading.
        ActivityLauncher.startActivity(hostActivity, Intent.createChooser(shareIntent, null));
    }
}
