/*
 * Every overload ends in the five-argument show. It reads the application context, drops null or
 * empty text, and builds and shows the toast on the main thread. The resource-id overloads resolve
 * the string with that same context first.
 */
package us.zoom.uicommon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Shows a toast from any thread with the application context. Durations are Toast's
 * (0 short, 1 long); a gravity, when given, places it with the offsets.
 */
public final class ZmToast {
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private ZmToast() {
    }

    public static void show(CharSequence text, int duration, @Nullable Integer gravity, int xOffset, int yOffset) {
        final Context context = ZmBaseApplication.getAppContext();
        // Without an application context, or with null or empty text, nothing is shown.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Runnable r = () -> {
            // Any duration other than LENGTH_LONG becomes LENGTH_SHORT, so 5000 gives a short
            // toast.
            Toast toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravity != null) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        };
        // On the main thread the toast is made and shown before show returns; other threads post
        // it to sMain.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMain.post(r);
        }
    }

    public static void show(CharSequence text, int duration, @Nullable Integer gravity) {
        show(text, duration, gravity, 0, 0);
    }

    public static void show(CharSequence text, int duration) {
        show(text, duration, null, 0, 0);
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId, int duration) {
        Context context = ZmBaseApplication.getAppContext();
        // With no context the id is not resolved and nothing is shown.
        if (context != null) {
            show(context.getText(resId), duration);
        }
    }

    public static void show(@StringRes int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

}
