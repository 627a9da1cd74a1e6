/*
 * Prepares the arguments for opening a one-to-one chat's thread view, the counterpart of
 * GroupThreadNav. The constructor captures the contact, the buddy id and three flags, and
 * handleNavigation packs them with the send intent into a bundle for the subclass's fillArguments.
 * Only activity is visible to subclasses; the contact and the flags reach them through the bundle.
 */
package us.zoom.zmsg.navigation.thread;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class OneToOneThreadNav implements NavigationHandler {
    protected final ZMActivity activity;
    private final ZmBuddyMetaInfo contact;
    private final String buddyId;
    private final boolean saveOpenTime;
    private final boolean pushNotification;
    private final boolean jumpToChat;
    private final Intent sendIntent;

    public OneToOneThreadNav(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo contact,
                             @NonNull String buddyId, boolean saveOpenTime, boolean pushNotification,
                             boolean jumpToChat, @Nullable Intent sendIntent) {
        this.activity = activity;
        this.contact = contact;
        this.buddyId = buddyId;
        this.saveOpenTime = saveOpenTime;
        this.pushNotification = pushNotification;
        this.jumpToChat = jumpToChat;
        this.sendIntent = sendIntent;
    }

    @Override
    public void handleNavigation() {
        // Only buddyId is checked; neither contact nor activity is, so a null contact is stored in
        // the bundle as it is.
        if (buddyId == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        args.putString("buddyId", buddyId);
        // isGroup false, with "buddyId" and "contact" in place of "groupId", is what sets this
        // bundle apart from the group one, while the flag keys are the same.
        args.putBoolean("isGroup", false);
        args.putBoolean("saveOpenTime", saveOpenTime);
        args.putParcelable("sendIntent", sendIntent);
        args.putBoolean("pushNotification", pushNotification);
        args.putBoolean("jump_to_chat_thread", jumpToChat);

        fillArguments(args);
    }

    protected abstract void fillArguments(Bundle args);

    @Override
    public String toString() {
        return "ZmNavThreadOneToOneInfo{" +
                "activity=" + activity +
                ", contact=" + contact +
                ", buddyId='" + buddyId + '\'' +
                ", needSaveOpenTime=" + saveOpenTime +
                ", fromPushNotification=" + pushNotification +
                ", isFromJumpToChat=" + jumpToChat +
                ", sendIntent=" + sendIntent +
                '}';
    }
}
