/*
 * Polling list dialog for phones, built from the zm_polling_lists layout. onCreateDialog makes it
 * untitled, transparent and not cancelable, and routes back presses through setupKeyListener.
 * updateLayout sizes the window for the current orientation. show and dismissIfShowing reach the
 * instance through the class-name tag.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The dialog fragment show the polling list.
 */
public class ZmMobilePollingListFragment extends ZmBasePollingListFragment {

    /**
     * Class name, used as the fragment tag by both show and dismissIfShowing.
     */
    private static final String TAG = ZmMobilePollingListFragment.class.getName();

    public ZmMobilePollingListFragment() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zm_polling_lists;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreateDialog: ");

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancellation by outside touch or back is turned off. Back presses go through
        // setupKeyListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (window != null) {
            // A transparent window background lets only the list layout show.
            window.setBackgroundDrawableResource(R.color.zm_transparent);
        }
        setupKeyListener(dialog);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog_FullScreen);
        return dialog;
    }

    @Override
    protected void updateLayout() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Dialog d = getDialog();
        if(d == null) {
            return;
        }
        // Returns early without a context, a dialog or a window, which can happen before the
        // dialog exists or after it is gone.
        Window window = d.getWindow();
        if(window == null) {
            return;
        }
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        // In landscape the window shrinks to 60% of the screen width and 80% of its height, so a
        // 2400 x 1080 screen gives 1440 x 864 px. In portrait it fills the screen.
        if (UiUtils.isLandscape(context)) {
            Logger2.d(TAG, "updateLayout: isTablet or isLandscapeMode");
            w = (int) (UiUtils.getScreenWidth(context) * 0.6f);
            h = (int) (UiUtils.getScreenHeight(context) * 0.8f);
        }
        window.setLayout(w, h);
    }

    public static void show(FragmentManager fragmentManager) {
        final String TAG1 = TAG;
        // shouldShow decides whether a new instance is added, and showNow commits it synchronously
        // under the tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG1, null)) {
            ZmMobilePollingListFragment dlg = new ZmMobilePollingListFragment();
            dlg.showNow(fragmentManager, TAG1);
        }
    }

    public static void dismissIfShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // The type check turns this into a no-op when no fragment, or a fragment of another type,
        // holds the tag.
        if (!(fragment instanceof ZmMobilePollingListFragment)) {
            return;
        }

        ZmMobilePollingListFragment dlg = (ZmMobilePollingListFragment) fragment;
        dlg.dismiss();
    }
}
