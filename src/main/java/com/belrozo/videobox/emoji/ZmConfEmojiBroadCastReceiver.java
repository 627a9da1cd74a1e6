package com.belrozo.videobox.emoji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.common.emoji.ConfEmojiHelper;

/**
 * The meeting process's end of the app-local emoji broadcast (the twin of ZmPtEmojiBroadCastReceiver): registered
 * for its own action with the conf emoji helper it serves. Nothing in this tree sends to it yet, so a broadcast is
 * only received. Unregistered by the caller with Context.unregisterReceiver.
 */
public class ZmConfEmojiBroadCastReceiver extends BroadcastReceiver {

    public static final String ACTION = ZmConfEmojiBroadCastReceiver.class.getName();

    @Nullable
    private ConfEmojiHelper emojiHelper;

    public void register(@NonNull Context context, @Nullable ConfEmojiHelper helper) {
        emojiHelper = helper;
        ContextCompat.registerReceiver(context, this, new IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
