/*
 * Full-screen phone dialog for polling questions, opened at a given question index. show adds it
 * under the class-name tag once shouldShow allows it, passing the index under
 * ARG_POLLING_QUESTION_INDEX, and dismissIfShowing finds it by the same tag. refreshUi fits the
 * window to the screen and hides the title in landscape.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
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

public class ZmMobilePollingFragment extends ZmBasePollingFragment {

    private static final String TAG30 = ZmMobilePollingFragment.class.getName();

    public ZmMobilePollingFragment() {
        super();
    }

    /**
     * Returns early until the fragment has a context, a dialog and a window. A null pollingTitle
     * is left alone while the window is still resized.
     */
    @Override
    protected void refreshUi() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Dialog d = getDialog();
        if(d == null) {
            return;
        }
        Window window = d.getWindow();
        if(window == null) {
            return;
        }
        if (pollingTitle != null) {
            if (UiUtils.isLandscape(context)) {
                pollingTitle.setVisibility(View.GONE);
            } else {
                pollingTitle.setVisibility(View.VISIBLE);
            }
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger2.d(TAG30, "onCreateDialog: ");

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window wnd = dialog.getWindow();
        // Neither an outside touch nor the back key closes the dialog; back presses reach only the
        // listener installed by setBackKeyListener.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (wnd != null) {
            // A transparent window background lets only the fragment's own layout show.
            wnd.setBackgroundDrawableResource(R.color.zm_transparent);
        }
        setBackKeyListener(dialog);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog_FullScreen);
        return dialog;
    }

    public static void show(FragmentManager fragmentManager,  PollingIndexHolder index) {
        final String TAG = TAG30;
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmMobilePollingFragment dlg = new ZmMobilePollingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_POLLING_QUESTION_INDEX", index.value);
            dlg.setArguments(bundle);
            // showNow commits immediately, so the fragment can be found by its tag as soon as this
            // returns.
            dlg.showNow(fragmentManager, TAG);
        }
    }

    public static void dismissIfShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // The type check turns this into a no-op when no fragment, or a fragment of another type,
        // holds the tag.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG30);
        if (!(fragment instanceof ZmMobilePollingFragment)) {
            return;
        }

        ZmMobilePollingFragment dlg = (ZmMobilePollingFragment) fragment;
        dlg.dismiss();
    }
}
