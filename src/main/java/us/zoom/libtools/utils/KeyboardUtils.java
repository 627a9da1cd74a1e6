/*
 * Shows and hides the soft keyboard. With apply true, the View-based overloads go through the
 * window's WindowInsetsControllerCompat and fall back to InputMethodManager when no controller is
 * available. The Context, Activity and InputMethodManager overloads talk to InputMethodManager
 * directly, with caller-chosen flags. Hiding through InputMethodManager passes a window token (of
 * the view or of the activity's decor view), whereas showing passes the view itself.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Stateless; every method is static and takes what it needs as arguments.
 */
public class KeyboardUtils {

    /**
     * May return null when the view's context has no input method service; both View-based callers
     * check for that.
     */
    private static InputMethodManager getInputMethodManager(View focus) {
        return ContextCompat.getSystemService(focus.getContext(), InputMethodManager.class);
    }

    public static void hideSoftInput(View focus) {
        hideSoftInput(focus, true);
    }

    public static void focusAndShowSoftInput(View focus) {
        focusAndShowSoftInput(focus, true);
    }

    /**
     * With apply true and a controller available, the IME is shown through the insets controller
     * and InputMethodManager is skipped. Otherwise SHOW_IMPLICIT is used, which marks the request
     * as not directly made by the user.
     */
    public static void showSoftInput(View focus, boolean apply) {
        if (apply) {
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(focus);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        InputMethodManager inputMethodManager = getInputMethodManager(focus);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Follows the same split as showSoftInput(View, boolean): the controller hides the IME when
     * apply is true and a controller exists; otherwise hideSoftInputFromWindow is called with the
     * view's window token and no flags.
     */
    public static void hideSoftInput(View focus, boolean apply) {
        if (apply) {
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(focus);
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        InputMethodManager inputMethodManager = getInputMethodManager(focus);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * requestFocus runs at once, but the show is posted to the view's message queue, so it runs
     * after the focus change has been handled.
     */
    public static void focusAndShowSoftInput(View focus, boolean apply) {
        focus.requestFocus();
        focus.post(() -> showSoftInput(focus, apply));
    }
    public static void showSoftInput(Context context, View view) {
        showSoftInput(context, view, 0);
    }

    /**
     * A null context or view, or a missing input method service, does nothing. flags go to
     * InputMethodManager.showSoftInput unchanged (0 from the two-argument form).
     */
    public static void showSoftInput(Context context, View view, int flags) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(view, flags);
    }

    /**
     * Restarts the input method's connection to the view so it picks up the view's new contents;
     * null arguments or a missing service do nothing.
     */
    public static void restartInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.restartInput(view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideSoftInput(context, view, 0);
    }

    /**
     * Hides using the view's current window token; flags pass through to hideSoftInputFromWindow.
     */
    @Deprecated
    public static void hideSoftInput(Context context, View view, int flags) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        IBinder token = view.getWindowToken();
        hideSoftInput(imm, token, flags);
    }

    /**
     * Uses the decor view's token, so whichever child of the window has focus is covered. It does
     * nothing while the decor view has no window token.
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        IBinder token = window.getDecorView().getWindowToken();
        if (token == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        hideSoftInput(imm, token, 0);

    }

    /**
     * inputMethodManager must be non-null; the other overloads check it before calling here.
     */
    public static void hideSoftInput(InputMethodManager inputMethodManager,
                                        IBinder token, int flags) {
        inputMethodManager.hideSoftInputFromWindow(token, flags);

    }
}
