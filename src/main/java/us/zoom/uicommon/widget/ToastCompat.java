package us.zoom.uicommon.widget;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

import us.zoom.core.helper.Logger2;

/**
 * Makes a toast safe to show on Android 7.1 (API 25), where a toast whose window token has gone by
 * the time it is shown throws WindowManager.BadTokenException: the handler that shows the toast's
 * window drops that exception. Other versions keep the toast as it is.
 */
public final class ToastCompat {
    private static final String TAG = "ToastCompat";

    private ToastCompat() {
    }

    public static void apply(@NonNull Toast toast) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception e) {
            Logger2.error(TAG, e, "apply");
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler base;

        SafeHandler(Handler base) {
            super(base.getLooper());
            this.base = base;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                base.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                Logger2.error(TAG, e, "toast window gone");
            }
        }
    }
}
