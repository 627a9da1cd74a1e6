/*
 * Reads inset sizes and changes system-bar visibility through AndroidX WindowInsetsCompat. Each
 * height helper returns the absolute difference between the bottom and top of one inset type. The
 * View overloads read the root insets and return 0 or false when there are none.
 * WindowInsetsListener forwards inset changes to an InsetsCallback. SystemBarsHelper and
 * applyNavigationBarVisibility show or hide bars, set whether the decor fits system windows, and
 * set the status bar color.
 */
package us.zoom.libtools.utils;

import static androidx.core.view.WindowInsetsCompat.Type.ime;
import static androidx.core.view.WindowInsetsCompat.Type.navigationBars;
import static androidx.core.view.WindowInsetsCompat.Type.statusBars;
import static androidx.core.view.WindowInsetsCompat.Type.systemBars;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.List;

public final class WindowInsetsUtils {

  /**
   * Example: a status bar of 63 and a cutout of 80 give 80.
   */
  public static int getMaxInsetHeight(@NonNull View view) {
    return Math.max(StatusBarInsets.getStatusBarHeight(view),
        DisplayCutoutInsets.getDisplayCutoutHeight(view));
  }

  public static int getMaxInsetHeight(@NonNull WindowInsetsCompat windowInsetsCompat) {
    return Math.max(StatusBarInsets.getStatusBarHeight(windowInsetsCompat),
        DisplayCutoutInsets.getDisplayCutoutHeight(windowInsetsCompat));
  }

  public static class StatusBarInsets {

    public static int getStatusBarHeight(@NonNull View view) {
      WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
      if (windowInsetsCompat == null) {
        return 0;
      }
      return getStatusBarHeight(windowInsetsCompat);
    }

    public static int getStatusBarHeight(@NonNull WindowInsetsCompat windowInsetsCompat) {
      // Insets with top 63 and bottom 0 give 63. If both sides are set, the result is their
      // difference, not their sum.
      return Math.abs(
          windowInsetsCompat.getInsets(statusBars()).bottom
              - windowInsetsCompat.getInsets(statusBars()).top);
    }
  }

  public static class NavigationBarInsets {

    public static int getNavigationBarHeight(@NonNull View view) {
      WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
      if (windowInsetsCompat == null) {
        return 0;
      }
      return getNavigationBarHeight(windowInsetsCompat);
    }

    public static int getNavigationBarHeight(@NonNull WindowInsetsCompat windowInsetsCompat) {
      // Example: bottom 48 and top 0 give 48.
      return Math.abs(
          windowInsetsCompat.getInsets(navigationBars()).bottom
              - windowInsetsCompat.getInsets(navigationBars()).top);
    }
  }

  public static class ImeInsets {

    public static int getImeHeight(@NonNull View view) {
      WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
      if (windowInsetsCompat == null) {
        return 0;
      }
      return getImeHeight(windowInsetsCompat);
    }

    public static boolean isImeVisible(@NonNull WindowInsetsCompat windowInsetsCompat) {
      return windowInsetsCompat.isVisible(ime());
    }

    public static int getImeHeight(@NonNull WindowInsetsCompat windowInsetsCompat) {
      // The keyboard inset is normally on the bottom, so this is the keyboard height, or 0 when it
      // is hidden.
      return Math.abs(
          windowInsetsCompat.getInsets(ime()).bottom - windowInsetsCompat.getInsets(ime()).top);
    }

    public static boolean isImeVisible(@Nullable Window window) {
      if (window == null) {
        return false;
      }
      WindowInsetsCompat windowInsetsCompat =
          ViewCompat.getRootWindowInsets(window.getDecorView());
      if (windowInsetsCompat == null) {
        return false;
      }
      return isImeVisible(windowInsetsCompat);
    }

    /**
     * statusBarColor is applied only while the keyboard is visible. The return value is that
     * visibility.
     */
    public static boolean applyNavigationBarVisibility(@Nullable Window window,
        @ColorInt int statusBarColor) {
      if (window == null) {
        return false;
      }
      WindowInsetsControllerCompat windowInsetsControllerCompat =
          new WindowInsetsControllerCompat(window, window.getDecorView());
      boolean imeVisible = isImeVisible(window);
      // With the keyboard up, nav bars are shown and the decor fits system windows so content sits
      // inside them. Otherwise the window goes edge to edge with hidden nav bars and a transparent
      // status bar.
      if (imeVisible) {
        windowInsetsControllerCompat.show(navigationBars());
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(statusBarColor);
      } else {
        windowInsetsControllerCompat.hide(navigationBars());
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
      }
      return imeVisible;
    }
  }

