package us.zoom.libtools.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReceiverUtils {

  /**
   * Use this instead of Context.registerReceiver(). On Android U and above the receiver is
   * registered as exported.
   */
  public static Intent registerReceiverCompat(@NonNull Context context,
      @NonNull BroadcastReceiver receiver,
      @NonNull IntentFilter filter) {
    // From U on, apps must pass an export flag when registering a receiver for non-system
    // broadcasts, or registration throws.
    if (ZmOsUtils.isAtLeastU()) {
      return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    } else {
      return context.registerReceiver(receiver, filter);
    }
  }

  /**
   * Never passes an export flag, on any version.
   */
  public static Intent registerReceiverLegacy(@NonNull Context context,
      @NonNull BroadcastReceiver receiver,
      @NonNull IntentFilter filter) {
    return context.registerReceiver(receiver, filter);
  }

  /**
   * isExported takes effect only from U on; earlier versions register without a flag.
   */
  @Nullable
  public static Intent registerReceiverWithExport(@NonNull Context context, @NonNull
      BroadcastReceiver receiver, @NonNull IntentFilter filter, boolean isExported) {
    if (ZmOsUtils.isAtLeastU()) {
      return context.registerReceiver(receiver, filter,
          isExported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
    } else {
      return context.registerReceiver(receiver, filter);
    }
  }


  /**
   * see {@link Context#registerReceiver(BroadcastReceiver, IntentFilter, String, Handler)}. On
   * Android U and above the receiver is registered as exported.
   *
   * @param broadcastPermission permission the broadcaster must hold
   * @param schedulerHandler handler to run the receiver on, may be null
   */
  public static Intent registerReceiverWithPermission(@NonNull Context context, @NonNull
      BroadcastReceiver receiver, @NonNull IntentFilter filter,
      @NonNull String broadcastPermission, @Nullable Handler schedulerHandler) {
    // From U on, the receiver is exported; the broadcast permission still restricts who can send
    // to it.
    if (ZmOsUtils.isAtLeastU()) {
      return context.registerReceiver(receiver, filter, broadcastPermission, schedulerHandler,
          Context.RECEIVER_EXPORTED);
    }

    return context.registerReceiver(receiver, filter, broadcastPermission, schedulerHandler);
  }
}
