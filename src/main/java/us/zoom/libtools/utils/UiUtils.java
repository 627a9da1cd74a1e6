/*
 * Static helpers for Android UI code: converting between dp, sp and pixels, measuring the screen
 * and display, checking orientation and night mode, styling the status bar and dialog windows,
 * looking up fragment lifecycles, and small view behaviours such as delayed click re-enabling,
 * fading on touch, rounded outlines and single-line input filtering. Most methods take a Context
 * on each call; the dp and sp helpers without one and the proximity sensor helpers use
 * AppContextHolder.getAppContext(). The only mutable static state is the proximity wake lock,
 * which the synchronized start and stop methods create and release and isProximityWakeLockHeld
 * reads. Several lookups walk the ContextWrapper chain to reach the owning Activity.
 */
package us.zoom.libtools.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import us.zoom.core.helper.Logger2;

public class UiUtils {
    private static final String TAG = "ZmUIUtils";

    /**
     * Null until startProximityScreenOffWakeLock acquires a lock, and set back to null by
     * stopProximityScreenOffWakeLock, so each later start creates a fresh lock object.
     */
    private static PowerManager.WakeLock proximityWakeLock = null;

    // default corner radius for square corner ui
    private static final float DEFAULT_CORNER_RADIUS_DP = 5.f;

    // default delay time (milliseconds) to enable click
    private static final long DELAY_MS = 500L;

    /**
     * Added by appendAtallSuffix to non-empty text only.
     */
    public static final String ATALL_SUFFIX = ".atall";

    /**
     * Scales by the app context's density and adds 0.5 before the int cast, so positive results
     * round to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28px. With no app context the dp
     * value is returned, truncated, as pixels.
     */
    public static int dpToPx(final float dp) {
        final Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return (int) dp;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but it uses the caller's context, which can carry a configuration
     * other than the app context's.
     */
    public static int dpToPxWithContext(final Context context, final float dp) {
        if (context == null) {
            return (int) dp;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Converts sp (scale-independent pixels) to pixels
     * */
    public static int spToPx(final float sp) {
        // Uses scaledDensity, which includes the user's font scale: 14sp at scaledDensity 3.3
        // gives 46.2 + 0.5 = 46.7, truncated to 46px.
        final Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return (int) sp;
        }

        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static int spToPxWithContext(final Context context, final float sp) {
        if (context == null) {
            return (int) sp;
        }

        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * Divides without rounding, so 100px at density 2.75 gives about 36.36dp; a null context
     * returns px unchanged.
     */
    public static float pxToDp(final Context context, final int px) {
        if (context == null) {
            return px;
        }

        float density = context.getResources().getDisplayMetrics().density;
        return px / density;
    }

    /**
     * Converts plain pixels to scale-independent pixels
     * */
    public static float pxToSp(final Context context, final int px) {
        // Divides by scaledDensity, so the result shrinks as the user's font scale grows.
        if (context == null) {
            return px;
        }

        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    /**
     * Measures the part of the activity's decor view left for content: the decor height minus the
     * heights of its direct children that do not contain android.R.id.content. For example, a
     * 2000px decor with one 120px overlay child gives 1880.
     */
    public static int getContentHeight(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached; a context that is neither,
        // such as the application context, ends the loop.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final View view = activity.getWindow().getDecorView();
            if (view instanceof ViewGroup) {
                final ViewGroup vp = (ViewGroup) view;
                final int childCount = vp.getChildCount();

                int h = 0;
                // Children holding the content frame are kept; every other direct child's current
                // height is subtracted, and it is 0 before layout.
                for (int i = 0; i < childCount; ++i) {
                    final View v = vp.getChildAt(i);
                    final View content = v.findViewById(android.R.id.content);
                    if (content == null) {
                        h += v.getHeight();
                    }
                }
                return view.getHeight() - h;
            }
        }

        // Reached for non-activity contexts or a decor that is not a ViewGroup; the unwrapped
        // context is passed on, so the default display's height is returned.
        return getScreenHeight(context);
    }

    /**
     * Returns true if the screen is at least in the large size category,
     * based on the screen layout <code>Configuration</code>.
     *
     * @param context The context to check.
     *
     * @return True if the screen is at least large size.
     */
    public static boolean isLargeScreen(final Context context) {
        // Masking keeps only the size bits; SCREENLAYOUT_SIZE_UNDEFINED is 0 and is never at least
        // large.
        final int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns true if the screen is at least in the extra large size category,
     * based on the screen layout <code>Configuration</code>.
     *
     * @param context The context to check.
     *
     * @return True if the screen is at least extra large size.
     */
    public static boolean isXLargeScreen(final Context context) {
        final int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        return screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Checks from the largest size down, so an undefined size and SCREENLAYOUT_SIZE_SMALL both map
     * to "small".
     */
    public static String getScreenSizeName(final Context context) {
        final int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return "xlarge";
        } else if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return "large";
        } else if (screenSize >= Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return "normal";
        } else {
            return "small";
        }
    }

    /**
     * Size of the default display in pixels from Display.getSize; null when the context or the
     * window service is missing.
     */
    public static Point getScreenSize(final Context context) {
        if (context == null) {
            return null;
        }
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Service.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }

        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();

        display.getSize(size);
        return size;
    }

    /**
     * Default display height via Display.getSize, which per the platform leaves out system
     * decoration areas such as the navigation bar; 0 when the window service is missing.
     */
    public static int getScreenHeight(final Context context) {
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Service.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }

        final Display display = windowManager.getDefaultDisplay();

        // The getHeight branch runs only when ZmOsUtils.isAtLeastICS_MR1() is false.
        if (ZmOsUtils.isAtLeastICS_MR1()) {
            final Point size = new Point();
            display.getSize(size);

            return size.y;
        } else {
            return display.getHeight();
        }
    }

    public static float getScreenHeightDp(final Context context) {
        return UiUtils.pxToDp(context, getScreenHeight(context));
    }

    /**
     * Full metrics of the default display through getRealMetrics, including areas used by system
     * bars; null when DisplayManager or the default display is unavailable.
     */
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return null;
        }
        final Display Default = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (Default == null) {
            return null;
        }
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        Default.getRealMetrics(realDisplayMetrics);
        return realDisplayMetrics;
    }

