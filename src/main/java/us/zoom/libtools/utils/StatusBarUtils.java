/*
 * Adjusts status and navigation bar appearance for an Activity's window. setLightStatusBar darkens
 * status bar icons through vendor hooks reached by reflection, MIUI first and otherwise Meizu. The
 * other methods use standard window flags, and setTranslucentStatus and setStatusBarStyle set
 * opposite flag pairs, so whichever runs last decides between a translucent bar and a solid color.
 */
package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public static boolean setLightStatusBar(Activity activity, boolean darkmode) {
        if (activity == null) {
            return false;
        }
        boolean result = false;
        if (DeviceUtils.getMiuiVersion() >= 4) {
            result = setMiuiDarkIcon(activity, darkmode);
        } else if (DeviceUtils.isMeizu()) {
            result = setMeizuDarkIcon(activity, darkmode);
        }
        // Devices matching neither vendor check return false with no change.
        return result;
    }

    private static boolean setMeizuDarkIcon(Activity activity, boolean darkmode) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                // These fields exist only on some builds; elsewhere the lookup throws
                // NoSuchFieldException and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    if (darkmode) {
                        value |= bit;
                    } else {
                        // With bit 0b001 and flags 0b100, dark mode gives 0b101 and light mode
                        // clears back to 0b100, leaving other bits untouched.
                        value &= ~bit;
                    }
                    meizuFlags.setInt(lp, value);
                    // Writing the changed params back through setAttributes is what applies them
                    // to the window.
                    window.setAttributes(lp);
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    darkFlag.setAccessible(false);
                    meizuFlags.setAccessible(false);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static boolean setMiuiDarkIcon(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        Class<?> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(null);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; the flag is the mask in both modes, so only
            // that one bit is set or cleared.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception ignored) {

        }
        // Reached when the MIUI class, field or method is absent or the call fails.
        return false;
    }

    //设置透明状态栏
    public static boolean setTranslucentStatus(Activity activity, boolean canShow) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return true;
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resId = resources.getIdentifier("status_bar_height", "dimen",
                    "android");
            // The id is looked up in the platform's own resources; 0 means the dimension is not
            // defined.
            if (resId > 0) {
                return resources.getDimensionPixelSize(resId);
            }
        } catch (Exception e) {
            ThrowUtils.wrapAndThrow(e);
        }
        // Fallback of 25 dp, used when the id is missing or the lookup threw, since wrapAndThrow
        // only logs while shouldThrow returns false.
        return UiUtils.dpToPxWithContext(context, 25.0f);
    }

    public static void applyStatusBarStyle(Activity activity, boolean isDarkText, int statusBarColorRes, boolean isToolbarShown) {
        if(activity == null) {
            return;
        }
        // statusBarColorRes is a color resource id; setStatusBarStyle takes the resolved color
        // value instead.
        int color = ContextCompat.getColor(activity, statusBarColorRes);
        setStatusBarStyle(activity, isDarkText, color, isToolbarShown);
    }

    public static void setNavigationBarStyle(Activity activity, boolean isDarkText, int navigationBarColor) {
        // Below Android Q nothing changes; navigationBarColor is a color resource id, resolved
        // further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = activity.getWindow();
            final View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            flags = isDarkText
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This also clears translucent status, undoing setTranslucentStatus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int color = ContextCompat.getColor(activity, navigationBarColor);
            window.setNavigationBarColor(color);
        }
    }

    /**
     * activity must be non-null here; unlike applyStatusBarStyle, this method does not check it.
     */
    public static void setStatusBarStyle(Activity activity, boolean isDarkText, int statusBarColor, boolean isToolbarShown) {
        if (isToolbarShown) {
            // With a toolbar shown the window is left as it is.
            return;
        }
        Window window = activity.getWindow();

        final View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // The light status bar flag requests dark icons, so isDarkText sets it and false clears
        // it, keeping the other visibility bits.
        flags = isDarkText
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);

        // The window must draw system bar backgrounds and not be translucent for setStatusBarColor
        // to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
    }
}