  /**
   * Forwards window insets updates of a view to an {@link InsetsCallback}.
   */
  public static class WindowInsetsListener {

    /**
     * clearCallback sets this to null, and dispatchInsets checks for null, so events arriving
     * after clearing are dropped.
     */
    private InsetsCallback callback;

    public WindowInsetsListener(InsetsCallback callback) {
      this.callback = callback;
    }

    public void clearCallback() {
      callback = null;
    }

    public void attachToActivity(@NonNull Activity activity) {
      Window window = activity.getWindow();
      if (window == null) {
        return;
      }
      View decorView = window.getDecorView();
      attachToView(decorView);
    }

    public void attachToView(@NonNull View rootView) {
      // On R and above, the callback gets insets only on each frame of a running inset animation,
      // such as the keyboard sliding in; DISPATCH_MODE_STOP keeps the animation from being
      // dispatched to child views. Below R, the apply-insets listener is used instead.
      if (ZmOsUtils.isAtLeastR()) {
        ViewCompat.setWindowInsetsAnimationCallback(rootView,
            new WindowInsetsAnimationCompat.Callback(
                WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
              @NonNull
              @Override
              public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                  @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
                dispatchInsets(insets);
                // Returns the insets unconsumed.
                return insets;
              }
            });
      } else {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
          dispatchInsets(insets);
          // Passes the insets on to the view's default handling, so normal inset dispatch still
          // happens after the callback.
          return ViewCompat.onApplyWindowInsets(v, insets);
        });
      }
    }

    private void dispatchInsets(WindowInsetsCompat insets) {
      if (callback != null) {
        callback.onInsetsChanged(insets);
      }
    }

    public interface InsetsCallback {

      void onInsetsChanged(WindowInsetsCompat insets);
    }
  }

  public static class SystemBarsHelper {

    public static void showSystemBars(@NonNull Window window) {
      WindowCompat.setDecorFitsSystemWindows(window, true);
      WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
          window,
          window.getDecorView());
      windowInsetsControllerCompat.show(systemBars());
      // false requests light status bar icons.
      windowInsetsControllerCompat.setAppearanceLightStatusBars(false);
    }

    public static void hideSystemBarsFullscreen(@NonNull Window window) {
      // On P and above, SHORT_EDGES lets content draw into the cutout area along the short edges.
      if (ZmOsUtils.isAtLeastP()) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
      }

      WindowCompat.setDecorFitsSystemWindows(window, false);
      WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
          window,
          window.getDecorView());
      windowInsetsControllerCompat.hide(systemBars());
      // A swipe brings the hidden bars back temporarily, and they hide again on their own.
      windowInsetsControllerCompat.setSystemBarsBehavior(
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
      // FLAG_FULLSCREEN is set as well as hiding the bars through the controller.
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideNavigationBar(@NonNull Window window) {
      if (ZmOsUtils.isAtLeastP()) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
      }
      WindowCompat.setDecorFitsSystemWindows(window, false);
      WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(
          window,
          window.getDecorView());
      windowInsetsControllerCompat.hide(navigationBars());
      windowInsetsControllerCompat.setSystemBarsBehavior(
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
      // Dark status bar icons in day mode and light ones in night mode, drawn over the transparent
      // status bar.
      windowInsetsControllerCompat.setAppearanceLightStatusBars(!UiUtils.isSystemNightMode());
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

  public static class DisplayCutoutInsets {

    public static int getDisplayCutoutHeight(@NonNull View view) {
      WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
      if (windowInsetsCompat == null) {
        return 0;
      }
      return getDisplayCutoutHeight(windowInsetsCompat);
    }

    public static int getDisplayCutoutHeight(
        @NonNull WindowInsetsCompat windowInsetsCompat) {
      DisplayCutoutCompat displayCutoutCompat = windowInsetsCompat.getDisplayCutout();
      if (displayCutoutCompat == null) {
        return 0;
      }
      // Uses the cutout's safe insets; example: top 80 and bottom 0 give 80.
      return Math.abs(
          displayCutoutCompat.getSafeInsetBottom() - displayCutoutCompat.getSafeInsetTop());
    }
  }
}
