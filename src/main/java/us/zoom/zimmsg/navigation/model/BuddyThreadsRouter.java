/*
 * Opens the threads screen of a one-to-one chat over the current activity. The constructor passes
 * every route setting to OneToOneThreadNav unchanged. This class adds only the fragment step in
 * fillArguments and binds the route to the MessengerModule instance.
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
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.thread.OneToOneThreadNav;

/**
 * 1:1 会话 threads 路由
 */
public class BuddyThreadsRouter extends OneToOneThreadNav {
    public BuddyThreadsRouter(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo sessionInfo, @NonNull String buddyId, boolean saveOpenTime, boolean hasPushNotification, boolean forceJump2Chat, @Nullable Intent routeIntent) {
        super(activity, sessionInfo, buddyId, saveOpenTime, hasPushNotification, forceJump2Chat, routeIntent);
    }

    @Override
    protected void fillArguments(Bundle bundle) {
        // The bundle it receives becomes the arguments of a new IMThreadsFragment. That fragment
        // is added over the activity's root content view, and its class name serves as its tag, so
        // it can be looked up later by that name.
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
