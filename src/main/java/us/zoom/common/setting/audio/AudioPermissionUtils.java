/*
 * Reports whether the app holds the RECORD_AUDIO runtime permission, delegating the check for the
 * given context to PermissionUtils.
 */
package us.zoom.common.setting.audio;

import android.Manifest;
import android.content.Context;

import us.zoom.libtools.utils.PermissionUtils;

/** Microphone permission checks of the audio settings. */
public class AudioPermissionUtils {

    public static boolean hasRecordAudioPermission(Context context) {
        return PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }
}