    /**
     * Uses getRealSize, so unlike getScreenHeight the height includes system bar areas; the two
     * differ by the area left to decorations.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        } else {
            Display display = windowManager.getDefaultDisplay();
            if (ZmOsUtils.isAtLeastICS_MR1()) {
                Point size = new Point();
                display.getRealSize(size);
                return size.y;
            } else {
                return display.getHeight();
            }
        }
    }

    /**
     * Width counterpart of getRealScreenHeight, also including system bar areas.
     */
    public static int getRealScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        } else {
            Display display = windowManager.getDefaultDisplay();
            if (ZmOsUtils.isAtLeastICS_MR1()) {
                Point size = new Point();
                display.getRealSize(size);
                return size.x;
            } else {
                return display.getWidth();
            }
        }
    }

    /**
     * Width counterpart of getScreenHeight, excluding decoration areas on the getSize branch.
     */
    public static int getScreenWidth(final Context context) {
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Service.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }

        final Display display = windowManager.getDefaultDisplay();

        if (ZmOsUtils.isAtLeastICS_MR1()) {
            final Point size = new Point();
            display.getSize(size);
            return size.x;
        } else {
            return display.getWidth();
        }
    }

    public static float getScreenWidthDp(final Context context) {
        return UiUtils.pxToDp(context, getScreenWidth(context));
    }

    /**
     * Takes the shorter side in pixels before converting, so the value stays the same in both
     * orientations: 1080x2200 at density 2.75 gives about 392.7dp.
     */
    public static float getSmallestScreenWidthDp(final Context context) {
        return UiUtils.pxToDp(context,
                Math.min(getScreenWidth(context), getScreenHeight(context)));
    }

    /**
     * Based on real sizes, while the min and max below read the application's DisplayMetrics, so
     * the two families can disagree when system bars take space.
     */
    public static int getMaxRealScreenDimension(final Context context) {
        return Math.max(getRealScreenHeight(context), getRealScreenWidth(context));
    }

    public static int getMinScreenDimension(final Context context) {
        return Math.min(getDisplayHeightPixels(context), getDisplayWidthPixels(context));
    }

    public static int getMaxScreenDimension(final Context context) {
        return Math.max(getDisplayHeightPixels(context), getDisplayWidthPixels(context));
    }

    /**
     * Reads the application context's resources, not the caller's, so per-activity configuration
     * overrides are ignored.
     */
    public static int getDisplayHeightPixels(final Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidthPixels(final Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics(final Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics();
    }

    /**
     * Width times height of the default display from getSize; 0 for a null context or missing
     * window service.
     */
    public static int getScreenArea(final Context context) {
        if (context == null) {
            return 0;
        }
        final WindowManager windowManager = (WindowManager) context
                .getSystemService(Service.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }

        final Display display = windowManager.getDefaultDisplay();

        if (ZmOsUtils.isAtLeastICS_MR1()) {
            final Point size = new Point();
            display.getSize(size);
            return size.x * size.y;
        } else {
            return display.getWidth() * display.getHeight();
        }

    }

    /**
     * False when the context or PackageManager is missing, as well as when the device reports no
     * telephony feature.
     */
    public static boolean hasTelephony(final Context context) {
        if (context == null) {
            return false;
        }
        final PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        final boolean telPhony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        return telPhony;
    }

    /**
     * 0 for a null context; otherwise the platform density bucket value of the context's
     * resources.
     */
    public static int getDensityDpi(final Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenOrientation(final Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Orientation comes from the context's current configuration, so a square or undefined
     * orientation is neither landscape nor portrait.
     */
    public static boolean isLandscape(final Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        final int orientation = configuration.orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Display modes of getDisplayMode: a tablet window in one pane (portrait) or split in two (landscape). */
    public static final int DISPLAY_MODE_SINGLE = 0;
    public static final int DISPLAY_MODE_SPLIT = 1;

    /** Split in landscape, as the tablet pages split their layout (TabletUtils.getTabletSplitLayout). */
    public static int getDisplayMode(final Context context) {
        return isLandscape(context) ? DISPLAY_MODE_SPLIT : DISPLAY_MODE_SINGLE;
    }

    public static boolean isPortrait(final Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        final int orientation = configuration.orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Multiplies the configuration's smallestScreenWidthDp by the given factor and then converts:
     * 360 × 0.5 = 180dp, which at density 3 is 540px.
     */
    public static int smallestWidthDpToPx(final Context context, final float smallestWidthDp) {
        final int settingsMinScreenWidthPx = UiUtils.dpToPxWithContext(context,
                context.getResources().getConfiguration().smallestScreenWidthDp * smallestWidthDp);

        return settingsMinScreenWidthPx;
    }

    /**
     * Only a context that is itself a FragmentActivity is checked; wrapped contexts and earlier
     * platform versions, where ZmOsUtils.isAtLeastN() is false, return false.
     */
    public static boolean isInMultiWindow(final Context context) {
        if (context instanceof FragmentActivity) {
            final FragmentActivity actvity = (FragmentActivity) context;
            if (ZmOsUtils.isAtLeastN()) {
                if (actvity.isInMultiWindowMode()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A quarter of the screen height, e.g. 2000px gives 500; when that is 0, as when the window
     * service is missing, it falls back to 640.
     */
    public static int getMaxImageHeight(final Context context) {
        int max = getScreenHeight(context) / 4;
        if (max <= 0)
            max = 640;

        return max;
    }

    /**
     * A third of the screen width, e.g. 1080px gives 360, with 480 as the fallback when the result
     * is not positive.
     */
    public static int getMaxImageWidth(final Context context) {
        int max = getScreenWidth(context) / 3;
        if (max <= 0)
            max = 480;

        return max;
    }

    /**
     * Returns default corner radius of square corner view.
     *
     * @param context The context to check.
     * @return Default corner radius
     */
    public static float getDefaultCornerRadius(@NonNull Context context) {
        // Goes through the rounded int conversion, so at density 3 the 5dp default becomes 15.5
        // truncated to 15.0.
        return dpToPxWithContext(context, DEFAULT_CORNER_RADIUS_DP);
    }

    /**
     * Checks whether current UI Mode is Dark mode.
     *
     * @param context The context to check.
     * @return True if it is Dark mode
     */
    public static boolean isNightMode(@NonNull Context context) {
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // An undefined night-mode value counts as day, the same as UI_MODE_NIGHT_NO.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;

            case Configuration.UI_MODE_NIGHT_NO:
                return false;

            default:
                return false;
        }
    }

    /**
     * Checks whether current system UI Mode is Dark mode.
     */
    public static boolean isSystemNightMode() {
        // Reads the app context's configuration instead of a caller's, and returns false when no
        // app context or resources are available.
        final Context context = AppContextHolder.getAppContext();
        if (context == null || context.getResources() == null) {
            return false;
        }

        int uiNightModeFlag = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiNightModeFlag == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Returns a window only for a context that is directly an Activity; wrapped contexts give
     * null, which makes applyStatusBarColor do nothing.
     */
    @Nullable
    private static Window getWindow2(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).getWindow();
        }

        return null;
    }

    /**
     * Checks whether the activity window has the fullscreen flag set.
     */
    public static boolean isFullscreen(Activity activity) {
        if (activity == null)
            return false;
        // Reads the window's current layout flags, so it reflects FLAG_FULLSCREEN as set on the
        // window, not the visible system UI state.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Whether the app shows full screen: an activity by its fullscreen flag, any other context when the display
     * leaves no area to system bars (its size is the real screen size).
     */
    public static boolean isFullScreen(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return isFullscreen((Activity) context);
        }
        // Without an activity, the usable size from getSize is compared with the real size; any
        // area given to system bars makes one of them smaller and the result false.
        return getScreenHeight(context) >= getRealScreenHeight(context)
                && getScreenWidth(context) >= getRealScreenWidth(context);
    }

    /**
     * Opens a link in a viewer through ACTION_VIEW with the browsable category, after normalising
     * the scheme. Returns false for a null or empty url or when building or starting the intent
     * throws.
     */
    public static boolean openUrl(final Context context, final String url) {
        if (url == null || url.length() == 0) {
            return false;
        }

        String urlg = url;

        try {
            final Uri parsedUri = Uri.parse(url);
            final String scheme = parsedUri.getScheme();

            if (StringUtils.isEmptyOrNull(scheme)) {
                urlg = "https://" + url;
            } else {
                final int schemeLen = scheme.length();
                final String lowcaseHead = scheme.toLowerCase();
                urlg = lowcaseHead + url.substring(schemeLen);
            }

            final Intent intent = new Intent();
            // NEW_TASK lets the launch work from a non-activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            final Uri uri = Uri.parse(urlg);
            intent.setData(uri);
            ActivityLauncher.startActivity(context, intent);

            return true;
        } catch (final Exception e) {
            // The rewritten url is logged, which may differ from the input when a scheme was added
            // or lowercased.
            Logger2.warn(UiUtils.TAG, "cannot open URL url=%s", urlg);
        }
        return false;
    }

    public static boolean isKeyguardLocked(final Context context) {
        // False when no KeyguardManager is available, so a missing service reads as unlocked.
        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        return (keyguardManager != null && keyguardManager.isKeyguardLocked());
    }

    /**
     * Set status bar color to given color.
     *
     * @param context The Context to operate.
     * @param color The status bar color
     */
    public static void applyStatusBarColor(@Nullable Context context, int color) {
        if (context == null) {
            return;
        }

        // Only a context that is itself an Activity has a window here; any other context leaves
        // the status bar untouched.
        Window window = getWindow2(context);
        if (window == null) {
            return;
        }

        View decor = window.getDecorView();
        int stat = decor.getSystemUiVisibility();

        // A light background gets dark status bar icons through the light status bar flag, and a
        // dark one clears it to get light icons.
        if (isLightColor(color)) {
            stat |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            stat &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        decor.setSystemUiVisibility(stat);

        // let the window draw the system bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // clear translucent status if set
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The flag changes above must come first; per the platform, setStatusBarColor has no
        // visible effect while the status bar is translucent or the window does not draw system
        // bar backgrounds.
        window.setStatusBarColor(color);
    }

    /**
     * A transparent color counts as dark. Otherwise the color is light when its relative luminance
     * is above 0.5: white at 1.0 is light, while grey 0xFF808080 at about 0.216 is dark.
     */
    public static boolean isLightColor(@ColorInt int color) {
        if (color == Color.TRANSPARENT) {
            return false;
        }

        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Gets the actual height of the view
     *
     * @param view The view
     */
    public static int getMeasuredHeight(@NonNull View view) {
        // UNSPECIFIED specs let the view report the size it wants without parent limits. The call
        // overwrites the view's measured size, so a later layout pass measures it again with real
        // constraints.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        return view.getMeasuredHeight();
    }

    /**
     * Gets the actual width of the view
     *
     * @param view The view
     */
    public static int getMeasuredWidth(@NonNull View view) {
        // Same unconstrained measure as getMeasuredHeight, reading the width instead.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);

        return view.getMeasuredWidth();
    }

    /**
     * Checks whether the view's context is an activity that has been destroyed.
     */
    public static boolean isActivityDestroyed(@NonNull View view) {
        // A view whose context is a wrapper rather than an Activity reports false, since no
        // unwrapping is done.
        Context context = view.getContext();
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        return ((Activity) context).isDestroyed();
    }

    /**
     * Not synchronized, so it can see the field just before a concurrent start or stop changes it.
     */
    public static boolean isProximityWakeLockHeld() {
        return proximityWakeLock != null && proximityWakeLock.isHeld();
    }

    /**
     * A proximity screen-off wake lock turns the screen off while the proximity sensor reports a
     * near object. A call while a lock is held returns at once, so calls do not stack and one stop
     * releases it.
     */
    public static synchronized void startProximityScreenOffWakeLock(final Context context) {
        Logger2.info(TAG, "[startProximityScreenOffWakeLock]");
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            return;
        }

        try {
            final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }

            // A failure inside newWakeLock or acquire is logged and the field keeps whatever was
            // last assigned.
            proximityWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, UiUtils.class.getName() + ":proximitiy");
            if (proximityWakeLock != null) {
                proximityWakeLock.acquire();
            }
        } catch (final Exception e) {
            Logger2.warn(TAG, e, "startProximityScreenOffWakeLock failure");
        }
    }

    /**
     * Synchronized with start, so releasing and clearing the field cannot interleave with a new
     * acquisition.
     */
    public static synchronized void stopProximityScreenOffWakeLock() {
        Logger2.info(TAG, "[stopProximityScreenOffWakeLock]");
        if (proximityWakeLock != null) {
            try {
                proximityWakeLock.release();
            } catch (final Exception e) {
                Logger2.warn(TAG, e, "stopProximityScreenOffWakeLock failure");
            }
            // Cleared even when release threw, so the next start always builds a new lock.
            proximityWakeLock = null;
        }
    }

    /**
     * Pass the same listener instance given to startMonitorProximity; the platform unregisters it
     * from every sensor it was registered for.
     */
    public static void stopMonitorProximity(final SensorEventListener listener) {
        try {
            final Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return;
            }
            final SensorManager sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorMgr == null) {
                return;
            }
            sensorMgr.unregisterListener(listener);
        } catch (final Exception e) {
            Logger2.error(TAG, e, "stopMonitorProximity exception");
        }
    }

    /**
     * Registers for the default proximity sensor at normal delay; devices without one return
     * silently, so callers get no readings and no error.
     */
    public static void startMonitorProximity(final SensorEventListener l) {
        try {
            final Context context = AppContextHolder.getAppContext();
            if (context == null) {
                return;
            }
            final SensorManager sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorMgr == null) {
                return;
            }
            final Sensor sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (sensor == null) {
                return;
            }
            sensorMgr.registerListener(l, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (final Exception e) {
            Logger2.error(TAG, e, "startMonitorProximity exception");
        }
    }

    /**
     * Returns the LifecycleRegistry behind getFragmentLifecycleOwner's owner: the view lifecycle
     * when the fragment has a view, else the fragment's own. Null, with an error reported, when no
     * owner is found or the lifecycle is another Lifecycle type.
     */
    @Nullable
    public static LifecycleRegistry getViewLifecycleRegistry(@NonNull Fragment fragment) {
        try {
            LifecycleOwner lifecycleOwner = getFragmentLifecycleOwner(fragment);
            if (lifecycleOwner == null) {
                ThrowUtils.reportError("getFragmentViewLifecycleRegistry");
                return null;
            }

            final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            return lifecycle instanceof LifecycleRegistry ? (LifecycleRegistry) lifecycle : null;
        } catch (IllegalStateException e) {
            ThrowUtils.reportException(e);
            return null;
        }
    }

    @Nullable
    public static LifecycleOwner getFragmentLifecycleOwner(@NonNull Fragment fragment) {
        // getViewLifecycleOwner throws IllegalStateException when no view lifecycle exists, so a
        // fragment without a view falls back to itself as owner, and any remaining exception is
        // reported and turned into null.
        try {
            if (fragment.getView() == null) {
                Logger2.debug(TAG, "the fragment of %s has no view", fragment.getClass().getName());
                return fragment;
            }
            return fragment.getViewLifecycleOwner();
        } catch (IllegalStateException e) {
            ThrowUtils.reportException(e);
            return null;
        }
    }

    /**
     * The fragment's activity, or null when the fragment is not added or its activity is finishing.
     */
    @Nullable
    public static FragmentActivity getActivity(@NonNull Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // Also null while the activity is finishing, so callers do not start UI work on an
        // activity that is going away.
        if (!fragment.isAdded() || activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    @Nullable
    public static FragmentActivity getFragmentActivity(@NonNull View view) {
        // Kept despite @NonNull so an unannotated caller passing null gets null back.
        if (view == null) {
            return null;
        }

        Context context = view.getContext();
        // Walks wrapper contexts, such as themed wrappers, until a FragmentActivity or a
        // non-wrapper context is found.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    public static void scanMediaFile(@NonNull Context context, @NonNull File file) {
        // Scans the file itself and then the whole external storage root, so the media store picks
        // up both; no mime types or completion callback are given.
        final String[] sdCardFolder = new String[] { Environment.getExternalStorageDirectory().toString() };

        MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null,
                null);

        MediaScannerConnection.scanFile(context, sdCardFolder, null,
                null);
    }

    /**
     * Four-sided integer rectangle, immutable after construction; the no-argument constructor
     * leaves every side 0.
     */
    public static class Bounds {
        private int top;
        private int right;
        private int left;
        private int bottom;

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getLeft() {
            return left;
        }

        public Bounds() {

        }
        public Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public int getBottom() {
            return bottom;
        }

        /** The pane's x offset; TabletUtils.getTabletSplitLayout keeps it in left (the navigation bar width). */
        public int getX() {
            return left;
        }

        /** The pane's width; TabletUtils.getTabletSplitLayout keeps it in right (the list pane, the whole usable width unsplit). */
        public int getWidth() {
            return right;
        }
    }

    /**
     * 判断范围是否合法
     *
     * @param source 文本位置
     * @param start 选中文本起始位置
     * @param end 选中文本结束位置
     * @return True 是
     */
    public static boolean isValidRange(@Nullable Spanned source, int start, int end) {
        // Both indices must lie strictly inside the text: for "abc", (0, 2) is valid but (0, 3) is
        // not, because end equal to the length fails the check below. Empty or null text is never
        // valid.
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        if (start < 0 || end < 0) {
            return false;
        }

        if (end < start) {
            return false;
        }

        if (start >= source.length() || end >= source.length()) {
            return false;
        }

        return true;
    }

    /**
     * 添加@all后缀
     *
     * @param content 文本
     * @return 添加后缀后的结果
     */
    public static String appendAtallSuffix(@Nullable String content) {
        // Null or empty input gives "", never a bare suffix; "team" gives "team.atall".
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        return content + UiUtils.ATALL_SUFFIX;
    }

    /**
     * Gets the parent activity of the dialog
     *
     * @param dialog The dialog to get Activity
     * @return the parent activity
     */
    @Nullable
    public static Activity getDialogActivity(@Nullable Dialog dialog) {
        if (dialog == null) {
            return null;
        }

        Context context = dialog.getContext();
        // Dialogs often hold a themed ContextThemeWrapper, so the wrappers are unwrapped until the
        // Activity underneath is found.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Makes the view non-clickable and re-enables clicks after a short delay.
     *
     * @param button 要操作的按钮
     */
    public static void disableClickTemporarily(@Nullable View button) {
        if (button == null) {
            return;
        }

        // Clickability is turned back on by ClickEnableHandler after DELAY_MS, 500ms, without
        // touching the view's enabled state.
        button.setClickable(false);
        ClickEnableHandler.postEnable(button);
    }

    /**
     * Delay to enable the view like button
     */
    private static class ClickEnableHandler extends Handler {
        /**
         * Weak so a pending message does not keep a detached view, and its activity, alive for the
         * delay.
         */
        private WeakReference<View> viewRef;
        ClickEnableHandler(@NonNull View view) {
            this.viewRef = new WeakReference<>(view);
        }

        static void postEnable(@Nullable View view) {
            if (view == null) {
                return;
            }

            // A new handler per call, built with the no-argument Handler constructor, which binds
            // to the calling thread's Looper; callers must be on a Looper thread, normally the
            // main thread.
            new ClickEnableHandler(view).sendEmptyMessageDelayed(0, UiUtils.DELAY_MS);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (viewRef == null) {
                return;
            }

            // The view may have been collected during the delay, in which case nothing is
            // re-enabled.
            final View view = viewRef.get();
            if (view == null) {
                return;
            }

            view.setClickable(true);
        }
    }

    /**
     * set view rounded corner with provided radius.
     *
     * @param view   The View to set rounded corner
     * @param radius The corner radius
     */
    public static void setRoundedOutline(@NonNull View view, final int radius) {
        // Clipping to the outline makes the view's drawing, children included, follow the rounded
        // shape.
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the size at query time, so it follows later
                // resizes; radius is in pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });

        // Forces the provider to run now instead of waiting for the next size change.
        view.invalidateOutline();
    }

    /**
     * get bitmap byte size.
     */
    public static int getBitmapByteSize(@NonNull Bitmap bitmap) {
        // A recycled bitmap throws rather than returning a stale size.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: "
                    + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] "
                    + bitmap.getConfig());
        }

        try {
            // Allocation size can exceed width × rowBytes when a reused bitmap keeps a larger
            // buffer; height × rowBytes is the fallback when the allocation query throws
            // NullPointerException.
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    /**
     * Get approximate byte size of given bitmap
     */
    public static int getBitmapMemorySize(final int width, final int height, final @Nullable Bitmap.Config config) {
        // Plain int arithmetic: 1080 × 1920 in ARGB_8888 is 2,073,600 pixels × 4 = 8,294,400
        // bytes. A null config is treated as ARGB_8888.
        return width * height * getBytesPerPixel(config);
    }

    private static int getBytesPerPixel(@Nullable final Bitmap.Config config) {
        // Configs not listed, such as HARDWARE, fall through to 4 bytes per pixel, as ARGB_8888
        // does.
        final Bitmap.Config config2 = config == null ? Bitmap.Config.ARGB_8888 : config;
        switch (config2) {
            case ALPHA_8:
                return 1;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case ARGB_8888:
                break;
            case RGBA_F16:
                return 8;
            default:
                break;
        }
        return 4;
    }

    /**
     * Checks whether ViewStub have parent view
     */
    public static boolean isStubAttached(@Nullable ViewStub stub) {
        if (stub == null)
            return false;

        ViewParent parent = stub.getParent();
        // An inflated ViewStub removes itself from its parent, so this reads false once inflation
        // has happened.
        return parent != null && parent instanceof ViewGroup;
    }

    /**
     * Checks whether point x, y is in view
     */
    public static boolean isPointInView(@Nullable View view, float x, float y) {
        // Hidden and gone views never contain a point.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        // getLeft, getTop, getRight and getBottom are relative to the parent, so x and y must be
        // in the parent's coordinates; edges count as inside.
        int topY = view.getTop();
        int bottom = view.getBottom();
        int left = view.getLeft();
        int right = view.getRight();
        if (x < left || x > right || y < topY || y > bottom) {
            return false;
        }

        return true;
    }

    /**
     * Sets filter to make the given EditText only allow single line
     */
    public static void setSingleLineFilter(@NonNull EditText et) {
        // setFilters replaces the whole filter array, so any filters set earlier, such as a length
        // limit, are dropped.
        et.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Input without a line break returns null, which per the InputFilter contract
                // accepts the source unchanged.
                if (source.toString().indexOf('\n') >= 0) {
                    // strip line breaks from the input
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    int segEnd = start;
                    int segStart = start;
                    // Copies the runs between line breaks into sb, which keeps their spans. For
                    // "ab\ncd\n": a break at 2 appends "ab", a break at 5 appends "cd", and
                    // nothing is left after index 6, giving "abcd".
                    for (segEnd = start; segEnd < end; segEnd++) {
                        if (source.charAt(segEnd) == '\n') {
                            if (segEnd != segStart) {
                                sb.append(source.subSequence(segStart , segEnd));
                            }
                            segStart = segEnd + 1;
                        }
                    }
                    if (segStart < end) {
                        sb.append(source.subSequence(segStart, end));
                    }

                    return sb;
                } else {
                    return null;
                }
            }
        }});
    }

    /**
     * Get the location of view in the window and adjust it to avoid overlapping with the cutout
     *
     * @param view view to be adjusted
     */
    public static void postAdjustForCutout(@NonNull View view) {
        // Posted so it runs after the view is attached and laid out, when its window location and
        // the root insets are available.
        view.post(new Runnable() {
            @Override
            public void run() {
                // Only a view whose context is directly an Activity is adjusted; other contexts
                // leave the view as it is.
                if (!(view.getContext() instanceof Activity)) {
                    return;
                }

                WindowInsetsCompat windowInsetsCompat = ViewCompat
                        .getRootWindowInsets(((Activity) view.getContext()).getWindow().getDecorView());
                if (windowInsetsCompat != null) {
                    DisplayCutoutCompat cutout = windowInsetsCompat.getDisplayCutout();
                    if (cutout != null) {
                        Logger2.info(TAG, "left:%d,top:%d,right:%d,bottom:%d",
                                cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                                cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());

                        int[] location = new int[2];
                        view.getLocationInWindow(location);
                        Logger2.info(TAG, "location.x:%d,y:%d", location[0], location[1]);
                        // Only views whose window top lies above the cutout's safe top inset and
                        // whose layout params carry margins are moved.
                        if (location[1] < cutout.getSafeInsetTop()
                                && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                            // The new margin adds the safe inset to the current window y: y 20
                            // with a 80px inset gives topMargin 100.
                            mlp.topMargin = location[1] + cutout.getSafeInsetTop();
                            view.setLayoutParams(mlp);
                        }
                    }
                }
            }
        });
    }

    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * View OnTouchListener that changes the alpha of the view to indicate pressed.
     *
     * For a given view, the alpha value when pressed is decided by its current alpha:
     *  0.0~0.1 -> 0.5
     *  0.1~1 -> current alpha * 0.8
     */
    private static class AlphaTouchListener implements View.OnTouchListener {
        /** original alpha value */
        final float originalAlpha;

        /** alpha value to to use when pressed */
        final float pressedAlpha;

        /**
         * Constructor.
         *
         * This will calculate the alpha to use when pressed,
         * view should be created with the target alpha value.
         *
         * @param view view to detect click
         */
        public AlphaTouchListener(View view) {
            // Read once here, so alpha changes made to the view after the listener is attached are
            // overwritten on the next release.
            originalAlpha = view.getAlpha();

            if (originalAlpha < 0.1) {
                pressedAlpha = 0.5f;
            } else {
                // For example, alpha 0.6 gives a pressed alpha of 0.48.
                pressedAlpha = originalAlpha * 0.8f;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(pressedAlpha);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    v.setAlpha(originalAlpha);
                    break;
            }

            // Returning false leaves the event unconsumed, so the view's own click and long-press
            // handling still run.
            return false;
        }
    }

    /**
     * Enable alpha effect when the view is pressed.
     *
     * @param view view to apply touch behavior
     */
    public static void enableFadeOnTouch(@NonNull View view) {
        // Replaces any OnTouchListener already on the view; it should be called after the view has
        // its final resting alpha.
        view.setOnTouchListener(new AlphaTouchListener(view));
    }

    /**
     * Open the given link with a third-party App (if set as 'supported link')
     *
     * @param activity context.
     * @param lpVideoLiveUri the link to be opened
     *
     */
    public static void openAppLink(final Activity activity, final Uri lpVideoLiveUri) {
        // The exact link is tried first; only when no other package handles it is the query
        // widened to the scheme alone.
        if (tryOpenAppLink(activity, lpVideoLiveUri, false)) {
            return;
        }

        tryOpenAppLink(activity, lpVideoLiveUri, true);
    }

    /**
     * Serach the app list for packages set to open the given link
     *
     * @param activity context.
     * @param uri the link to be opened
     * @param expandTheRange If this parameter is set to true, it prevents the link from
     *                       matching the path, scheme will be matched only.
     *
     * @return true if the provided link is set to be handled by a third-party App
     *
     */
    @SuppressLint("QueryPermissionsNeeded")
    public static boolean tryOpenAppLink(final Activity activity, final Uri uri, boolean expandTheRange) {
        final String scheme = uri.getScheme();

        Logger2.debug(TAG, "openAppLinkUrl, uri==" + uri + " scheme==" + scheme + " expandTheRange=" + expandTheRange);
        // Only http and https links are considered; any other scheme, or none, returns false
        // before packages are queried.
        if (scheme == null || !(scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))) {
            return false;
        }

        String ownPackageName = activity.getPackageName();
        Logger2.debug(TAG, "openAppLinkUrl, ownPackageName==" + ownPackageName);

        final Uri uri1 = expandTheRange ? Uri.parse(scheme + "://") : uri;

        List<ResolveInfo> resolveInfos =
                ActivityUtils.queryActivities(activity,
                        new Intent(Intent.ACTION_VIEW, uri1));

        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.packageName;
            // The first resolved activity from another package wins; this app's own handlers are
            // skipped.
            if (!Objects.equals(pkgName, ownPackageName)) {
                Logger2.debug(TAG, "openAppLinkUrl, pkgName==" + pkgName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setPackage(pkgName);
                try {
                    ActivityLauncher.startActivity(activity, intent);
                } catch (Exception e) {
                }
                // Returned whether or not the launch threw, so openAppLink makes no second attempt
                // once a package has been found.
                return true;
            }
        }
        return false;
    }

    public static void setDialogWidth(@NonNull Dialog dialog, boolean useHalf) {
        if (dialog == null) {
            return;
        }

        try {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wmlp = window.getAttributes();
                // ADJUST_RESIZE lets the window shrink when the soft keyboard shows, keeping
                // content anchored at the bottom visible.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                Context context = dialog.getContext();
                if (context != null) {
                    // useHalf gives half the default display width, e.g. 1080px gives 540px;
                    // otherwise the window fills its parent's width. Height wraps the content and
                    // gravity places the window at the bottom centre.
                    int width = useHalf ? (getScreenWidth(context) / 2) : WindowManager.LayoutParams.FILL_PARENT;
                    wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    wmlp.width = width;
                    window.setAttributes(wmlp);
                }
            }

        } catch (Exception e) {
            Logger2.error(TAG, "onStart: e " + e);
        }
    }

    public static int invertColor(int color) {
        // Each colour channel is subtracted from its maximum while alpha is kept: 0xFF336699 gives
        // red 0xCC, green 0x99 and blue 0x66, so the result is 0xFFCC9966.
        int r = 0x00FF0000 - (color & 0x00FF0000);
        int g = 0x0000FF00 - (color & 0x0000FF00);
        int b = 0x000000FF - (color & 0x000000FF);
        int alpha = 0xFF000000 & color;
        return alpha | r | g | b;
    }

    /**
     * True when a span already set on the text covers any part of [start, end).
     */
    public static boolean hasOverlappingSpan(@NonNull Spanned text, int start, int end) {
        // getSpans can also return spans that only touch a bound. The explicit check drops them: a
        // span over [0, 3) against the range [3, 5) fails 3 > 3 and does not count.
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (text.getSpanStart(span) < end && text.getSpanEnd(span) > start) {
                return true;
            }
        }
        return false;
    }

    /** Has accessibility services announce the view as a button. */
    public static void markAsButton(@NonNull View view) {
        // Replaces any accessibility delegate already set on the view; reporting the Button class
        // name is what makes services describe it as a button.
        ViewCompat.setAccessibilityDelegate(view, new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                    @NonNull androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(android.widget.Button.class.getName());
            }
        });
    }

    /** Whether the soft keyboard may be brought up: no hardware keyboard is in use. */
    public static boolean canShowKeyboard(@NonNull Context context) {
        // True both when the hardware keyboard is hidden and when its state is undefined; only
        // HARDKEYBOARDHIDDEN_NO blocks it.
        return context.getResources().getConfiguration().hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_NO;
    }

    /**
     * Sizes a dialog's window: with fullScreen it fills the screen (small screens in portrait), else it floats at
     * the size of its content.
     */
    public static void applyDialogStyle(@Nullable Dialog dialog, boolean fullScreen) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        if (fullScreen) {
            // Sets the window's own layout size; the dialog's theme and decor still decide how
            // much of that size its content can use.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Lays out and redraws a view that was just shown, so it shows its current image. */
    public static void refreshView(@Nullable View view) {
        if (view == null) {
            return;
        }
        // requestLayout re-measures the view and its ancestors, while invalidate schedules a
        // redraw even if its size stays the same.
        view.requestLayout();
        view.invalidate();
    }
}
