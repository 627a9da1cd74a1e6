/*
 * Resolves a session id into either a group or a one-to-one contact and passes a partly filled
 * argument bundle to the subclass's fillArguments to finish. handleNavigation gets the messenger
 * through getMessengerInst and looks the id up as a group first, then as a buddy only if that
 * fails. It stops silently when the id is empty, the messenger is missing, or neither lookup
 * matches.
 */
package us.zoom.zmsg.navigation.pin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationHandler;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Show pinned messages.
 */
public abstract class PinNav implements NavigationHandler {

    /**
     * handleNavigation never reads fragment or requestCode; they are protected so that subclasses
     * can use them.
     */
    protected final Fragment fragment;
    protected final String sessionId;
    protected final int requestCode;

    public PinNav(@Nullable final Fragment fragment,
                  @Nullable final String sessionId,
                  final int requestCode) {
        this.fragment = fragment;
        this.sessionId = sessionId;
        this.requestCode = requestCode;
    }

    @Override
    public void handleNavigation() {
        // The bundle starts with "sessionID", and the later steps add either the group keys or the
        // contact keys.
        Bundle args = new Bundle();
        args.putString("sessionID", sessionId);

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZmBuddyMetaInfo buddyMetaInfo;
        boolean isGroup;
        // The group lookup comes first, so an id that resolves to a group never reaches the buddy
        // lookup, and buddyMetaInfo stays null for groups.
        if (zoomMessenger.getGroupById(sessionId) != null) {
            isGroup = true;
            buddyMetaInfo = null;
        } else {
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (zoomBuddy == null) {
                return;
            }
            isGroup = false;
            buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
                    zoomBuddy, getMessengerInst());
        }
        if (isGroup) {
            args.putString("groupId", sessionId);
            args.putBoolean("isGroup", true);
        } else {
            // One-to-one bundles get "contact" and "buddyId" but no "isGroup" key, so the key
            // appears only for groups.
            args.putSerializable("contact", buddyMetaInfo);
            args.putString("buddyId", sessionId);
        }
        // fillArguments receives the same isGroup and contact that chose the keys, so subclasses
        // need not repeat the lookup.
        fillArguments(args, buddyMetaInfo, isGroup);
    }

    /**
     * Fill arguments.
     * @param args bundle
     * @param buddyMetaInfo  contact info
     * @param isGroup  is group chat
     */
    public abstract void fillArguments(@NonNull final Bundle args,
                                       @Nullable final ZmBuddyMetaInfo buddyMetaInfo,
                                       boolean isGroup);

    /**
     * Redeclared abstract so that each subclass must supply the messenger instance used for both
     * lookups and for building the contact.
     */
    @Override
    public abstract MessengerInstance getMessengerInst();
}
