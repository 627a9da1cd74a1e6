/*
 * Opens the threads screen of a group chat over the current activity. GroupThreadNav receives the
 * session id and route flags unchanged. This class only adds the fragment in fillArguments and
 * binds the route to the MessengerModule instance.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.GroupThreadNav;

/**
 * 群组 threads 路由
 */
public class IMThreadsRouter extends GroupThreadNav {
    public IMThreadsRouter(@NonNull ZMActivity activity, @NonNull String sessionId, boolean saveOpenTime, boolean hasPushNotification, boolean forceJump2Chat, @Nullable Intent routeIntent) {
        super(activity, sessionId, saveOpenTime, hasPushNotification, forceJump2Chat, routeIntent);
    }

    @Override
    protected void fillArguments(Bundle bundle) {
        // Uses the same fragment step as the one-to-one router. The given bundle becomes
        // IMThreadsFragment's arguments, and the fragment is added over android.R.id.content,
        // tagged with its class name.
        MMThreadsFragment f = new IMThreadsFragment();
        f.setArguments(bundle);
        new FragmentOperator(activity.getSupportFragmentManager())
                .execute(fm -> {
                    fm.setReorderingAllowed(true);
                    fm.addToContainerWithTag(android.R.id.content, f, f.getClass().getName());
                });
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
