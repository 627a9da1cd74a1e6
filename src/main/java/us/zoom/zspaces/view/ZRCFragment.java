/*
 * Shows a bottom-sheet dialog whose content is a web page driven by ZrcLogic, opened by show with
 * an optional URL plus source and action codes. Static fields hold state shared across instances:
 * showing, dismissing and paused flags, the pending URL and action, and a cached content height.
 * onResume acts on this state in order: it dismisses if a dismiss was queued, restores a cached
 * height after a pause, then navigates to the pending URL or lets the helper pick a page. User
 * cancel, unpair and UI switch all call cancelPendingAction, which turns the pending action code
 * into a decline or cancel call on ZMSpacesZRMgr. onDestroy resets the shared state and notifies a
 * listening host activity.
 */
package us.zoom.zspaces.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog;
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment;
import us.zoom.prism.drawable.ZMPrismRoundedDrawable;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.ZmSpacesZrHelper;
import us.zoom.zspaces.ZrcLogic;
import us.zoom.zspaces.interfaces.ZRCFragmentFinishedListener;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public class ZRCFragment extends ZMPrismBottomSheetDialogFragment {
    private static final String TAG = "ZRCFragment";

    public static boolean isShowing = false;
    public static boolean isPendingDismiss = false;
    public static boolean isDismissing = false;
    public static boolean isPaused = false;

    public static int cachedHeight = 0;
    /**
     * Private and static, so a URL set by show or navigateTo outlives the instance and is
     * navigated to again on later resumes.
     */
    private static String pendingUrl = "";

    /**
     * Both codes persist between instances; pendingAction is what cancelPendingAction switches on.
     */
    public static int pendingSource = 0;
    public static int pendingAction = 0;

    /**
     * Created with this fragment and driven from the lifecycle methods below, which forward
     * onCreate, onCreateView, onResume, onDestroyView and onDestroy to it.
     */
    private final ZrcLogic webHelper = new ZrcLogic(this);

    public static void show(FragmentActivity activity, String url, int source, int action) {
        if (activity == null) {
            return;
        }
        // An empty or null URL clears pendingUrl but leaves the previous source and action codes
        // untouched.
        if (!StringUtils.isEmptyOrNull(url)) {
            pendingUrl = url;
            pendingSource = source;
            pendingAction = action;
        } else {
            pendingUrl = "";
        }
        ZRCFragment fragment = new ZRCFragment();
        fragment.setArguments(new Bundle());
        fragment.showNow(activity.getSupportFragmentManager(), TAG);
    }

    public static void showDefault(FragmentActivity activity) {
        // Passing null clears pendingUrl, so onResume calls executeBusinessForNavigate instead of
        // loading a URL.
        show(activity, null, 0, 0);
    }

    /**
     * px is treated as dp: both the sheet and the web view get dpToPx(px).
     */
    private void applyHeight(int px) {
        ZMPrismBottomSheetDialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The sheet is sized even if the web view is missing. For example, 236 on a density-2.0
        // screen gives 472 px.
        dialog.setContentHeight(UiUtils.dpToPx((float) px));
        View webView = webHelper.getSafeWebView();
        if (webView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = webView.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = UiUtils.dpToPx((float) px);
        webView.setLayoutParams(lp);
    }

    public static void markPendingDismiss(boolean success) {
        // A dismiss is queued only when the sheet is showing and the operation failed; onResume
        // then performs it.
        if (isShowing && !success) {
            isPendingDismiss = true;
        }
    }

    public void navigateTo(String url, int source, int action) {
        // Calls made while the sheet is not showing are dropped, and the pending URL, source and
        // action stay as they were.
        if (!isShowing) {
            return;
        }
        pendingUrl = url;
        pendingSource = source;
        pendingAction = action;
        // The page is reset before loading, so the new URL starts from a cleared page.
        webHelper.resetPage();
        webHelper.navigateToUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.info(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result, whatever its code, closes the sheet.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A user cancel, such as back or tapping outside, also declines or cancels whatever
        // pendingAction holds.
        cancelPendingAction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = webHelper.onCreateView(inflater, container, savedInstanceState);
        ZMPrismRoundedDrawable background = new ZMPrismRoundedDrawable();
        // Fill value 0 gives a transparent fill; with setClipToOutline the web content is clipped
        // to the 28 dp rounded corners.
        background.setFillColorValue(0);
        background.setCornerRadius((float) UiUtils.dpToPxWithContext(getContext(), 28.0f));
        view.setBackground(background);
        view.setClipToOutline(true);
        return view;
    }

    @Override
    public void onDestroy() {
        isShowing = false;
        webHelper.onDestroy();
        super.onDestroy();
        Logger2.info(TAG, "onDestroy");
        isDismissing = false;
        isPendingDismiss = false;
        isPaused = false;
        cachedHeight = 0;
        FragmentActivity activity = getActivity();
        // pendingAction survives a configuration change, so the recreated sheet can still cancel
        // it. Otherwise it returns to 0, which makes cancelPendingAction do nothing.
        if (activity == null || !activity.isChangingConfigurations()) {
            pendingAction = 0;
        }
        if (activity instanceof ZRCFragmentFinishedListener) {
            ((ZRCFragmentFinishedListener) activity).onZRCFragmentFinished();
        }
    }

    @Override
    public void onDestroyView() {
        isShowing = false;
        webHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause");
        // Read by onResume to decide whether the content height may need restoring.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume, isPendingDismiss=" + isPendingDismiss);
        // A queued dismiss takes priority: the rest of onResume, including navigation, is skipped.
        if (isPendingDismiss) {
            dismiss();
            isPendingDismiss = false;
            return;
        }
        if (isPaused) {
            ZMPrismBottomSheetDialog dialog = getDialog();
            if (dialog != null) {
                int newHeight = dialog.getContentHeight();
                int cachePx = UiUtils.dpToPx((float) cachedHeight);
                Logger2.debug(TAG, "hasPaused height=" + newHeight + ", cachedHeight=" + cachePx);
                // Restores only when the dialog has lost its height and a positive height was
                // cached. Example: newHeight 0 and cachedHeight 300 gives cachePx greater than 0,
                // so applyHeight(300) runs. With cachedHeight 0, cachePx is 0 and 0 < 0 fails, so
                // nothing happens.
                if (newHeight <= 0 && newHeight < cachePx) {
                    applyHeight(cachedHeight);
                    // The cache is used once; a later pause restores nothing unless adjustHeight
                    // caches a new value.
                    cachedHeight = 0;
                }
            }
            isPaused = false;
        }
        webHelper.onResume();
        // isShowing becomes true only here, so dismissIfShowing and navigateTo do nothing before
        // the first resume.
        isShowing = true;
        isDismissing = false;
        // pendingUrl is never cleared here, so every resume navigates to it while it is non-empty
        // (ZrcLogic skips a URL it has already loaded).
        if (!StringUtils.isEmptyOrNull(pendingUrl)) {
            webHelper.navigateToUrl(pendingUrl);
        } else {
            webHelper.executeBusinessForNavigate();
        }
    }

    /**
     * The requested height is cached even when the URL does not match the loaded page. A mismatch
     * applies the fixed 236 dp instead, while the cached value can still be restored after a
     * pause.
     */
    public void adjustHeight(String url, int height) {
        cachedHeight = height;
        if (StringUtils.isSameString(url, webHelper.getCurrentUrl())) {
            applyHeight(height);
        } else {
            applyHeight(236);
        }
    }

    public static void dismissForUnpair() {
        Logger2.info(TAG, "dismissOnUnpair");
        // The pending action is cancelled even when no sheet was found to dismiss.
        dismissIfShowing(ZmSpacesZrHelper.getFrontActivityLogged());
        cancelPendingAction();
    }

    @Override
    public ZMPrismBottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
        ZMPrismBottomSheetDialog dialog = new ZMPrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING);
        dialog.getBehavior().setDraggable(true);
        // 8 is the value of View.GONE, so the drag handle is hidden.
        dialog.setDragHandleVisibility(8);
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Content and peek heights start at 0, so the expanded sheet has no height until
        // adjustHeight or setPeekHeight sizes it.
        dialog.setContentHeight(0);
        dialog.getBehavior().setPeekHeight(0);
        return dialog;
    }

    public static void cancelPendingAction() {
        // Only codes 3, 4, 10, 5 and 6 trigger a call; 0 and every other code do nothing.
        switch (pendingAction) {
            case 3:
                ZMSpacesZRMgr.getInstance().declineAICRecord();
                break;
            case 4:
                ZMSpacesZRMgr.getInstance().cancelAICRecord();
                break;
            case 10:
                ZMSpacesZRMgr.getInstance().declineClaimAssets();
                break;
            case 5:
            case 6:
                ZMSpacesZRMgr.getInstance().cancelJoinMeeting();
                break;
        }
    }

    public static void dismissIfShowing(FragmentActivity activity) {
        Logger2.debug(TAG, "dismiss, isDestroying=" + isDismissing + ", isShowing=" + isShowing);
        // isDismissing stays true until onDestroy, so repeated calls during one dismissal return
        // early.
        if (activity == null || isDismissing || !isShowing) {
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof ZRCFragment) {
            // The flags are set before dismiss(), so a re-entrant call made while dismissing is
            // rejected by the guard above.
            isDismissing = true;
            isShowing = false;
            Logger2.debug(TAG, "fragment found and dismiss");
            ((ZRCFragment) fragment).dismiss();
        }
    }

    public void setPeekHeight(int peekHeight) {
        ZMPrismBottomSheetDialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The value is passed straight through without dpToPx, unlike applyHeight.
        dialog.setContentHeight(peekHeight);
    }

    public static void dismissForSwitchUI() {
        Logger2.info(TAG, "dismissOnSwitchUI");
        // Same sequence as dismissForUnpair: dismiss the front activity's sheet, then cancel the
        // pending action.
        dismissIfShowing(ZmSpacesZrHelper.getFrontActivityLogged());
        cancelPendingAction();
    }
}
