/*
 * Prepares the arguments for opening a group chat's thread view. The constructor captures the
 * group id and three flags, and handleNavigation packs them with the send intent into a bundle
 * that it passes to the subclass's fillArguments. Only activity is visible to subclasses; every
 * other value reaches them through the bundle.
 */
package us.zoom.zmsg.navigation.thread;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.navigation.NavigationHandler;

public abstract class GroupThreadNav implements NavigationHandler {
    protected final ZMActivity activity;
    private final String groupId;
    private final boolean saveOpenTime;
    private final boolean pushNotification;
    private final boolean jumpToChat;
    private final Intent sendIntent;

    public GroupThreadNav(@NonNull ZMActivity activity, @NonNull String groupId,
                          boolean saveOpenTime, boolean pushNotification, boolean jumpToChat,
                          @Nullable Intent sendIntent) {
        this.activity = activity;
        this.groupId = groupId;
        this.saveOpenTime = saveOpenTime;
        this.pushNotification = pushNotification;
        this.jumpToChat = jumpToChat;
        this.sendIntent = sendIntent;
    }

    @Override
    public void handleNavigation() {
        // Only groupId is checked, so a null activity does not stop the bundle from being built.
        if (groupId == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putBoolean("isGroup", true);
        args.putBoolean("saveOpenTime", saveOpenTime);
        args.putParcelable("sendIntent", sendIntent);
        args.putBoolean("pushNotification", pushNotification);
        // The jump flag is stored under "jump_to_chat_thread", unlike the camel-case names of the
        // other keys.
        args.putBoolean("jump_to_chat_thread", jumpToChat);

        fillArguments(args);
    }

    protected abstract void fillArguments(Bundle args);

    @Override
    public String toString() {
        return "ZmNavThreadGroupInfo{" +
                "activity=" + activity +
                ", groupId='" + groupId + '\'' +
                ", needSaveOpenTime=" + saveOpenTime +
                ", fromPushNotification=" + pushNotification +
                ", isFromJumpToChat=" + jumpToChat +
                ", sendIntent=" + sendIntent +
                '}';
    }
}
