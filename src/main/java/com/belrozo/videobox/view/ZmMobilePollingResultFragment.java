/*
 * Dialog showing polling results, built from the zm_polling_result_fragment layout. show stores
 * IS_FINISH_ACTIVITY in the arguments and adds the dialog under the class-name tag, and
 * dismissIfShowing removes it by the same tag. refreshLayoutForConfig sizes the window for the
 * current orientation. The dialog is untitled, has a transparent background and cannot be
 * cancelled by touch.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The dialog fragment show the polling result.
 */
public class ZmMobilePollingResultFragment extends ZmBasePollingResultFragment {

    /**
     * Class name, used as the fragment tag by show and dismissIfShowing.
     */
    private static final String TAG = ZmMobilePollingResultFragment.class.getName();


    @Override
    protected int getLayoutId() {
        return R.layout.zm_polling_result_fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreateDialog: ");

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window wnd = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Not cancelable by touch or back. Only the listener set by setupKeyListener reacts to
        // back.
        dialog.setCancelable(false);
        if (wnd != null) {
            // A transparent window background lets only the result layout show.
            wnd.setBackgroundDrawableResource(R.color.zm_transparent);
        }
        setupKeyListener(dialog);
        return dialog;
    }


    @Override
    protected void refreshLayoutForConfig() {
        Logger2.d(TAG, "updateLayout: ");
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Dialog d = getDialog();
        if (d == null) {
            return;
        }
        Window window = d.getWindow();
        if (window == null) {
            return;
        }
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.MATCH_PARENT;
        if (UiUtils.isLandscape(context)) {
            Logger2.d(TAG, "updateLayout on Tablet: ");
            w = (int) (UiUtils.getScreenWidth(context) * 0.6f);
            h = (int) (UiUtils.getScreenHeight(context) * 0.8f);
        }
        window.setLayout(w, h);
    }

    public static void show(FragmentManager fragmentManager, boolean isFinishActivity) {
        // Returns at once when any fragment already holds the tag, before shouldShow is consulted.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmMobilePollingResultFragment dlg = new ZmMobilePollingResultFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_FINISH_ACTIVITY", isFinishActivity);
            dlg.setArguments(bundle);
            // showNow commits synchronously, so a second show call made right after finds the tag
            // and returns.
            dlg.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissIfShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // The type check turns this into a no-op when no fragment, or a fragment of another type,
        // holds the tag.
        if (!(fragment instanceof ZmMobilePollingResultFragment)) {
            return;
        }

        ZmMobilePollingResultFragment dlg = (ZmMobilePollingResultFragment) fragment;
        dlg.dismiss();
    }
}
