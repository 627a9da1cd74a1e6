/*
 * View-level click throttling, saving of view visibility, tablet and desktop-mode detection, and
 * sizing of centered tablet dialogs. Click timing and saved visibility are kept in view tags under
 * fixed resource ids, so they persist per view between calls. isTablet checks Samsung desktop mode
 * first and then the desk UI mode. createTabletDialog builds an inset-free dialog and hands its
 * window to the square-window sizing code.
 */
package us.zoom.libtools.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.R;

/**
 * App level UI utilities
 */
public class ZmAppUIUtils {
	private static final String TAG = "ZmAppUIUtils";
	private static final long CLICK_INTERVAL_MS = 500;//ms

	/**
	 * The timestamp is updated only when a click is accepted, so a burst of taps is measured from
	 * the last accepted click. With a 500 ms interval, a click at 1000 and another at 1300 give
	 * 300 < 500, which is fast. A later click at 1550 is also fast, because it is compared with
	 * 1000.
	 */
	public static boolean isFastClick(@NonNull View view, long intervalMs) {
		long currentTime = SystemClock.elapsedRealtime();

		// A failing setTag is rethrown as an IllegalArgumentException with a fixed message.
		try {
			Object lastClickTimeObj = view.getTag(R.id.zm_last_click_time_flag);
			if (lastClickTimeObj == null) {
				view.setTag(R.id.zm_last_click_time_flag, currentTime);
				return false;
			}

			// The tag holds the boxed long written by setTag above.
			long lastClickTime = (long) lastClickTimeObj;
			boolean isFastClick = ((currentTime - lastClickTime) < intervalMs);
			if (!isFastClick) {
				view.setTag(R.id.zm_last_click_time_flag, currentTime);
			}

			return isFastClick;
		} catch (IllegalArgumentException e) {
			throw new IllegalArgumentException("ZmAppUIUtilsisFastClick:setTag");
		}
	}

	/**
	 * If saveVisibilityState was never called on this view, it reports GONE.
	 */
	public static int getVisibilityState(@NonNull View view) {
		if(view.getTag(R.id.zm_view_visibility_state) instanceof Integer) {
			return (int) view.getTag(R.id.zm_view_visibility_state);
		} else {
			return View.GONE;
		}
	}

	public static boolean isFastClickDefault(@NonNull View view) {
		return isFastClick(view, CLICK_INTERVAL_MS);
	}

	public static void saveVisibilityState(@NonNull View view) {
		view.setTag(R.id.zm_view_visibility_state, view.getVisibility());
	}

	@SuppressLint("PrivateApi")
	public static boolean isSemDesktopModeEnabled(@Nullable Context context) {
		if (!DeviceUtils2.isSamsung()) return false; // must on Samsung Device
		if (context == null) return false;
		Configuration configuration = context.getResources().getConfiguration();
		if (configuration == null) return false;
		try {
			Class<? extends Configuration> configurationClass = configuration.getClass();
			// The constant is static, so the argument passed to getInt is ignored. A missing field
			// or access error ends in the catch and gives false.
			int semDesktopModeEnabledFlag = configurationClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(configurationClass);
			int semDesktopModeEnabledFieldValue = configurationClass.getField("semDesktopModeEnabled").getInt(configuration);
			return semDesktopModeEnabledFlag == semDesktopModeEnabledFieldValue;
		} catch (Exception e) {
			return false;
		}
	}

	@SuppressLint("RestrictedApi")
	public static Dialog createTabletDialog(Context context, float smallestWidthDp) {
		Dialog dialog = new MaterialAlertDialogBuilder(context).setBackgroundInsetStart(0)
				.setBackgroundInsetTop(0)
				.setBackgroundInsetEnd(0)
				.setBackgroundInsetBottom(0)
				.create();
		adjustWindowForTabletSquare(dialog.getWindow(), context, smallestWidthDp);
		return dialog;
	}

	public static boolean isTablet(Context context) {
		if (context == null) return false;
		// Desktop mode counts as tablet even when the desk UI mode check would not.
		if (isSemDesktopModeEnabled(context)) return true;
		return ResConfigurationUtils.isDeskUIMode(context);
	}

	/**
	 * Adds each ViewGroup ancestor's bounds recursively, which gives coordinates relative to the
	 * outermost parent.
	 */
	public static Rect getViewBounds(View child) {
		Rect result = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());

		ViewParent parent = child.getParent();
		if (parent instanceof ViewGroup) {
			final Rect parentBounds = getViewBounds((ViewGroup) parent);
			// realBounds is the same Rect as result, so the ViewPager adjustment changes the
			// returned bounds after the parent offset has been added.
			final Rect realBounds = result;

			result.left += parentBounds.left;
			result.top += parentBounds.top;
			result.right += parentBounds.left;
			result.bottom += parentBounds.top;

			child.getContext();
			if (parent instanceof ViewPager) {
				// map the bounds of a view on a later page back onto the visible page
				final int pageSpacing = parentBounds.right - parentBounds.left;
				// With a page width of 1080, a left of 2200 wraps to 2200 % 1080 = 40, and right
				// becomes 40 plus the original width.
				if (pageSpacing != 0 && realBounds.left >= pageSpacing) {
					final int realViewWidth = realBounds.right - realBounds.left;
					realBounds.left = realBounds.left % pageSpacing;
					realBounds.right = realBounds.left + realViewWidth;
				}
			}
		}

		return result;
	}

	/**
	 * @param heightFactor
	 *            fraction of the maximum height; values up to 0.001 use the full height
	 */
	public static void adjustWindowForTablet(Window window, Context context,
			float smallestWidthDpTablet, float heightFactor) {
		if (window != null) {
			int maxHeight = UiUtils
					.smallestWidthDpToPx(context, smallestWidthDpTablet);
			Logger2.log(TAG, "ajustWindowForTablet: maxHeight " + maxHeight);
			WindowManager.LayoutParams params = window.getAttributes();
			params.dimAmount = 0.6f;
			params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			// Width stays at the full size while height is scaled. With a size of 800 and a factor
			// of 0.75, the window is 800 wide and 600 high.
			if (heightFactor > 0.001) {
				params.height = (int) (maxHeight * heightFactor);
			}
			else {
				params.height = maxHeight;
			}
			params.width = maxHeight;
			params.gravity = Gravity.CENTER;

			window.setAttributes(params);
		}
	}

	/**
	 * Same dimming and centering as adjustWindowForTablet, but width and height are both the full
	 * size.
	 */
	public static void adjustWindowForTabletSquare(Window window, Context context,
			float smallestWidthDpTablet) {
		if (window != null) {
			int maxHeight = UiUtils
					.smallestWidthDpToPx(context, smallestWidthDpTablet);
			Logger2.log(TAG, "ajustWindowForTablet: maxHeight " + maxHeight);
			WindowManager.LayoutParams params = window.getAttributes();
			params.dimAmount = 0.6f;
			params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			params.height = maxHeight;
			params.width = maxHeight;
			params.gravity = Gravity.CENTER;

			window.setAttributes(params);
		}
	}
}
