package com.belrozo.videobox;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.belrozo.videobox.sdk.SDKNotificationMgr;

import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.libtools.utils.ZmOsUtils;

/**
 * The meeting's service of the SDK process. Commands arrive as a Bundle under "args"
 * (ServiceCommandHelper): "commandType" names the command, "commandRequestId" the request.
 */
public class ConfService extends Service {

    /** The screen-share command, sent before the native share starts. */
    public static final int COMMAND_SHARE_SCREEN = 3;
    /** Audio's foreground types (ConfAudioHelper.addForegroundServiceType): the microphone, the connected device. */
    public static final int COMMAND_ADD_MICROPHONE = 6;
    public static final int COMMAND_ADD_CONNECTED_DEVICE = 8;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * On Android 14 and later a screen share needs the service in the foreground with the media
     * projection type before the projection is used, so the share command adds that type.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle args = intent == null ? null : intent.getBundleExtra("args");
        int commandType = args == null ? -1 : args.getInt("commandType", -1);
        if (commandType == COMMAND_SHARE_SCREEN && ZmOsUtils.isAtLeastU()) {
            SDKNotificationMgr.showConfNotificationForSDK(this, true,
                    MeetingStateHelper.getForegroundServiceType() | ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        }
        if ((commandType == COMMAND_ADD_MICROPHONE || commandType == COMMAND_ADD_CONNECTED_DEVICE) && ZmOsUtils.isAtLeastU()) {
            SDKNotificationMgr.showConfNotificationForSDK(this, true, MeetingStateHelper.getForegroundServiceType()
                    | (commandType == COMMAND_ADD_MICROPHONE ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE : ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE));
        }
        return START_NOT_STICKY;
    }
}
